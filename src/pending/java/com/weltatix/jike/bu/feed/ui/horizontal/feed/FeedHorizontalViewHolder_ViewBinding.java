/*
 * Binds tvTitle onto a FeedHorizontalViewHolder after the base horizontal binding has set
 * layRvContainer; the big feed binding extends this class in turn.
 */
package com.weltatix.jike.bu.feed.ui.horizontal.feed;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.feed.ui.horizontal.HorizontalViewHolder_ViewBinding;

public class FeedHorizontalViewHolder_ViewBinding extends HorizontalViewHolder_ViewBinding {

  private FeedHorizontalViewHolder target;

  public FeedHorizontalViewHolder_ViewBinding(FeedHorizontalViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // The quoted field name only labels the error thrown when the view is absent.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
        TextView.class);
  }
}
