/*
 * Fills a VideoListActivity's root, container and stub fields from its content view, and nulls
 * them on unbind. The constructor must finish before the activity touches these fields, and unbind
 * runs only once.
 */
package com.weltatix.jike.bu.video.ui.activity.videolist;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.InterceptRelativeLayout;

public final class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    // The root must be an InterceptRelativeLayout, so a plain layout at this id fails the typed
    // lookup.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", InterceptRelativeLayout.class);
    target.layContainer = Utils.findRequiredViewAsType(source, R.id.layContainer, "field 'layContainer'", ViewGroup.class);
    target.layFullContainer = Utils.findRequiredViewAsType(source, R.id.layFullContainer, "field 'layFullContainer'", ViewGroup.class);
    // Stored as a ViewStub, so binding alone does not inflate its content.
    target.layTipStub = Utils.findRequiredViewAsType(source, R.id.layTipStub, "field 'layTipStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.layContainer = null;
    target.layFullContainer = null;
    target.layTipStub = null;
  }
}
