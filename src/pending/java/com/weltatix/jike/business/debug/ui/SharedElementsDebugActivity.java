/*
 * Debug screen that reads a DebugSharedBean from the launching intent and hands it to a
 * SharedElementsController, which is created in setupViews from the data field that parseIntent
 * set. When the controller's callback runs, it releases the controller, hides the button and shows
 * a toast. Separately, from setupViews onward, each touch on mExpandView starts an expansion from
 * the touch point, with a color picked by a counter.
 */
package com.weltatix.jike.business.debug.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.debug.helper.SharedElementsController;
import com.weltatix.jike.data.debug.DebugSharedBean;
import com.weltatix.jike.lib.prompt.Toasts;
import com.weltatix.jike.lib.utils.ViewUtils;
import com.weltatix.jike.rx.subscriber.DefaultSubscriber;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.ColorUtil;
import com.weltatix.jike.view.widget.ExpandView;

public class SharedElementsDebugActivity extends JActivity {

    @BindView(R.id.btn_shared_element) View mBtnSharedElement;

    @BindView(R.id.debug_expand_view) ExpandView mExpandView;
    DebugSharedBean data;
    SharedElementsController controller;

    @Override
    public boolean parseIntent(Intent intent) {
        // getParcelableExtra returns null when there is no "data" extra, and the controller is
        // then built with null.
        data = intent.getParcelableExtra("data");
        return super.parseIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_shared_elements;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        ViewUtils.tintBackground(mBtnSharedElement, ContextCompat.getColor(this, R.color.soft_blue));
        // The callback uses controller, which this same statement assigns; that works because the
        // lambda reads the field only when it runs, not when it is created.
        controller = new SharedElementsController(this, data, () -> {
            controller.release();
            mBtnSharedElement.setVisibility(View.GONE);
            Toasts.show("\u52a8\u753b\u7ed3\u675f\n\u70b9\u51fb\u5c4f\u5e55\u4efb\u610f\u5730\u65b9\u8bd5\u8bd5");
        });
        // Each touch expands the view from a small rect at the touch point.
        com.d.a.b.a_2.g(mExpandView).doOnNext(event -> {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // This is a 20-pixel square whose top-left corner is the touch point, so a touch at
            // (100, 40) gives Rect(100, 40, 120, 60).
            Rect rect = new Rect(x, y, x + 20, y + 20);
            mExpandView.setStartRect(rect);
            // index is incremented in the callback passed to expand, not here, so the color moves
            // on only when that callback runs; touches before then reuse the same color.
            mExpandView.expand(ColorUtil.pick(index), () -> index++);
        }).subscribe(new DefaultSubscriber());
    }

    /**
     * Color counter read by ColorUtil.pick; nothing in this class resets it.
     */
    int index = 0;
}
