/*
 * Binds the diagnose activity's toolbar action, content text and scroll view from the source view,
 * and nulls them in unbind.
 */
package com.weltatix.jike.bu.debug.ui;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bun.miitmdid.R;

public final class DiagnoseActivity_ViewBinding implements Unbinder {
  private DiagnoseActivity target;

  public DiagnoseActivity_ViewBinding(DiagnoseActivity target, View source) {
    this.target = target;

    // The first two ids come from the fully qualified com.weltatix.jike.R class. The scrollView id
    // below uses the R imported from com.bun.miitmdid, so each lookup depends on which resource
    // class defines that id.
    target.tvToolbarAction = Utils.findRequiredViewAsType(source, com.weltatix.jike.R.id.tvToolbarAction, "field 'tvToolbarAction'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.weltatix.jike.R.id.tvContent, "field 'tvContent'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    DiagnoseActivity target = this.target;
    // The guard makes a second unbind throw instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarAction = null;
    target.tvContent = null;
    target.scrollView = null;
  }
}
