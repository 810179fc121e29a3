/*
 * Shows a title row with a content text and a "more" label, both settable. setClickMoreListener
 * subscribes the same consumer to clicks on the more area and on the whole root row, so a tap on
 * either one reaches it.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.lib.util.ImmersiveUtils;
import com.weltatix.jike.widget.view.base.BaseFrameLayout;

import io.reactivex.functions.Consumer;

public class DiscoverTitle extends BaseFrameLayout {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lay_more)
    View layMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setMoreText(String text) {
        tvMore.setText(text);
    }

    public void setClickMoreListener(Consumer<Object> onclick) {
        ImmersiveUtils.prepareClickView(layMore);
        // The same consumer is used for both click sources, so the caller cannot tell which view
        // was tapped.
        RxViews.clicks(layMore)
                .b(onclick)
                .e();
        RxViews.clicks(rootView)
                .b(onclick)
                .e();
    }

    protected DiscoverTitle() {
        super(null);
    }
}
