package com.weltatix.jike.view.widget.guidepager;

import android.content.Context;

import com.weltatix.jike.lib.util.DensityUtil;

/**
 * Written for this project from its callers (the guide pager and its gender and hobby pages): the
 * sizes of the pages' picture, title, tabs and tags and of the button bar, in pixels (text sizes in
 * sp). A screen shorter than 640dp gets them in proportion.
 */
public class GuidePagerLayoutParams {

    public final int iconTopMargin;
    public final int iconHeight;
    public final int titleTopMargin;
    public final float titleTextSize;
    public final int maleTopMargin;
    public final int femaleTopMargin;
    public final int tabWidth;
    public final int tabHeight;
    public final float tabTextSize;
    public final int tagTopMargin;
    public final int paddingHorizontal;
    public final int paddingVertical;
    public final int btnContainerHeight;

    private GuidePagerLayoutParams(float scale) {
        iconTopMargin = DensityUtil.dp2px(48 * scale);
        iconHeight = DensityUtil.dp2px(120 * scale);
        titleTopMargin = DensityUtil.dp2px(24 * scale);
        titleTextSize = 20 * scale;
        maleTopMargin = DensityUtil.dp2px(40 * scale);
        femaleTopMargin = DensityUtil.dp2px(16 * scale);
        tabWidth = DensityUtil.dp2px(200 * scale);
        tabHeight = DensityUtil.dp2px(44 * scale);
        tabTextSize = 16 * scale;
        tagTopMargin = DensityUtil.dp2px(12 * scale);
        paddingHorizontal = DensityUtil.dp2px(20 * scale);
        paddingVertical = DensityUtil.dp2px(6 * scale);
        btnContainerHeight = DensityUtil.dp2px(72 * scale);
    }

    public static GuidePagerLayoutParams from(Context context) {
        float heightDp = context.getResources().getConfiguration().screenHeightDp;
        return new GuidePagerLayoutParams(heightDp > 0 && heightDp < 640 ? heightDp / 640 : 1);
    }

    public static GuidePagerLayoutParams get(Context context) {
        return from(context);
    }
}
