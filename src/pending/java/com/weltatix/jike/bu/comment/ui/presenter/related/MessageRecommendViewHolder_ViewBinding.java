/*
 * Binds a recommend holder's content text, title text and media layout from its root view, and
 * nulls them on unbind.
 */
package com.weltatix.jike.bu.comment.ui.presenter.related;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;

public final class MessageRecommendViewHolder_ViewBinding implements Unbinder {
  private MessageRecommendViewHolder target;

  /**
   * All three lookups are required and type-checked. A missing id or a view that is not the
   * declared type throws, and the message names the field.
   */
  public MessageRecommendViewHolder_ViewBinding(MessageRecommendViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layMedia = Utils.findRequiredViewAsType(source, R.id.layMedia, "field 'layMedia'", SingleMultiMediaLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be nulled after the stored target is cleared. A repeated call
    // sees null and throws.
    MessageRecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTitle = null;
    target.layMedia = null;
  }
}
