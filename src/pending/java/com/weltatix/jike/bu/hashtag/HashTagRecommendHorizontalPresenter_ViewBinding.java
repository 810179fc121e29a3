/*
 * Binds the related-topic group and its container of a hashtag recommendation presenter, and
 * unbind releases both.
 */
package com.weltatix.jike.bu.hashtag;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class HashTagRecommendHorizontalPresenter_ViewBinding implements Unbinder {

  private HashTagRecommendHorizontalPresenter target;

  public HashTagRecommendHorizontalPresenter_ViewBinding(HashTagRecommendHorizontalPresenter target,
      View source) {
    this.target = target;

    // layGroupRelatedTopic stays a plain View, while layRelatedTopic must be a ViewGroup or
    // construction throws.
    target.layGroupRelatedTopic = Utils.findRequiredView(source, R.id.layGroupRelatedTopic, "field 'layGroupRelatedTopic'");
    target.layRelatedTopic = Utils.findRequiredViewAsType(source, R.id.layRelatedTopic, "field 'layRelatedTopic'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HashTagRecommendHorizontalPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping target first makes a second unbind fail at the check above instead of running
    // again.
    this.target = null;

    target.layGroupRelatedTopic = null;
    target.layRelatedTopic = null;
  }
}
