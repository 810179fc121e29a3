/*
 * Lets a tester preview the picture dialog built by PictureDialogBuilder, reading every dialog
 * setting from on-screen fields when the show button is tapped. The checkbox picks one of two
 * builder chains: a fullscreen dialog with only image, size and buttons, or a windowed dialog that
 * also takes title, description and both button labels.
 */
package com.weltatix.jike.business.debug.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.widget.dialog.PictureDialogBuilder;

public class DebugDesignDialogActivity extends JActivity {

    @BindView(R.id.et_pic)
    EditText mEtPic;
    @BindView(R.id.et_pic_width)
    EditText mEtPicWidth;
    @BindView(R.id.et_pic_height)
    EditText mEtPicHeight;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_description)
    EditText mEtDescription;
    @BindView(R.id.et_ok)
    EditText mEtOk;
    @BindView(R.id.et_cancel)
    EditText mEtCancel;
    @BindView(R.id.cb_fullscreen)
    CheckBox mCbFullscreen;
    @BindView(R.id.btn_show)
    View mBtnShow;

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState);
        // The fields are read on each tap, not when the screen is created, so edits made after the
        // screen opens take effect on the next show.
        mBtnShow.setOnClickListener(v -> {
            if (mCbFullscreen.isChecked()) {
                // The fullscreen chain never reads the title, description, ok or cancel fields, so
                // their contents have no effect while the box is checked. Width and height go
                // through Integer.valueOf, so both fields must hold whole numbers.
                PictureDialogBuilder.create(this)
                        .image(mEtPic.getText().toString())
                        .size(Integer.valueOf(mEtPicWidth.getText().toString()), Integer.valueOf(mEtPicHeight.getText().toString()))
                        .fullScreen()
                        .withButtons()
                        .onOk(() -> {
                            ToastUtils.show("ok");
                        })
                        .onCancel(() -> {
                            ToastUtils.show("cancel");
                        })
                        .show();
            } else {
                // This chain uses the same image and size as the fullscreen one, plus text from
                // the four label fields. In both chains the callbacks only raise a toast naming
                // the tapped button.
                PictureDialogBuilder.create(this)
                        .image(mEtPic.getText().toString())
                        .size(Integer.valueOf(mEtPicWidth.getText().toString()), Integer.valueOf(mEtPicHeight.getText().toString()))
                        .withButtons()
                        .title(mEtTitle.getText().toString())
                        .description(mEtDescription.getText().toString())
                        .okText(mEtOk.getText().toString())
                        .cancelText(mEtCancel.getText().toString())
                        .onOk(() -> {
                            ToastUtils.show("ok");
                        })
                        .onCancel(() -> {
                            ToastUtils.show("cancel");
                        })
                        .show();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_design_dialog;
    }
}
