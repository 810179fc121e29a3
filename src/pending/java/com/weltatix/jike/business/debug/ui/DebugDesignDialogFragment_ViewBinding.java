/*
 * Binds the inputs of a DebugDesignDialogFragment: seven EditTexts for the picture, its width and
 * height, the title, the description, and ok and cancel, plus a fullscreen CheckBox and a show
 * button. All nine references are set in the constructor and nulled in unbind, and unbind throws
 * IllegalStateException if called a second time.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class DebugDesignDialogFragment_ViewBinding implements Unbinder {
  private DebugDesignDialogFragment target;

  public DebugDesignDialogFragment_ViewBinding(DebugDesignDialogFragment target, View source) {
    this.target = target;

    target.etPic = Utils.findRequiredViewAsType(source, R.id.et_pic, "field 'etPic'", EditText.class);
    // The binding only fetches these views; their text is not read or parsed here.
    target.etPicWidth = Utils.findRequiredViewAsType(source, R.id.et_pic_width, "field 'etPicWidth'", EditText.class);
    target.etPicHeight = Utils.findRequiredViewAsType(source, R.id.et_pic_height, "field 'etPicHeight'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.etOk = Utils.findRequiredViewAsType(source, R.id.et_ok, "field 'etOk'", EditText.class);
    target.etCancel = Utils.findRequiredViewAsType(source, R.id.et_cancel, "field 'etCancel'", EditText.class);
    target.cbFullscreen = Utils.findRequiredViewAsType(source, R.id.cb_fullscreen, "field 'cbFullscreen'", CheckBox.class);
    // btn_show is bound as a plain View, so any view type is accepted under that id.
    target.btnShow = Utils.findRequiredView(source, R.id.btn_show, "field 'btnShow'");
  }

  @Override
  public void unbind() {
    DebugDesignDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first so a later unbind fails at the check above.
    this.target = null;

    target.etPic = null;
    target.etPicWidth = null;
    target.etPicHeight = null;
    target.etTitle = null;
    target.etDescription = null;
    target.etOk = null;
    target.etCancel = null;
    target.cbFullscreen = null;
    target.btnShow = null;
  }
}
