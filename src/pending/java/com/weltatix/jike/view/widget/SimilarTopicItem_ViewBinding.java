/*
 * Looks up the picture and text views of a SimilarTopicItem by id and assigns them to its fields,
 * failing at construction if either is absent or of the wrong type. unbind nulls those fields
 * once.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SimilarTopicItem_ViewBinding implements Unbinder {

    private SimilarTopicItem target;

    public SimilarTopicItem_ViewBinding(SimilarTopicItem target, View source) {
        this.target = target;

        target.mIvTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_topic_pic, "field 'mIvTopicPic'", ImageView.class);
        target.mTvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'mTvTopicContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading and then clearing target first means a repeated unbind returns early.
        SimilarTopicItem target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mIvTopicPic = null;
        target.mTvTopicContent = null;
    }
}
