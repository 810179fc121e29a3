/*
 * Supplies cells for a category grid. Each holder is inflated from the layout given at
 * construction and finds its name view once, and binding writes the category's name into it.
 */
package com.weltatix.jike.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.data.category.CategoryBean;

/**
 * The category screen's grid: one cell of the given layout per category, showing its name.
 */
public class CategoryAdapter extends ListAdapter<CategoryAdapter.ViewHolder, CategoryBean> {

    private final Context context;
    @LayoutRes
    private final int layoutRes;

    public CategoryAdapter(Context context, @LayoutRes int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    protected ViewHolder createItemHolder(ViewGroup parent) {
        // Not attached to the parent here: the RecyclerView adds the cell itself, while the parent
        // still sets its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    protected void bindItemHolder(ViewHolder holder, CategoryBean item, int position) {
        holder.tvName.setText(item.name);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // The layout must contain tv_name, or binding fails with a null tvName.
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
