/*
 * Binds the divider, reference text and image, and action layout of LikeNotificationViewHolder
 * from the row view, using the same ids as the greet binding, and nulls them in unbind. Because
 * each lookup is required, a row layout lacking any of these ids fails when the binding is created
 * rather than during bindItem.
 */
package com.weltatix.jike.bu.notification.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.NotificationActionLayout;

public class LikeNotificationViewHolder_ViewBinding implements Unbinder {
  private LikeNotificationViewHolder target;

  public LikeNotificationViewHolder_ViewBinding(LikeNotificationViewHolder target, View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvRefer = Utils.findRequiredViewAsType(source, R.id.tvRefer, "field 'tvRefer'", TextView.class);
    target.ivRefer = Utils.findRequiredViewAsType(source, R.id.ivRefer, "field 'ivRefer'", ImageView.class);
    target.layNotificationAction = Utils.findRequiredViewAsType(source, R.id.layNotificationAction, "field 'layNotificationAction'", NotificationActionLayout.class);
  }

  @Override
  public void unbind() {
    LikeNotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvRefer = null;
    target.ivRefer = null;
    target.layNotificationAction = null;
  }
}
