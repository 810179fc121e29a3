/*
 * Looks up the picture, the title and six tag views of GuidePagerHobbyLayout by id, with
 * ButterKnife's required-view lookup throwing if any id is absent; unbind sets these fields back
 * to null.
 */
package com.weltatix.jike.view.widget.guidepager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class GuidePagerHobbyLayout_ViewBinding implements Unbinder {
    private GuidePagerHobbyLayout target;

    public GuidePagerHobbyLayout_ViewBinding(GuidePagerHobbyLayout target, View source) {
        this.target = target;

        target.mIvPic = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // List order follows tv_1 through tv_6, and GuidePagerHobbyLayout uses that position as
        // the index into its tag list, so reordering these lines changes which tag each view
        // stands for.
        target.mTvHobbyViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTvHobbyViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTvHobbyViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTvHobbyViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTvHobbyViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTvHobbyViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'mTvHobbyViews'", TextView.class));
    }

    @Override
    public void unbind() {
        GuidePagerHobbyLayout target = this.target;
        // The target is cleared on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPic = null;
        target.mTvTitle = null;
        target.mTvHobbyViews = null;
    }
}
