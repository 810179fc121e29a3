/*
 * Binds ListContainer to User and adds no members of its own.
 */
package com.weltatix.jike.data.search;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.library.data.server.meta.type.container.ListContainer;

@Keep
public class UserSection extends ListContainer<User> {
}
