/*
 * Extends the activity base binder to bind a DiagnoseActivity's toolbar action text, content text
 * and ScrollView after the base constructor has run. Unbind clears these three before delegating
 * to super.unbind().
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class DiagnoseActivity_ViewBinding extends RgGenericActivity_ViewBinding {
  private DiagnoseActivity target;

  public DiagnoseActivity_ViewBinding(DiagnoseActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tvToolbarAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'tvToolbarAction'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The id is spelled scrollView, in camel case, unlike the other ids; a missing view or one
    // that is not a ScrollView throws IllegalStateException.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    DiagnoseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first so a second unbind throws before reaching super.unbind().
    this.target = null;

    target.tvToolbarAction = null;
    target.tvContent = null;
    target.scrollView = null;

    super.unbind();
  }
}
