/*
 * Binds WebActivity's views for Butter Knife: the superclass binding runs first, then each
 * annotated field is filled by looking up its id in the source view. Every lookup is a required
 * one, so a missing id or a view of the wrong type fails at bind time, and the quoted field name
 * appears in the error. The binding keeps the activity as target.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.BottomSlideLayout;
import com.weltatix.jike.view.widget.JWebView;
import com.weltatix.jike.widget.view.ConvertView;
import com.weltatix.jike.widget.view.action.MessageActionView;
import com.weltatix.jike.widget.view.poptext.PopTextView;

public class WebActivity_ViewBinding extends JActivity_ViewBinding {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", JWebView.class);
    // The shadow field is typed as a plain View, so this lookup needs no type cast.
    target.mIvToolbarShadow = Utils.findRequiredView(source, R.id.iv_toolbar_shadow, "field 'mIvToolbarShadow'");
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mLayBottomBar = Utils.findRequiredViewAsType(source, R.id.lay_bottom_bar, "field 'mLayBottomBar'", BottomSlideLayout.class);
    target.mIvMessageLike = Utils.findRequiredViewAsType(source, R.id.iv_message_like, "field 'mIvMessageLike'", ConvertView.class);
    target.mTvMessageLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_message_like_count, "field 'mTvMessageLikeCount'", PopTextView.class);
    target.mIvMessageShare = Utils.findRequiredViewAsType(source, R.id.iv_message_share, "field 'mIvMessageShare'", MessageActionView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvMessageComment = Utils.findRequiredViewAsType(source, R.id.iv_message_comment, "field 'mIvMessageComment'", MessageActionView.class);
    target.mTvMessageCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_message_comment_count, "field 'mTvMessageCommentCount'", TextView.class);
  }
}
