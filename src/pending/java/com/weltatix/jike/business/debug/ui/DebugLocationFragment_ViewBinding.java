/*
 * Binds a DebugLocationFragment's longitude and latitude EditTexts, a RadioGroup with its two
 * RadioButtons, and a Spinner from source, nulling all six on unbind; a repeated unbind throws
 * IllegalStateException.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class DebugLocationFragment_ViewBinding implements Unbinder {
  private DebugLocationFragment target;

  public DebugLocationFragment_ViewBinding(DebugLocationFragment target, View source) {
    this.target = target;

    target.editLongitude = Utils.findRequiredViewAsType(source, R.id.edit_longitude, "field 'editLongitude'", EditText.class);
    target.editLatitude = Utils.findRequiredViewAsType(source, R.id.edit_latitude, "field 'editLatitude'", EditText.class);
    // The field is radioGroup but the id is rg_type; rb_gcj and rb_wgs are looked up separately
    // from source, not through the group.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'radioGroup'", RadioGroup.class);
    target.rbGcj = Utils.findRequiredViewAsType(source, R.id.rb_gcj, "field 'rbGcj'", RadioButton.class);
    target.rbWgs = Utils.findRequiredViewAsType(source, R.id.rb_wgs, "field 'rbWgs'", RadioButton.class);
    // Likewise, spinner reads id sp_cities; the quoted field name, not the id, appears in any
    // lookup error.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.sp_cities, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    DebugLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editLongitude = null;
    target.editLatitude = null;
    target.radioGroup = null;
    target.rbGcj = null;
    target.rbWgs = null;
    target.spinner = null;
  }
}
