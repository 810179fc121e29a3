/*
 * Lists the topics of one category. The CategoryBean is read from the launching intent, its name
 * becomes the action bar title, and its id feeds every page request of a JikeRecyclerView built in
 * code. The list gets a TopicAdapter and joins the layout's container, and refresh starts loading.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.data.category.CategoryBean;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.ui.activity.base.SwipeBackActivity;
import com.weltatix.jike.ui.adapter.TopicAdapter;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jike.view.JikeRecyclerView;

import java.util.List;

import rx.Observable;

public class CategoryTopicActivity extends SwipeBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Declared final so the anonymous list class below can capture it for each page request.
        final CategoryBean category = IntentUtil.getCategory(getIntent());
        getSupportActionBar().setTitle(category.name);

        recyclerView = new JikeRecyclerView<TopicObject>(this) {

            @Override
            protected Observable<List<TopicObject>> createRequest(int page) {
                return TopicApi.getInstance().getTopics(category.id, page);
            }
        };
        adapter = new TopicAdapter(this, R.layout.list_item_topic);
        recyclerView.setAdapter(adapter);
        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        container.addView(recyclerView);

        recyclerView.refresh();
    }

}
