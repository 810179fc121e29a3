/*
 * Adds tvSubtitle on top of the feed horizontal binding, whose super call has already bound
 * tvTitle and, through its own parent, layRvContainer.
 */
package com.weltatix.jike.bu.feed.ui.horizontal.feed;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class BigFeedHorizontalViewHolder_ViewBinding extends FeedHorizontalViewHolder_ViewBinding {

  private BigFeedHorizontalViewHolder target;

  public BigFeedHorizontalViewHolder_ViewBinding(BigFeedHorizontalViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // Construction throws if tvSubtitle is absent or not a TextView.
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle,
        "field 'tvSubtitle'", TextView.class);
  }
}
