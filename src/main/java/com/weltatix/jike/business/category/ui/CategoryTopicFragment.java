/*
 * Lists the topics of one category in a paged list created in code and added to the layout's
 * container. The category arrives in the arguments under "data"; each page request asks
 * SimilarTopicApi by category id, or by ref for the id 0 entry, and rows are
 * DiscoverTopicViewHolder items. Loading is lazy and pull-to-refresh is off; reload resets the
 * list and loads again.
 */
package com.weltatix.jike.business.category.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.business.main.ui.DiscoverTopicViewHolder;
import com.weltatix.jike.data.category.CategoryDto;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.model.api.CategoryTopicParams;
import com.weltatix.jike.model.api.SimilarTopicApi;
import com.weltatix.jike.ui.adapter.TopicListAdapter;
import com.weltatix.jike.ui.fragment.RecyclerViewFragment;
import com.weltatix.jike.view.PagedRecyclerView;

import io.reactivex.Observable;

import java.util.List;

public class CategoryTopicFragment extends RecyclerViewFragment
{
    @BindView
    protected ViewGroup mContainer;

    private CategoryDto category;

    @Override
    public void readArguments(Intent intent)
    {
        // The intent parameter is unused; the fragment must be created with arguments, since
        // getArguments() would otherwise be null here.
        category = getArguments().getParcelable("data");
    }

    @Override
    protected boolean isLazyLoadEnabled()
    {
        return true;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_category_topic, container, false);
    }

    @Override
    public void setupView(View view, Bundle savedInstanceState)
    {
        mRecyclerView = new PagedRecyclerView<Topic>(getActivity())
        {
            @Override
            protected Observable<List<Topic>> loadPage(int page)
            {
                CategoryTopicParams.Builder builder = CategoryTopicParams.builder();
                // With no category only the page number is sent.
                if (category != null)
                {
                    // Id 0 is the "all" entry made by CategoryDetailActivity, which carries the
                    // ref from its launch intent instead.
                    if (category.id != 0)
                    {
                        builder.categoryId(category.id);
                    }
                    else
                    {
                        builder.ref(category.ref);
                    }
                }
                return SimilarTopicApi.listTopics(builder.page(page).build());
            }
        };
        mAdapter = new TopicListAdapter(R.layout.list_item_topic_older)
        {
            // Both holder factories build the same DiscoverTopicViewHolder from the adapter's
            // mLayoutId, so rows look alike whichever path the base adapter takes.
            @Override
            protected BaseTopicViewHolder createTopicViewHolder(ViewGroup parent)
            {
                return newTopicViewHolder(parent);
            }

            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent)
            {
                return newTopicViewHolder(parent);
            }

            protected TopicViewHolder newTopicViewHolder(ViewGroup parent)
            {
                return new DiscoverTopicViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(mLayoutId, parent, false), this);
            }
        };
        // Standard LinearLayoutManager behaviour: rows are recycled when the list detaches from
        // the window, so they return to mRecycledViewPool for reuse.
        mRecyclerView.getLinearLayoutManager().setRecycleChildrenOnDetach(true);
        // The adapter goes first: the list can't be asked for its adapter before it has one, and setting the pool asks.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRecycledViewPool(mRecycledViewPool);
        mContainer.addView(mRecyclerView);
        mRecyclerView.load();
    }

    @Override
    protected boolean isRefreshEnabled()
    {
        return false;
    }

    @Override
    public void reload()
    {
        // The list exists only after setupView has run.
        if (mRecyclerView != null)
        {
            mRecyclerView.reset(true);
            mRecyclerView.load();
        }
    }
}
