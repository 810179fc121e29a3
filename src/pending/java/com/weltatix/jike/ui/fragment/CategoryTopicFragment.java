/*
 * Shows a paged list of topics for one category inside a container view. onCreate reads the
 * category id from the fragment arguments. initView then builds a recycler view whose pages come
 * from TopicApi and an adapter that inflates HomeTopicViewHolder rows. It also sets the inherited
 * recycled view pool on the list and starts the first load through scrollToTopAndRefresh.
 */
package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.bean.TopicBean;
import com.weltatix.jike.model.bean.option.TopicOptionBean;
import com.weltatix.jike.ui.adapter.RecycledPoolFragment;
import com.weltatix.jike.ui.adapter.TopicAdapter;
import com.weltatix.jike.view.BaseRecyclerView;
import com.weltatix.jike.view.holder.topic.BaseTopicViewHolder;
import com.weltatix.jike.view.holder.topic.HomeTopicViewHolder;
import com.weltatix.jike.view.holder.topic.TopicViewHolder;

import java.util.List;

public class CategoryTopicFragment extends RecycledPoolFragment {

    /**
     * Bundle.getInt yields 0 when "id" is absent, and requestData treats 0 as having no category.
     */
    int categoryId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments().getInt("id");
    }

    @Override
    protected boolean useViewBinding() {
        return true;
    }

    @BindView
    protected ViewGroup mContainer;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_category_topic, container, false);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        listView = new BaseRecyclerView<TopicBean>(getContext()) {
            @Override
            protected rx.l<List<TopicBean>> requestData(int offset) {
                TopicOptionBean.Builder builder = TopicOptionBean.createBuilder();
                // A non-zero id filters topics by that category; 0 asks for the CATEGORIES_MORE
                // list instead.
                if (categoryId != 0) {
                    builder.categoryId(categoryId);
                } else {
                    builder.ref("CATEGORIES_MORE");
                }
                // The offset becomes skip, so a list already holding 20 topics asks for topics
                // after the first 20.
                return TopicApi.listTopics(builder.skip(offset).build());
            }
        };
        listAdapter = new TopicAdapter(R.layout.list_item_topic) {
            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent) {
                return createTopicViewHolder(parent);
            }

            @Override
            protected BaseTopicViewHolder createTopicHolder(ViewGroup container) {
                return createTopicViewHolder(container);
            }

            // Both holder factories above route here, so item rows and topic holders share one
            // layout and one holder type.
            protected TopicViewHolder createTopicViewHolder(ViewGroup container) {
                return new HomeTopicViewHolder(LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false), this);
            }
        };
        // Detached children go back to the recycled pool set on the next line instead of being
        // dropped with the list.
        listView.getLinearLayoutManager().setRecycleChildrenOnDetach(true);
        listView.setRecycledViewPool(recycledViewPool);
        listView.setAdapter(listAdapter);
        mContainer.addView(listView);
        scrollToTopAndRefresh();
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Does nothing until initView has created the list.
        if (listView != null) {
            // The refresh waits for the scroll to end. On each state change the listener checks
            // for idle at scroll offset 0, then removes itself before refreshing, so one scroll
            // gives one refresh.
            listView.scrollToTop(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getScrollY() == 0) {
                        recyclerView.removeOnScrollListener(this);
                        listView.refresh();
                    }
                }
            });
        }
    }
}
