/*
 * Binds five view fields of a ShareUgcPlainContentPresenter from one source view, each lookup
 * required, and nulls them again on unbind. The constructor must run before the presenter reads
 * these fields. unbind may be called only once, and the fields are null after it.
 */
package com.weltatix.jike.business.sso.ui.ugc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ShareUgcPlainContentPresenter_ViewBinding implements Unbinder {
    private ShareUgcPlainContentPresenter target;

    public ShareUgcPlainContentPresenter_ViewBinding(ShareUgcPlainContentPresenter target, View source) {
        this.target = target;

        // The field and id differ here: layPlainContent maps to lay_container_plain_content.
        target.layPlainContent = Utils.findRequiredView(source, R.id.lay_container_plain_content, "field 'layPlainContent'");
        // Both text fields are cast-checked as TextView, while the two containers and the avatar
        // are bound as plain View.
        target.tvPlainContent = Utils.findRequiredViewAsType(source, R.id.tv_plain_content, "field 'tvPlainContent'", TextView.class);
        target.tvPlainTime = Utils.findRequiredViewAsType(source, R.id.tv_plain_time, "field 'tvPlainTime'", TextView.class);
        target.layContentContainer = Utils.findRequiredView(source, R.id.lay_content_container, "field 'layContentContainer'");
        // The avatar is bound as a plain View, unlike the header binding, which needs a
        // BadgeImageView under the same id.
        target.ivAvatar = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    }

    @Override
    public void unbind() {
        ShareUgcPlainContentPresenter target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layPlainContent = null;
        target.tvPlainContent = null;
        target.tvPlainTime = null;
        target.layContentContainer = null;
        target.ivAvatar = null;
    }
}
