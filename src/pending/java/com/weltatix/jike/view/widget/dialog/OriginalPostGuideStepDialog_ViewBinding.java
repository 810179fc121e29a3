package com.weltatix.jike.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.weltatix.jike.R;

/**
 * Each view field on target is set from the view with the matching id under source; target must
 * not be null.
 */
public final class OriginalPostGuideStepDialog_ViewBinding implements Unbinder {
    private OriginalPostGuideStepDialog target;

    public OriginalPostGuideStepDialog_ViewBinding(OriginalPostGuideStepDialog target, View source) {
        this.target = target;

        target.tvAction = b_2.b(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.ivPic = b_2.b(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvContent = b_2.b(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }
}
