/*
 * Binds TopicsReferLayout's "more" view and its four two-element lists of rows, thumbnails, titles
 * and dividers from the source view, and nulls them all on unbind. Each list is built from two
 * required lookups in _1 then _2 order, which the layout relies on when it indexes positions 0 and
 * 1.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TopicsReferLayout_ViewBinding implements Unbinder {
  private com.weltatix.jike.view.widget.TopicsReferLayout target;

  public TopicsReferLayout_ViewBinding(com.weltatix.jike.view.widget.TopicsReferLayout target, View source) {
    this.target = target;

    target.mMore = Utils.findRequiredView(source, R.id.more, "field 'mMore'");
    // Every element comes from a required lookup that throws on a missing id, so listFilteringNull
    // always receives two non-null views here and each list keeps both entries.
    target.mLayTopics = Utils.listFilteringNull(new View[] {
        Utils.findRequiredView(source, R.id.lay_topic_1, "field 'mLayTopics'"),
        Utils.findRequiredView(source, R.id.lay_topic_2, "field 'mLayTopics'")
    });
    target.mIvTopics = Utils.listFilteringNull(new ImageView[] {
        Utils.findRequiredViewAsType(source, R.id.iv_topic_1, "field 'mIvTopics'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_topic_2, "field 'mIvTopics'", ImageView.class)
    });
    target.mTvTopics = Utils.listFilteringNull(new TextView[] {
        Utils.findRequiredViewAsType(source, R.id.tv_topic_1, "field 'mTvTopics'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_topic_2, "field 'mTvTopics'", TextView.class)
    });
    target.mDividers = Utils.listFilteringNull(new View[] {
        Utils.findRequiredView(source, R.id.divider_1, "field 'mDividers'"),
        Utils.findRequiredView(source, R.id.divider_2, "field 'mDividers'")
    });
  }

  @Override
  public void unbind() {
    com.weltatix.jike.view.widget.TopicsReferLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the null check instead of clearing
    // the lists again.
    this.target = null;

    target.mMore = null;
    target.mLayTopics = null;
    target.mIvTopics = null;
    target.mTvTopics = null;
    target.mDividers = null;
  }
}
