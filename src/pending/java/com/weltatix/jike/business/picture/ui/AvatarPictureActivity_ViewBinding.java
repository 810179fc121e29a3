/*
 * Extends the base picture binding, whose constructor first binds the pager, progress views and
 * guideline. This constructor then adds the like area, the like icon and the change-avatar view,
 * and all three must be present in the layout.
 */
package com.weltatix.jike.business.picture.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class AvatarPictureActivity_ViewBinding extends BasePictureActivity_ViewBinding {
    private AvatarPictureActivity target;

    public AvatarPictureActivity_ViewBinding(AvatarPictureActivity target, View source) {
        super(target, source);

        this.target = target;

        target.layLike = Utils.findRequiredView(source, R.id.lay_like, "field 'layLike'");
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvChangeAvatar = Utils.findRequiredView(source, R.id.tv_change_avatar, "field 'tvChangeAvatar'");
    }
}
