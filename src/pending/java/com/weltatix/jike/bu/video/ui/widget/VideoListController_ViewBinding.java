package com.weltatix.jike.bu.video.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.b.b_2;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;

import io.belvinor.android.widget.slicetext.SliceTextView;

/**
 * Binds the top bar, title area, seek area, centre loading, replay, slow-load and error views of
 * VideoListController.
 */
public final class VideoListController_ViewBinding implements Unbinder {
  private VideoListController target;

  public VideoListController_ViewBinding(VideoListController target, View source) {
    this.target = target;

    // Plain container views take no class argument, while the typed calls below carry the expected
    // widget class.
    target.layInfoController = b_2.d(source, R.id.layInfoController, "field 'layInfoController'");
    target.horizontalProgressBar = b_2.e(source, R.id.horizontalProgressBar, "field 'horizontalProgressBar'", ProgressBar.class);
    target.layTop = b_2.d(source, R.id.layTop, "field 'layTop'");
    target.ivBack = b_2.d(source, R.id.ivBack, "field 'ivBack'");
    target.ivOpenSmall = b_2.d(source, R.id.ivOpenSmall, "field 'ivOpenSmall'");
    target.layTitle = b_2.d(source, R.id.layTitle, "field 'layTitle'");
    target.ivPic = b_2.e(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.stvTitle = b_2.e(source, R.id.stvTitle, "field 'stvTitle'", SliceTextView.class);
    target.tvSubtitle = b_2.e(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    // layAction is bound as an ActionLayoutStub, not as the final action layout.
    target.layAction = b_2.e(source, R.id.layAction, "field 'layAction'", ActionLayoutStub.class);
    target.tvContent = b_2.e(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.laySeek = b_2.d(source, R.id.laySeek, "field 'laySeek'");
    target.layCenterController = b_2.d(source, R.id.layCenterController, "field 'layCenterController'");
    target.loadingProgressBar = b_2.e(source, R.id.loadingProgressBar, "field 'loadingProgressBar'", ProgressBar.class);
    target.layReplay = b_2.d(source, R.id.layReplay, "field 'layReplay'");
    target.layLoadSlow = b_2.d(source, R.id.layLoadSlow, "field 'layLoadSlow'");
    target.tvError = b_2.e(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvErrorButton = b_2.e(source, R.id.tvErrorButton, "field 'tvErrorButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keep this list in step with the constructor, so that after unbind the controller holds none
    // of its bound views. Calling unbind twice throws.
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
