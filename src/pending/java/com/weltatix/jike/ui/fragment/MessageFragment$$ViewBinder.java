/*
 * Binds a MessageFragment by handing target, finder and source to a new MessageFragmentUnbinder,
 * which it returns.
 */
package com.weltatix.jike.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // T erases to MessageFragment, so a target of any other type throws ClassCastException
        // here.
        return this.bindView(finder, (T) target, source);
    }

    public Unbinder bindView(Finder finder, T target, Object source) {
        return new MessageFragmentUnbinder<>(target, finder, source);
    }
}
