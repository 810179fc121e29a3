/*
 * Feed card holder for a SplitBar. It shows the bar's text and, during setup, builds an RxView
 * chain on the item view whose events call onItemClick while the holder is active.
 */
package com.weltatix.jike.business.feed.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.card.CardViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.type.SplitBar;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class DividerViewHolder extends CardViewHolder<SplitBar> {

    @BindView(R.id.tv_content)
    TextView mTvContent;

    public DividerViewHolder(View itemView, RecyclerHost p) {
        super(itemView, p);

    }

    @Override
    public void setupView() {
        super.setupView();

        // The lambda given to a returns isActive(), and the lambda given to b calls onItemClick
        // through trackImpression; the chain ends with m().
        RxView.c(itemView)
                .a((Predicate<Object>) wr -> isVisibleForTrack(wr))
                .b((Consumer<Object>) wr -> trackImpression(wr))
                .m();
    }

    @Override
    protected void bindData(SplitBar obj, SplitBar data, int p) {
        super.bindData(obj, data, p);
        mTvContent.setText(data.text);
    }


    private boolean isVisibleForTrack(Object v) throws Exception {
        return isActive();
    }

    private void trackImpression(Object v) throws Exception {
        onItemClick();
    }
}
