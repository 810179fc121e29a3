/*
 * One row type with two looks: a grey group title when title is set, or a blue "more" footer with
 * icon and arrow when more is set. Tapping a footer switches the search tab by result type (TOPIC
 * 1, MESSAGE 2, USER 3), or opens feedback for TOPIC when all topics are already shown.
 */
package com.weltatix.jike.business.search.ui.integrate;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.search.event.SwitchSearchTabEvent;
import com.weltatix.jike.core.rx.DefaultSubscriber;
import com.weltatix.jike.data.search.SearchTitleMoreBean;
import com.weltatix.jike.global.GlobalBus;
import com.weltatix.jike.global.RouterUtil;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.DensityUtil;

/**
 * 搜索结果分组的标题与查看更多项
 */

public class SearchTitleMoreViewHolder extends JViewHolder<SearchTitleMoreBean> {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_arrow)
    View mIvArrow;
    @BindView(R.id.tv_content)
    public TextView mTvContent;

    public SearchTitleMoreViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The click only goes through when canClick allows it and the bound data has a more part,
        // so title rows never act here.
        com.d.a.b.a_2.d(a)
                .b(v -> canClick())
                .b(v -> getData().more != null)
                .b(v -> {
                    onClicked();
                    // 切换到对应类型的搜索结果，话题已全部展示时进入反馈
                    switch (getData().more.type) {
                        case "TOPIC":
                            // For example, count 3 and total 3 opens feedback, while count 3 and
                            // total 10 switches to tab 1; this matches the footer text and icon
                            // chosen in bindData.
                            if (getData().more.count >= getData().more.total) {
                                RouterUtil.startFeedback(a.getContext());
                                break;
                            }
                            GlobalBus.post(new SwitchSearchTabEvent(1));
                            break;
                        case "MESSAGE":
                            GlobalBus.post(new SwitchSearchTabEvent(2));
                            break;
                        case "USER":
                            GlobalBus.post(new SwitchSearchTabEvent(3));
                            break;
                        // Other types only run onClicked and change nothing else.
                        default:
                            break;
                    }
                })
                .b(new DefaultSubscriber());
    }

    @Override
    public void bindData(SearchTitleMoreBean s, int position) {
        // title wins over more; if both are null, the view keeps whatever an earlier bind set.
        if (s.title != null) {
            mTvContent.setText(s.title.text);
            mTvContent.setTextColor(android.support.v4.content.a_2.c(a.getContext(), R.color.dark_gray_80));
            mIvIcon.setVisibility(View.GONE);
            mIvArrow.setVisibility(View.GONE);
            mTvContent.setTranslationY(DensityUtil.dp2px(4f));
            a.setBackgroundColor(Color.TRANSPARENT);
            // A touch listener that returns true consumes every touch, so a title row gives no
            // press feedback or click.
            a.setOnTouchListener((v, event) -> true);
        } else if (s.more != null) {
            // Every property the title branch changes is set again here, because the same holder
            // can be rebound from a title to a footer.
            mTvContent.setTranslationY(0);
            mTvContent.setTextColor(android.support.v4.content.a_2.c(a.getContext(), R.color.moderate_blue));
            mIvIcon.setVisibility(View.VISIBLE);
            mIvArrow.setVisibility(View.VISIBLE);
            a.setBackgroundColor(Color.WHITE);
            a.setOnTouchListener((v, event) -> false);
            int iconId = R.drawable.ic_integrate_search;

            // The feedback icon and text replace the normal ones under the same condition that
            // opens feedback on click.
            if ("TOPIC".equals(s.more.type) && s.more.count >= s.more.total) {
                iconId = R.drawable.ic_integrate_comment;
                mTvContent.setText(R.string.search_footer_feedback);
            } else {
                mTvContent.setText(s.more.text);
            }
            mIvIcon.setImageResource(iconId);
        }
    }


}
