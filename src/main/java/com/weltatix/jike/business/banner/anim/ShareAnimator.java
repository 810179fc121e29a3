package com.weltatix.jike.business.banner.anim;

import android.app.Activity;
import android.view.View;

import com.weltatix.jike.view.share.ShareElement;

/**
 * Written for this project from its caller (the package screen opened from a shared element): the
 * screen's content is hidden until it is laid out, then onReady runs (the caller shows its content
 * there and calls start), and start fades the content in.
 */
public class ShareAnimator {

    private final View content;

    public ShareAnimator(Activity activity, ShareElement element, Runnable onReady) {
        content = activity.findViewById(android.R.id.content);
        content.setAlpha(0f);
        content.post(onReady);
    }

    public void start() {
        content.animate().alpha(1f).setDuration(300).start();
    }
}
