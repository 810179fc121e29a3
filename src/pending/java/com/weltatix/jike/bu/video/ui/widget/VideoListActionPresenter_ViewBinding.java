package com.weltatix.jike.bu.video.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.b.b_2;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.FavorView;
import com.weltatix.jike.widget.view.ConvertView;
import com.weltatix.jike.widget.view.poptext.PopTextView;

/**
 * Binds the like, comment, collect and share containers, plus their icons and counters, for
 * VideoListActionPresenter.
 */
public final class VideoListActionPresenter_ViewBinding implements Unbinder {
  private VideoListActionPresenter target;

  public VideoListActionPresenter_ViewBinding(VideoListActionPresenter target, View source) {
    this.target = target;

    // The four lay* containers are bound with no class argument, unlike the typed icon and count
    // views below.
    target.layLike = b_2.d(source, R.id.layLike, "field 'layLike'");
    target.layComment = b_2.d(source, R.id.layComment, "field 'layComment'");
    target.layCollect = b_2.d(source, R.id.layCollect, "field 'layCollect'");
    target.layShare = b_2.d(source, R.id.layShare, "field 'layShare'");
    target.ivLike = b_2.e(source, R.id.ivLike, "field 'ivLike'", FavorView.class);
    target.tvLikeCount = b_2.e(source, R.id.tvLikeCount, "field 'tvLikeCount'", PopTextView.class);
    target.ivComment = b_2.e(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.tvCommentCount = b_2.e(source, R.id.tvCommentCount, "field 'tvCommentCount'", PopTextView.class);
    target.ivCollect = b_2.e(source, R.id.ivCollect, "field 'ivCollect'", ConvertView.class);
    target.ivShare = b_2.e(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvShareCount = b_2.e(source, R.id.tvShareCount, "field 'tvShareCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Every field set in the constructor is cleared below. A field added there must also be nulled
    // here.
    VideoListActionPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
