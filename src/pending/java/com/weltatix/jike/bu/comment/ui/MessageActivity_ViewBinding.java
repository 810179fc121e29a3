/*
 * Adds a sync checkbox and a user-action container to the comment-list activity bindings. The
 * superclass constructor binds its three views first.
 */
package com.weltatix.jike.bu.comment.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class MessageActivity_ViewBinding extends CommentListActivity_ViewBinding {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both ids are required, and cbSync must be a CheckBox.
    target.cbSync = Utils.findRequiredViewAsType(source, R.id.cbSync, "field 'cbSync'", CheckBox.class);
    target.layUserAction = Utils.findRequiredViewAsType(source, R.id.layUserAction, "field 'layUserAction'", ViewGroup.class);
  }
}
