/*
 * Binds the views every message holder shares: the body text is required, while the collect button
 * and menu are optional and left null when the layout lacks them. unbind clears these fields and
 * may only be called once.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.widget.view.ConvertView;

public class MessageViewHolder_ViewBinding implements Unbinder {
  private MessageViewHolder target;

  public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
    this.target = target;

    target.ctvContent = Utils.findRequiredViewAsType(source, R.id.ctv_content, "field 'ctvContent'", CollapseTextView.class);
    target.ivCollect = Utils.findOptionalViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ConvertView.class);
    target.ivMenu = Utils.findOptionalViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the holder.
    this.target = null;

    target.ctvContent = null;
    target.ivCollect = null;
    target.ivMenu = null;
  }
}
