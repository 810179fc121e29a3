/*
 * Extends the generic activity binding with the comment conversation's input container, input
 * layout and child root. The super constructor binds the base activity's views before these three.
 */
package com.weltatix.jike.business.comment.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.view.widget.input.InputLayout;

public final class CommentConversationActivity_ViewBinding extends RgGenericActivity_ViewBinding {
  private CommentConversationActivity target;

  public CommentConversationActivity_ViewBinding(CommentConversationActivity target, View source) {
    super(target, source);

    this.target = target;

    // The layContainer field comes from lay_input_container, not lay_container. inputLayout comes
    // from lay_input and is cast to InputLayout.
    target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_input_container, "field 'layContainer'", ViewGroup.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.lay_input, "field 'inputLayout'", InputLayout.class);
    target.layChildRoot = Utils.findRequiredViewAsType(source, R.id.lay_child_root, "field 'layChildRoot'", ViewGroup.class);
  }
}
