/*
 * Feeds a list of guide categories to a RecyclerView, one row per entry, inflating each row from
 * the category item layout and leaving the filling to the holder. The list is held by reference,
 * so checked flags set by the holders land in the caller's list.
 */
package com.weltatix.jike.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.GuideCategory;

import java.util.List;

public class GuideCategoryAdapter extends RecyclerView.Adapter<GuideCategoryAdapter$ViewHolder> {

    private List<GuideCategory> categories;

    public GuideCategoryAdapter(Context context, List<GuideCategory> categories) {
        this.categories = categories;
    }

    @Override
    public GuideCategoryAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_guide_category, parent, false);
        return new GuideCategoryAdapter$ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(GuideCategoryAdapter$ViewHolder holder, final int position) {
        holder.bindData(categories.get(position), position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
