/*
 * Shows categories in a CategoryRecyclerView. onCreate subscribes once to
 * CategoryApi.getCategories and keeps the Subscription. onDestroy unsubscribes before calling
 * super, so no later emission reaches the adapter of a finished screen.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.model.api.CategoryApi;
import com.weltatix.jike.ui.activity.base.SwipeBackActivity;
import com.weltatix.jike.ui.adapter.CategoryAdapter;
import com.weltatix.jike.view.widget.CategoryRecyclerView;
import com.weltatix.jikelib.ui.ActionSubscriber;

import rx.Subscription;

public class CategoryActivity extends SwipeBackActivity {
    private Subscription categoriesSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CategoryRecyclerView recyclerView = (CategoryRecyclerView) findViewById(R.id.category_list);

        adapter = new CategoryAdapter(this, R.layout.list_item_category);
        recyclerView.setAdapter(adapter);
        // Each emitted value goes straight to appendData, so results appear as they arrive.
        categoriesSubscription = CategoryApi.getInstance().getCategories()
                .doOnNext(adapter::appendData)
                .subscribe(new ActionSubscriber());
    }

    @Override
    protected void onDestroy() {
        categoriesSubscription.unsubscribe();
        super.onDestroy();
    }
}
