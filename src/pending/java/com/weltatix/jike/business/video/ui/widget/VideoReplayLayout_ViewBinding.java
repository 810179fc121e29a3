/*
 * Looks up the four VideoReplayLayout fields by id under the source view and nulls them on unbind.
 * Each lookup checks the view's class and throws if the view is missing or of another type, and a
 * second unbind throws IllegalStateException.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class VideoReplayLayout_ViewBinding implements Unbinder {
  private VideoReplayLayout target;

  public VideoReplayLayout_ViewBinding(VideoReplayLayout target, View source) {
    this.target = target;

    target.ivSkipPrevious = Utils.findRequiredViewAsType(source, R.id.iv_skip_previous, "field 'ivSkipPrevious'", ImageView.class);
    target.ivReplay = Utils.findRequiredViewAsType(source, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
    // ivSkipNext is the button the countdown clicks, and its shown state is one of the three
    // isNextVisible checks.
    target.ivSkipNext = Utils.findRequiredViewAsType(source, R.id.iv_skip_next, "field 'ivSkipNext'", ImageView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoReplayLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSkipPrevious = null;
    target.ivReplay = null;
    target.ivSkipNext = null;
    target.tvIndicator = null;
  }
}
