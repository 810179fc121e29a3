/*
 * Connects a BotTemplateViewHolder to its row. The template layout, the name and the
 * ShadowImageView picture are found by id and stored, and unbind clears the holder reference and
 * then those three fields.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.ShadowImageView;

public final class BotTemplateViewHolder_ViewBinding implements Unbinder {
    private BotTemplateViewHolder target;

    public BotTemplateViewHolder_ViewBinding(BotTemplateViewHolder target, View source) {
        this.target = target;

        // The template layout is bound as a plain View without a type cast, while the picture must
        // be a ShadowImageView or the lookup throws.
        target.layTemplate = Utils.findRequiredView(source, R.id.lay_template, "field 'layTemplate'");
        target.tvTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'tvTemplateName'", TextView.class);
        target.ivTemplatePic = Utils.findRequiredViewAsType(source, R.id.iv_template_pic, "field 'ivTemplatePic'", ShadowImageView.class);
    }

    @Override
    public void unbind() {
        BotTemplateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layTemplate = null;
        target.tvTemplateName = null;
        target.ivTemplatePic = null;
    }
}
