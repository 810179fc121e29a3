/*
 * Binds the header, content, action stub and optional action divider of a user post card into a
 * UgcViewHolder, and nulls them on unbind. The TopicOriginalPost and TopicQuestion bindings extend
 * it, calling this constructor first and this unbind last.
 */
package com.weltatix.jike.business.feed.ui.card.post.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;

public class UgcViewHolder_ViewBinding implements Unbinder {
  private UgcViewHolder target;

  public UgcViewHolder_ViewBinding(UgcViewHolder target, View source) {
    this.target = target;

    target.layUgcHeader = Utils.findRequiredView(source, R.id.lay_ugc_header, "field 'layUgcHeader'");
    target.layContent = Utils.findRequiredView(source, R.id.lay_content, "field 'layContent'");
    // layAction must be an ActionLayoutStub or the lookup throws.
    target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_action, "field 'layAction'", ActionLayoutStub.class);
    // optional binding: the divider may be absent from the layout
    target.dividerAction = source.findViewById(R.id.divider_action);
  }

  @Override
  public void unbind() {
    UgcViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.layUgcHeader = null;
    target.layContent = null;
    target.layAction = null;
    target.dividerAction = null;
  }
}
