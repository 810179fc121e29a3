/*
 * Binds the chat-detail activity's container, input layout and child root from the source view,
 * and nulls them in unbind.
 */
package com.weltatix.jike.bu.comment.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.input.InputLayout;

public final class CommentsChatDetailActivity_ViewBinding implements Unbinder {
  private CommentsChatDetailActivity target;

  public CommentsChatDetailActivity_ViewBinding(CommentsChatDetailActivity target, View source) {
    this.target = target;

    target.layContainer = Utils.findRequiredViewAsType(source, R.id.layContainer, "field 'layContainer'", ViewGroup.class);
    // The field inputLayout is read from the layInput id, so the field name and the id differ.
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.layInput, "field 'inputLayout'", InputLayout.class);
    target.layChildRoot = Utils.findRequiredViewAsType(source, R.id.layChildRoot, "field 'layChildRoot'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CommentsChatDetailActivity target = this.target;
    // The target is cleared before the fields. Because of that check, a second unbind throws
    // IllegalStateException rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layContainer = null;
    target.inputLayout = null;
    target.layChildRoot = null;
  }
}
