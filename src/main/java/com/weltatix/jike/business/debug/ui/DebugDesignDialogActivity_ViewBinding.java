/*
 * Connects each annotated view field of DebugDesignDialogActivity to its view in the inflated
 * layout, so the activity can use the fields once binding has run.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class DebugDesignDialogActivity_ViewBinding extends JActivity_ViewBinding {
    private DebugDesignDialogActivity target;

    public DebugDesignDialogActivity_ViewBinding(DebugDesignDialogActivity target, View source) {
        // The base binding runs first, so the views JActivity itself declares are bound before
        // this subclass's fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source, naming the field in the
        // message, and casts the found view to the stated class.
        target.mEtPic = Utils.findRequiredViewAsType(source, R.id.et_pic, "field 'mEtPic'", EditText.class);
        target.mEtPicWidth = Utils.findRequiredViewAsType(source, R.id.et_pic_width, "field 'mEtPicWidth'", EditText.class);
        target.mEtPicHeight = Utils.findRequiredViewAsType(source, R.id.et_pic_height, "field 'mEtPicHeight'", EditText.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mEtDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mEtDescription'", EditText.class);
        target.mEtOk = Utils.findRequiredViewAsType(source, R.id.et_ok, "field 'mEtOk'", EditText.class);
        target.mEtCancel = Utils.findRequiredViewAsType(source, R.id.et_cancel, "field 'mEtCancel'", EditText.class);
        target.mCbFullscreen = Utils.findRequiredViewAsType(source, R.id.cb_fullscreen, "field 'mCbFullscreen'", CheckBox.class);
        // The show button needs no cast because its field is typed as a plain View.
        target.mBtnShow = Utils.findRequiredView(source, R.id.btn_show, "field 'mBtnShow'");
    }
}
