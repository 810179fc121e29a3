/*
 * Shows one row per daily issue in a RecyclerView. ListAdapter asks createItemHolder for a holder
 * inflated from the layout given to the constructor, then bindItemHolder fills it from the item.
 * The holder looks up its three views by id once, so that layout must contain iv_daily_picture,
 * tv_daily_title and tv_daily_date.
 */
package com.weltatix.jike.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.DailyObject;

/**
 * Written for this project from its caller (the older daily list): one row of the given layout per
 * daily issue, with its picture, title and date.
 */
public class DailyAdapter extends ListAdapter<DailyAdapter.ViewHolder, DailyObject> {

    @LayoutRes
    private final int layoutRes;

    public DailyAdapter(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    protected ViewHolder createItemHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    protected void bindItemHolder(ViewHolder holder, DailyObject item, int position) {
        // Glide loads the picture asynchronously into the image view, using the row's context.
        Glide.with(holder.itemView.getContext()).load(item.picture).into(holder.ivDailyPicture);
        holder.tvDailyTitle.setText(item.getTitle());
        holder.tvDailyDate.setText(item.getDateStr());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivDailyPicture;
        final TextView tvDailyTitle;
        final TextView tvDailyDate;

        ViewHolder(View itemView) {
            super(itemView);
            ivDailyPicture = itemView.findViewById(R.id.iv_daily_picture);
            tvDailyTitle = itemView.findViewById(R.id.tv_daily_title);
            tvDailyDate = itemView.findViewById(R.id.tv_daily_date);
        }
    }
}
