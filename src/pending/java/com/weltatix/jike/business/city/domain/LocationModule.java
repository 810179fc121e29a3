/*
 * Marks an empty class as a Realm module, with no classes listed in the annotation.
 */
package com.weltatix.jike.business.city.domain;

import io.realm.annotations.RealmModule;

@RealmModule
public class LocationModule {
}
