/*
 * Binds the action layout shared by the message view holders. The subclass bindings call this
 * constructor first and then add their own views on top of it.
 */
package com.weltatix.jike.business.feed.ui.card.message.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;

public class AbsMessageViewHolder_ViewBinding implements Unbinder {
  private AbsMessageViewHolder target;

  public AbsMessageViewHolder_ViewBinding(AbsMessageViewHolder target, View source) {
    this.target = target;

    // Every subclass layout must contain lay_action as an ActionLayoutStub.
    target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_action, "field 'layAction'", ActionLayoutStub.class);
  }

  @Override
  public void unbind() {
    AbsMessageViewHolder target = this.target;
    this.target = null;

    // Only layAction is cleared here.
    target.layAction = null;
  }

}
