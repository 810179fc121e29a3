/*
 * Supplies rows for a banner list. Each holder is inflated from the layout given at construction
 * and finds its image and name views once. Binding sets the name and starts a Glide load of the
 * item's picture.
 */
package com.weltatix.jike.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.BannerObject;

/**
 * The banner list's rows: one row of the given layout per topic package, with its picture and name.
 */
public class BannerAdapter extends ListAdapter<BannerAdapter.ViewHolder, BannerObject> {

    private final Context context;
    @LayoutRes
    private final int layoutRes;

    public BannerAdapter(Context context, @LayoutRes int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    protected ViewHolder createItemHolder(ViewGroup parent) {
        // Inflated against the parent for its layout params but not attached, because the
        // RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    protected void bindItemHolder(ViewHolder holder, BannerObject item, int position) {
        holder.tvName.setText(item.getName());
        // Glide loads asynchronously and ties the request to the context's lifecycle. Loading into
        // a reused holder's image replaces its earlier request.
        Glide.with(context).load(item.pictureUrl).into(holder.ivBanner);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivBanner;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivBanner = itemView.findViewById(R.id.ivBanner);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
