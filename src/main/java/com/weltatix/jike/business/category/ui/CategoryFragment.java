package com.weltatix.jike.business.category.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.model.api.CategoryApi;
import com.weltatix.jike.ui.adapter.CategoryAdapter;
import com.weltatix.jike.ui.fragment.JFragment;
import com.weltatix.jike.view.widget.CategoryRecyclerView;
import com.weltatix.jikelib.ui.ActionSubscriber;

/**
 * The list of CategoryActivity: the server's topic categories, loaded when the view is made and again on refresh.
 */
public class CategoryFragment extends JFragment {

    private CategoryAdapter categoryAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_category, container, false);
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        CategoryRecyclerView list = rootView.findViewById(R.id.category_list);
        categoryAdapter = new CategoryAdapter(rootView.getContext(), R.layout.list_item_category);
        list.setAdapter(categoryAdapter);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        CategoryApi.getInstance().getCategories()
                .doOnNext(categoryAdapter::setData)
                .subscribe(new ActionSubscriber<>());
    }
}
