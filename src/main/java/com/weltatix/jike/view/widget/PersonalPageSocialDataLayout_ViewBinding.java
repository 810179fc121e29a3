/*
 * ButterKnife binder for PersonalPageSocialDataLayout. Its constructor assigns both TextViews from
 * the source view, and each must exist with type TextView. unbind clears both fields and drops the
 * target.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class PersonalPageSocialDataLayout_ViewBinding<T extends PersonalPageSocialDataLayout> implements Unbinder {
    protected T target;

    public PersonalPageSocialDataLayout_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind returns here, because the first call sets target to null at its
        // end.
        if (target == null) {
            return;
        }
        target.tvNumber = null;
        target.tvLabel = null;
        this.target = null;
    }
}
