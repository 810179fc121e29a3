/*
 * Shows the photo URLs passed in the "picUrls" extra as a three-column grid. initFromIntent reads
 * the list and reports failure when it is absent or empty. init builds the grid in code, pads it
 * by 7.5dp on every side and adds it to the container, and onRelease releases the container's
 * views.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.scaffold.recyclerview.BaseRecyclerView;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.SimpleListAdapter;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.helper.ViewHelper;

import java.util.List;

/**
 * 选择图片界面
 */

public class CustomTopicSelectPhotoActivity extends CustomTopicBaseActivity {

    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;
    private List<String> photoUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_topic_select_photo;
    }

    @Override
    public boolean initFromIntent(Intent intent) {
        // Null when the intent carries no such extra.
        photoUrls = intent.getStringArrayListExtra("picUrls");
        return photoUrls != null && !photoUrls.isEmpty();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        RecyclerView rvPhoto = new BaseRecyclerView(this) {
            @Override
            protected RecyclerView.LayoutManager createLayoutManager() {
                return createGridLayoutManager(3);
            }
        };

        // Each URL gets a PhotoViewHolder inflated from list_item_select_photo, with this adapter
        // passed to it.
        rvPhoto.setAdapter(new SimpleListAdapter(photoUrls) {

            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent) {
                return createPhotoViewHolder(parent);
            }

            protected PhotoViewHolder createPhotoViewHolder(ViewGroup parent) {
                // The parent supplies layout params, but attachToRoot stays false because
                // RecyclerView adds item views itself.
                return new PhotoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_select_photo, parent, false), this);
            }

        });

        // Converted to pixels once and applied on all four sides.
        int padding = DisplayUtils.dpToPx(7.5f);
        rvPhoto.setPadding(padding, padding, padding, padding);

        // The grid exists only in code, so it shows only after it joins the bound container.
        mLayContainer.addView(rvPhoto);

    }

    @Override
    protected void onRelease() {
        super.onRelease();
        ViewHelper.releaseViews(mLayContainer);
    }
}
