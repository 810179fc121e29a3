package com.weltatix.jike.business.picture.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The picture selector's bottom bar (no version holds it; written from ImageSelectorActivity, its one caller): a bar
 * that the selector puts in its container, shown while it runs (the page in front with the camera cell in sight) and
 * hidden while it is paused.
 */
public class PictureBottomBar {

    private final View view;

    public PictureBottomBar(Context context) {
        view = new FrameLayout(context);
    }

    public View getView() {
        return view;
    }

    public void resume() {
        view.setVisibility(View.VISIBLE);
    }

    public void pause() {
        view.setVisibility(View.GONE);
    }
}
