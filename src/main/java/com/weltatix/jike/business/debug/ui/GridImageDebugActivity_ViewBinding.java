/*
 * Binds the picture grid and the add and remove buttons of GridImageDebugActivity to their views,
 * after the base activity's binding.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.grid.GridPicLayout;

public class GridImageDebugActivity_ViewBinding extends JActivity_ViewBinding {
  private GridImageDebugActivity target;

  public GridImageDebugActivity_ViewBinding(GridImageDebugActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when its id is missing and casts to the stated class, so the layout must
    // keep these ids and types.
    target.mGlPics = Utils.findRequiredViewAsType(source, R.id.gl_pics, "field 'mGlPics'", GridPicLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mBtnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'mBtnRemove'", Button.class);
  }
}
