/*
 * Binds the comment conversation screen's input layout and container after the parent's optional
 * toolbar, and clears both on unbind.
 */
package com.weltatix.jike.ui.activity;

import android.view.ViewGroup;

import butterknife.internal.Finder;

import com.weltatix.jike.R;
import com.weltatix.jike.component.input.InputLayout;
import com.weltatix.jike.ui.activity.base.JikeActivity_ViewBinding;

public class CommentConversationActivity_Unbinder<T extends CommentConversationActivity> extends JikeActivity_ViewBinding<T> {
  public CommentConversationActivity_Unbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mInputLayout = finder.findRequiredViewAsType(source, R.id.lay_input, "field 'mInputLayout'", InputLayout.class);
    target.mLayContainer = finder.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Taken before the parent's unbind nulls this.target. A repeated unbind throws in the parent
    // before these fields are touched.
    T target = this.target;
    super.unbind();

    target.mInputLayout = null;
    target.mLayContainer = null;
  }
}
