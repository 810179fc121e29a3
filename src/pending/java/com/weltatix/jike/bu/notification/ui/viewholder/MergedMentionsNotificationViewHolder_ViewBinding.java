/*
 * Binds the username, more button, time, divider, icon, reference image and three avatar slots of
 * MergedMentionsNotificationViewHolder, and clears them in unbind. ivAvatars is a single array
 * field filled from three separate ids.
 */
package com.weltatix.jike.bu.notification.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

import io.belvinor.android.widget.slicetext.SliceTextView;

public class MergedMentionsNotificationViewHolder_ViewBinding implements Unbinder {
  private MergedMentionsNotificationViewHolder target;

  public MergedMentionsNotificationViewHolder_ViewBinding(MergedMentionsNotificationViewHolder target, View source) {
    this.target = target;

    target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stvUsername, "field 'stvUsername'", SliceTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ivRefer = Utils.findRequiredViewAsType(source, R.id.ivRefer, "field 'ivRefer'", ImageView.class);
    // R.id.ivAvatar1 to ivAvatar3 are all required lookups, so none is null and arrayFilteringNull
    // keeps all three in id order, giving ivAvatars indices 0 to 2.
    target.ivAvatars = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.ivAvatar1, "field 'ivAvatars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivAvatar2, "field 'ivAvatars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivAvatar3, "field 'ivAvatars'", ImageView.class));
  }

  @Override
  public void unbind() {
    MergedMentionsNotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail with IllegalStateException
    // instead of nulling the fields again.
    this.target = null;

    target.stvUsername = null;
    target.ivMore = null;
    target.tvTime = null;
    target.dividerLine = null;
    target.ivIcon = null;
    target.ivRefer = null;
    target.ivAvatars = null;
  }
}
