/*
 * Sets the four @BindView fields of AvatarGreetNotificationViewHolder, the divider, reference text
 * and image, and action layout, from the row view, and clears them in unbind. The ids match the
 * @BindView annotations on the holder, so an id change on one side needs the same change on the
 * other.
 */
package com.weltatix.jike.bu.notification.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.NotificationActionLayout;

public class AvatarGreetNotificationViewHolder_ViewBinding implements Unbinder {
  private AvatarGreetNotificationViewHolder target;

  public AvatarGreetNotificationViewHolder_ViewBinding(AvatarGreetNotificationViewHolder target, View source) {
    this.target = target;

    // dividerLine uses the untyped lookup; the holder casts its layout params to
    // LinearLayout.LayoutParams, which holds only while its parent in the layout is a
    // LinearLayout.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvRefer = Utils.findRequiredViewAsType(source, R.id.tvRefer, "field 'tvRefer'", TextView.class);
    target.ivRefer = Utils.findRequiredViewAsType(source, R.id.ivRefer, "field 'ivRefer'", ImageView.class);
    target.layNotificationAction = Utils.findRequiredViewAsType(source, R.id.layNotificationAction, "field 'layNotificationAction'", NotificationActionLayout.class);
  }

  @Override
  public void unbind() {
    AvatarGreetNotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvRefer = null;
    target.ivRefer = null;
    target.layNotificationAction = null;
  }
}
