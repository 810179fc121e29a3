/*
 * Binds the picture, title and content views of a related-topic recommendation item from its
 * source view; unbind nulls all three and may run only once.
 */
package com.weltatix.jike.bu.hashtag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class HashTagRelatedTopicRecommendViewHolder_ViewBinding implements Unbinder {

  private HashTagRelatedTopicRecommendViewHolder target;

  public HashTagRelatedTopicRecommendViewHolder_ViewBinding(
      HashTagRelatedTopicRecommendViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: an absent view or one of the wrong type makes the constructor
    // throw, naming the quoted field.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HashTagRelatedTopicRecommendViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first is what makes a repeated unbind throw.
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
