/*
 * Binds and clears the eight view fields of a DebugActivity after the parent binder has done its
 * own. Each lookup uses findRequiredView, which fails naming the quoted field when the id is
 * absent from source. Only mEtWeb and mJumpText go through castView to their EditText and
 * PopTextView types; the other six stay plain View. unbind runs the parent's unbind and then nulls
 * the same fields.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity$$ViewBinder;
import com.weltatix.jike.view.widget.PopTextView;

public class DebugActivity$$ViewBinder<T extends DebugActivity> extends JikeActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.mBtnMockPush = finder.findRequiredView(source, R.id.btn_mock_push, "field 'mBtnMockPush'");
        // castView converts the found view to the field's declared type, here EditText.
        target.mEtWeb = finder.castView(finder.findRequiredView(source, R.id.et_web, "field 'mEtWeb'"), R.id.et_web, "field 'mEtWeb'");
        target.mBtnOpenWeb = finder.findRequiredView(source, R.id.btn_open_web, "field 'mBtnOpenWeb'");
        target.mBtnOpenBanner = finder.findRequiredView(source, R.id.btn_open_banner_list, "field 'mBtnOpenBanner'");
        target.mJumpText = finder.castView(finder.findRequiredView(source, R.id.jump_text, "field 'mJumpText'"), R.id.jump_text, "field 'mJumpText'");
        target.mRedView = finder.findRequiredView(source, R.id.red, "field 'mRedView'");
        target.mGreenView = finder.findRequiredView(source, R.id.green, "field 'mGreenView'");
        target.mBtnOpenDebugGridImages = finder.findRequiredView(source, R.id.btn_open_debug_grid_images, "field 'mBtnOpenDebugGridImages'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mBtnMockPush = null;
        target.mEtWeb = null;
        target.mBtnOpenWeb = null;
        target.mBtnOpenBanner = null;
        target.mJumpText = null;
        target.mRedView = null;
        target.mGreenView = null;
        target.mBtnOpenDebugGridImages = null;
    }
}
