package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList (Realm is served by no registry here): an unmanaged list, the form
 * that the older models build before storing.
 */
public class RealmList<E> extends ArrayList<E> {
}
