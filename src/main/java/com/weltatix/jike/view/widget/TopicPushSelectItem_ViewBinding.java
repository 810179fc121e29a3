/*
 * Looks up the icon and title views of a TopicPushSelectItem in source by id, each one required
 * and of a checked type. unbind clears them once; a second unbind throws.
 */
package com.weltatix.jike.view.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.weltatix.jike.R;

public class TopicPushSelectItem_ViewBinding<T extends TopicPushSelectItem> implements Unbinder {
  protected T target;

  public TopicPushSelectItem_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvTitle = null;

    this.target = null;
  }
}
