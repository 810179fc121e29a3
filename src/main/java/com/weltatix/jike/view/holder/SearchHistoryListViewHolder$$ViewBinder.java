/*
 * Implements ButterKnife's ViewBinder for SearchHistoryListViewHolder. bind fills tvContent,
 * layClose and ivClose from optional lookups, so a missing id leaves its field null. unbind sets
 * all three fields back to null.
 */
package com.weltatix.jike.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;

public class SearchHistoryListViewHolder$$ViewBinder<T extends SearchHistoryListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        holder.tvContent = ((TextView) finder.castView(finder.findOptionalView(source, R.id.tv_content, null), R.id.tv_content, "field 'tvContent'"));
        // lay_close is stored as a plain View, so no type check is applied.
        holder.layClose = ((View) finder.findOptionalView(source, R.id.lay_close, null));
        holder.ivClose = ((ImageView) finder.castView(finder.findOptionalView(source, R.id.iv_close, null), R.id.iv_close, "field 'ivClose'"));
    }

    @Override
    public void unbind(T holder) {
        holder.tvContent = null;
        holder.layClose = null;
        holder.ivClose = null;
    }
}
