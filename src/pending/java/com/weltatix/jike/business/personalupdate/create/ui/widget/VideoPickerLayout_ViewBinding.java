package com.weltatix.jike.business.personalupdate.create.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.weltatix.jike.R;

/**
 * Binds VideoPickerLayout's two fields; ivClose is bound without a class.
 */
public final class VideoPickerLayout_ViewBinding implements Unbinder {
    private VideoPickerLayout target;

    public VideoPickerLayout_ViewBinding(VideoPickerLayout target, View source) {
        this.target = target;

        target.ivClose = b_2.a(source, R.id.iv_close, "field 'ivClose'");
        target.ivCover = b_2.b(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    }
}
