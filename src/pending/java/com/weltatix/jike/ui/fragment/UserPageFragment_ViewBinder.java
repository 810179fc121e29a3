/*
 * Butter Knife view binder for UserPageFragment: bind forwards to createBinding, which builds a
 * UserPageFragment_ViewBinding from target, finder and source.
 */
package com.weltatix.jike.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserPageFragment_ViewBinder implements ViewBinder<UserPageFragment> {
    @Override
    public Unbinder bind(Finder finder, UserPageFragment target, Object source) {
        return createBinding(finder, target, source);
    }

    public Unbinder createBinding(Finder finder, UserPageFragment target, Object source) {
        // The binding object is itself the returned Unbinder.
        return new UserPageFragment_ViewBinding<>(target, finder, source);
    }
}
