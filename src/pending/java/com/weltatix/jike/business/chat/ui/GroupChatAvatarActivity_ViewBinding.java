/*
 * Adds the change-avatar view to the picture-activity binding. The superclass constructor runs
 * first, so its views are bound before tv_change_avatar is looked up. A layout without that ID
 * throws.
 */
package com.weltatix.jike.business.chat.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.picture.ui.BasePictureActivity_ViewBinding;

public final class GroupChatAvatarActivity_ViewBinding extends BasePictureActivity_ViewBinding {
  private GroupChatAvatarActivity target;

  public GroupChatAvatarActivity_ViewBinding(GroupChatAvatarActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvChangeAvatar = Utils.findRequiredView(source, R.id.tv_change_avatar, "field 'tvChangeAvatar'");
  }
}
