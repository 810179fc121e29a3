package com.weltatix.jike.business.category.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.RxUtils;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.data.category.CategoryDto;
import com.weltatix.jike.model.api.BannerApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JFragment;

/**
 * The list of CategoryActivity: the server's topic categories, each a CategoryViewHolder (its title and topics), loaded
 * when the view is made and again on refresh.
 */
public class CategoryFragment extends JFragment {

    private JAdapter<CategoryViewHolder, CategoryDto> categoryAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The category grid on AndroidX's list, which its rows' holders take (CategoryRecyclerView is the support one).
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        return list;
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        categoryAdapter = new JAdapter<CategoryViewHolder, CategoryDto>() {
            @Override
            protected CategoryViewHolder createHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category_older, parent, false);
                CategoryViewHolder holder = new CategoryViewHolder(view, this);
                ButterKnife.bind(holder, view);
                return holder;
            }
        };
        ((RecyclerView) rootView).setAdapter(categoryAdapter);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        BannerApi.listCategories()
                .doOnNext(categoryAdapter::setNewData)
                .as(RxUtils.bindUntilDestroy(this)).subscribe();
    }
}
