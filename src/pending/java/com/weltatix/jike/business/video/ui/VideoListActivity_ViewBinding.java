/*
 * Butter Knife binding for VideoListActivity. After the base binding runs, the constructor looks
 * up each bound id in the source view and assigns the activity's five view fields.
 * findRequiredView fails when an id is missing from the layout, and the AsType variants also check
 * the view's class. A layout change that drops or retypes one of these views therefore fails at
 * bind time, not on later use.
 */
package com.weltatix.jike.business.video.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.video.ui.widget.VideoPlayLayout;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class VideoListActivity_ViewBinding extends JActivity_ViewBinding {
  private VideoListActivity target;

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.lay_root, "field 'mRootView'");
    target.mLayTextureOrientationContainer = Utils.findRequiredView(source, R.id.lay_texture_orientation_container, "field 'mLayTextureOrientationContainer'");
    target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    target.mLayTextureContainer = Utils.findRequiredViewAsType(source, R.id.lay_texture_container, "field 'mLayTextureContainer'", FrameLayout.class);
    target.mLayVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'mLayVideo'", VideoPlayLayout.class);
  }
}
