/*
 * Extends the list fragment's binding so BaseNotificationListFragment also gets its InputLayout
 * field layInput bound and cleared.
 */
package com.weltatix.jike.bu.notification.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.fragment.RgListFragment_ViewBinding;
import com.weltatix.jike.view.widget.input.InputLayout;

public class BaseNotificationListFragment_ViewBinding extends RgListFragment_ViewBinding {
  private BaseNotificationListFragment target;

  public BaseNotificationListFragment_ViewBinding(BaseNotificationListFragment target, View source) {
    // super binds the inherited list views first, so they are set before layInput.
    super(target, source);

    this.target = target;

    target.layInput = Utils.findRequiredViewAsType(source, R.id.layInput, "field 'layInput'", InputLayout.class);
  }

  @Override
  public void unbind() {
    BaseNotificationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layInput = null;

    // The parent is unbound last, after this class's own check, so a repeated unbind throws here
    // before reaching it.
    super.unbind();
  }
}
