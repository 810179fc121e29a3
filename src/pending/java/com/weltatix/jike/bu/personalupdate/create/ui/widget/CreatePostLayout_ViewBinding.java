/*
 * Resolves seven views of the post editor layout and nulls them in unbind(): the bar, the
 * containers, the input field, the scroll view and a ViewStub. The two containers are typed
 * FrameLayout and the input is typed EditText; layBar, layContent and scrollView are untyped.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class CreatePostLayout_ViewBinding implements Unbinder {
  private CreatePostLayout target;

  public CreatePostLayout_ViewBinding(CreatePostLayout target, View view) {
    this.target = target;

    target.layBar = Utils.findRequiredView(view, R.id.lay_bar, "field 'layBar'");
    target.layOptionContainer = Utils.findRequiredViewAsType(view, R.id.lay_option_container, "field 'layOptionContainer'", FrameLayout.class);
    target.layContent = Utils.findRequiredView(view, R.id.lay_content, "field 'layContent'");
    target.etInput = Utils.findRequiredViewAsType(view, R.id.et_input, "field 'etInput'", EditText.class);
    target.layExtraContainer = Utils.findRequiredViewAsType(view, R.id.lay_extra_container, "field 'layExtraContainer'", FrameLayout.class);
    // The scrollView id is read from a library's R class rather than com.weltatix.jike.R; the
    // lookup still searches this view's tree.
    target.scrollView = Utils.findRequiredView(view, com.bun.miitmdid.R.id.scrollView, "field 'scrollView'");
    // The field keeps the ViewStub object itself; once inflated, a stub is replaced in its parent.
    target.viewStubAboveBar = Utils.findRequiredViewAsType(view, R.id.stub_above_bar, "field 'viewStubAboveBar'", ViewStub.class);
  }

  @Override
  public void unbind() {
    CreatePostLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBar = null;
    target.layOptionContainer = null;
    target.layContent = null;
    target.etInput = null;
    target.layExtraContainer = null;
    target.scrollView = null;
    target.viewStubAboveBar = null;
  }
}
