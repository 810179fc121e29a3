/*
 * Binds a topic holder's picture and content text from its root view, and nulls them on unbind.
 */
package com.weltatix.jike.bu.core.viewholder.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * The class is not final, so subclasses can call this constructor and add their own fields.
 */
public class BaseTopicViewHolder_ViewBinding implements Unbinder {
  private BaseTopicViewHolder target;

  /**
   * Both ids are required and type-checked. ivTopicPic must be an ImageView and tvTopicContent a
   * TextView, or construction throws.
   */
  public BaseTopicViewHolder_ViewBinding(BaseTopicViewHolder target, View source) {
    this.target = target;

    target.ivTopicPic = Utils.findRequiredViewAsType(source, R.id.ivTopicPic, "field 'ivTopicPic'", ImageView.class);
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tvTopicContent, "field 'tvTopicContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseTopicViewHolder target = this.target;
    // Repeated unbind throws because the stored target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopicPic = null;
    target.tvTopicContent = null;
  }
}
