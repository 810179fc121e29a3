/*
 * Fills a VideoListActionPresenter's like, comment, collect and share controls from a root view
 * and nulls them on unbind. Each action has a container and an icon, and all but collect have a
 * count text. Every lookup is required, so the layout must supply all eleven ids with matching
 * view types.
 */
package com.weltatix.jike.bu.video.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.FavorView;
import com.weltatix.jike.widget.view.ConvertView;
import com.weltatix.jike.widget.view.poptext.PopTextView;

public final class VideoListActionPresenter_ViewBinding implements Unbinder {
  private VideoListActionPresenter target;

  public VideoListActionPresenter_ViewBinding(VideoListActionPresenter target, View source) {
    this.target = target;

    // The four containers are looked up without a type, so they hold plain View references and
    // accept any view at their ids.
    target.layLike = Utils.findRequiredView(source, R.id.layLike, "field 'layLike'");
    target.layComment = Utils.findRequiredView(source, R.id.layComment, "field 'layComment'");
    target.layCollect = Utils.findRequiredView(source, R.id.layCollect, "field 'layCollect'");
    target.layShare = Utils.findRequiredView(source, R.id.layShare, "field 'layShare'");
    // The like icon and the like and comment counts use the custom FavorView and PopTextView, so
    // ordinary widgets at these ids fail the typed lookup.
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", FavorView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", PopTextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", PopTextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ConvertView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tvShareCount, "field 'tvShareCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActionPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind throw instead of clearing the fields
    // twice.
    this.target = null;

    target.layLike = null;
    target.layComment = null;
    target.layCollect = null;
    target.layShare = null;
    target.ivLike = null;
    target.tvLikeCount = null;
    target.ivComment = null;
    target.tvCommentCount = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.tvShareCount = null;
  }
}
