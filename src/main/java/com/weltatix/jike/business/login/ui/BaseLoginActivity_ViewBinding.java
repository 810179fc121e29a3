/*
 * Binds the base login screen's views after the parent binding has run. The back icon must exist
 * in every layout, while the title and subtitle may be absent.
 */
package com.weltatix.jike.business.login.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public class BaseLoginActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private BaseLoginActivity target;

    public BaseLoginActivity_ViewBinding(BaseLoginActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // Optional lookups leave the field null when the layout has no such view.
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findOptionalViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    }
}
