/*
 * Binds the author row of a user post card into a UgcAuthorPresenter, covering its avatar, name,
 * subtitle, collect and location views. The constructor fills all eight fields, and unbind nulls
 * the same eight in the same order.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.ConvertView;
import io.belvinor.android.widget.slicetext.SliceTextView;

public final class UgcAuthorPresenter_ViewBinding implements Unbinder {
  private UgcAuthorPresenter target;

  public UgcAuthorPresenter_ViewBinding(UgcAuthorPresenter target, View source) {
    this.target = target;

    // The avatar is typed as a plain ImageView here, while PersonalUpdateViewHolder_ViewBinding
    // reads the same iv_avatar id as a DaImageView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ConvertView.class);
    // layUserInfo and ivPoi use the untyped lookup and stay plain View fields.
    target.layUserInfo = Utils.findRequiredView(source, R.id.lay_user_info, "field 'layUserInfo'");
    target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stv_username, "field 'stvUsername'", SliceTextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ivPoi = Utils.findRequiredView(source, R.id.iv_poi, "field 'ivPoi'");
    target.tvPoi = Utils.findRequiredViewAsType(source, R.id.tv_poi, "field 'tvPoi'", TextView.class);
    // All eight lookups are required, so the location views must exist in every layout this
    // presenter binds.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    UgcAuthorPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // A second unbind throws instead of clearing again.
    this.target = null;

    target.ivAvatar = null;
    target.ivCollect = null;
    target.layUserInfo = null;
    target.stvUsername = null;
    target.tvSubtitle = null;
    target.ivPoi = null;
    target.tvPoi = null;
    target.tvDistance = null;
  }
}
