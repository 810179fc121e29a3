/*
 * Opens the picture selector with the current selection and a maximum count, keeps the returned
 * paths, and shows a thumbnail for each path when the screen resumes. selectedPaths is the state
 * that links these three steps: it is sent with each request, refilled from the result, then
 * rendered.
 */
package com.weltatix.jike.business.debug.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.picture.select.PictureSelectOptions;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.glide.request.GlideApp;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.ui.activity.JActivity;

import java.util.ArrayList;

public class DebugImageSelectorActivity extends JActivity {

    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;
    @BindView(R.id.lay_pic)
    ViewGroup mLayPic;
    @BindView(R.id.btn_image_selector)
    View mBtnImageSelector;
    @BindView(R.id.et_max_count)
    EditText mEtMaxCount;

    private ArrayList<String> selectedPaths = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_image_selector;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        RxView.clicks(mBtnImageSelector)
                .subscribe(o -> {
                    String maxCountStr = mEtMaxCount.getText().toString();
                    // An empty field falls back to a limit of 9. Any other text goes to
                    // Integer.parseInt and must be a whole number.
                    if (TextUtils.isEmpty(maxCountStr)) {
                        maxCountStr = "9";
                    }

                    Navigator.startPictureSelect(this, PictureSelectOptions.create(selectedPaths, Integer.parseInt(maxCountStr)));
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Thumbnails are rebuilt from scratch on every resume. Android calls onActivityResult
        // before onResume, so a new result appears straight away and without duplicates.
        mLayPic.removeAllViews();
        for (String path : selectedPaths) {
            ImageView iv = new ImageView(this);
            mLayPic.addView(iv);
            // Glide loads each image into a 100 dp square target, converted to pixels by
            // DisplayUtils, instead of at its full size.
            GlideApp.with(this)
                    .load(path)
                    .override(DisplayUtils.dpToPx(100.0F))
                    .into(iv);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 2 that come back with RESULT_OK replace the selection. A
        // cancel leaves the previous paths intact.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("image_selected_list");
            // The list is refilled in place rather than reassigned. The result must carry the list
            // under "image_selected_list", because a null list makes addAll throw.
            selectedPaths.clear();
            selectedPaths.addAll(paths);
        }
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        ViewHelper.adjustContainer(mLayContainer);
    }
}
