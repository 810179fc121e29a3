/*
 * Binds LoginUserPresenter's avatar, username and profile-description views from a source view and
 * releases them on unbind. Unbind throws if it is called a second time.
 */
package com.weltatix.jike.business.main.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.core.da.view.DaTextView;
import io.belvinor.android.widget.slicetext.SliceTextView;

public final class LoginUserPresenter_ViewBinding implements Unbinder {
    private LoginUserPresenter target;

    /**
     * All four views are required and typed. ivProfileDesc and tvProfileDesc are separate views,
     * an image and a text, and each needs its own id in source.
     */
    public LoginUserPresenter_ViewBinding(LoginUserPresenter target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", DaImageView.class);
        // stvUsername must be the SliceTextView from the io.belvinor library; a plain TextView at
        // this id fails the cast check.
        target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stv_username, "field 'stvUsername'", SliceTextView.class);
        target.ivProfileDesc = Utils.findRequiredViewAsType(source, R.id.iv_profile_desc, "field 'ivProfileDesc'", DaImageView.class);
        target.tvProfileDesc = Utils.findRequiredViewAsType(source, R.id.tv_profile_desc, "field 'tvProfileDesc'", DaTextView.class);
    }

    @Override
    public void unbind() {
        LoginUserPresenter target = this.target;
        // Guards against a double unbind. Target is null only after a prior call, because
        // construction with a null target already fails at the first field assignment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.stvUsername = null;
        target.ivProfileDesc = null;
        // After this line the presenter no longer holds any of the four views.
        target.tvProfileDesc = null;
    }
}
