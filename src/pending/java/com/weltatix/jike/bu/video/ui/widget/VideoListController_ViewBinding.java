/*
 * Fills a VideoListController's playback overlay fields from a root view: progress bars, top bar,
 * title block, action stub, content text, and the seek, center, replay, slow-load and error views.
 * All eighteen lookups are required, so the layout must contain each id with a compatible type.
 * Unbind clears each field once, and a second call throws.
 */
package com.weltatix.jike.bu.video.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class VideoListController_ViewBinding implements Unbinder {
  private VideoListController target;

  public VideoListController_ViewBinding(VideoListController target, View source) {
    this.target = target;

    // Untyped lookups like this one store a plain View, so callers get only View methods, such as
    // visibility and click listeners, without a cast.
    target.layInfoController = Utils.findRequiredView(source, R.id.layInfoController, "field 'layInfoController'");
    // Two ProgressBar fields are bound, this one and loadingProgressBar further down, and each id
    // must resolve to a ProgressBar or binding fails.
    target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontalProgressBar, "field 'horizontalProgressBar'", ProgressBar.class);
    target.layTop = Utils.findRequiredView(source, R.id.layTop, "field 'layTop'");
    target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivOpenSmall = Utils.findRequiredView(source, R.id.ivOpenSmall, "field 'ivOpenSmall'");
    target.layTitle = Utils.findRequiredView(source, R.id.layTitle, "field 'layTitle'");
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    // The title uses SliceTextView from an external widget library rather than a TextView, so a
    // plain TextView at this id is rejected.
    target.stvTitle = Utils.findRequiredViewAsType(source, R.id.stvTitle, "field 'stvTitle'", SliceTextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    // The action area is bound as an ActionLayoutStub, and binding only stores the reference.
    target.layAction = Utils.findRequiredViewAsType(source, R.id.layAction, "field 'layAction'", ActionLayoutStub.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.laySeek = Utils.findRequiredView(source, R.id.laySeek, "field 'laySeek'");
    target.layCenterController = Utils.findRequiredView(source, R.id.layCenterController, "field 'layCenterController'");
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'loadingProgressBar'", ProgressBar.class);
    target.layReplay = Utils.findRequiredView(source, R.id.layReplay, "field 'layReplay'");
    target.layLoadSlow = Utils.findRequiredView(source, R.id.layLoadSlow, "field 'layLoadSlow'");
    // The error message and its button are both TextView fields, so the button's label can be set
    // like any text.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvErrorButton = Utils.findRequiredViewAsType(source, R.id.tvErrorButton, "field 'tvErrorButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layInfoController = null;
    target.horizontalProgressBar = null;
    target.layTop = null;
    target.ivBack = null;
    target.ivOpenSmall = null;
    target.layTitle = null;
    target.ivPic = null;
    target.stvTitle = null;
    target.tvSubtitle = null;
    target.layAction = null;
    target.tvContent = null;
    target.laySeek = null;
    target.layCenterController = null;
    target.loadingProgressBar = null;
    target.layReplay = null;
    target.layLoadSlow = null;
    target.tvError = null;
    target.tvErrorButton = null;
  }
}
