/*
 * Fills a StoryHorizontalViewHolder's avatar, screen-name and live-ring fields from views found
 * under a root view, and clears them on unbind. Every lookup is required, so a layout missing any
 * of these ids fails at construction instead of leaving a null field.
 */
package com.weltatix.jike.bu.story.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

public final class StoryHorizontalViewHolder_ViewBinding implements Unbinder {
  private StoryHorizontalViewHolder target;

  public StoryHorizontalViewHolder_ViewBinding(StoryHorizontalViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", BadgeImageView.class);
    target.tvScreenName = Utils.findRequiredViewAsType(source, 2131363327, "field 'tvScreenName'", TextView.class);
    target.liveAnimatedRing = Utils.findRequiredViewAsType(source, R.id.liveAnimatedRing, "field 'liveAnimatedRing'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryHorizontalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call fails the null
    // check above.
    this.target = null;

    target.ivAvatar = null;
    target.tvScreenName = null;
    target.liveAnimatedRing = null;
  }
}
