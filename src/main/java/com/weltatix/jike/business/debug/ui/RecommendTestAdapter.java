/*
 * Inflates item_recommend_test for each row with the context it was given. It also serves as the
 * RecyclerHost through which holders read and edit its item list, treating data and adapter
 * positions as the same.
 */
package com.weltatix.jike.business.debug.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.RecommendTestExperiment.RecommendTest;
import com.weltatix.jike.ui.adapter.JAdapter;

import java.util.List;

/**
 * Written for this project from its callers (RecommendTestFragment and its holder): the groups of
 * the recommendation experiments, one selectable row each.
 */
public class RecommendTestAdapter extends JAdapter<RecommendTestViewHolder, RecommendTest> implements RecyclerHost<RecommendTest> {

    private final Context context;

    public RecommendTestAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected RecommendTestViewHolder createHolder(ViewGroup parent) {
        return new RecommendTestViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_test, parent, false), this);
    }

    @Override
    public List<RecommendTest> dataList() {
        return getItems();
    }

    @Override
    public int indexOfItem(RecommendTest item) {
        return indexOf(item);
    }

    @Override
    public int toAdapterPosition(int dataPosition) {
        // Positions map one to one, so insert and removeItem pass their index straight through to
        // the backing list and to removeAt.
        return dataPosition;
    }

    @Override
    public void insert(int dataPosition, RecommendTest item) {
        getItems().add(dataPosition, item);
        // The inserted row is announced at that index, so the list shows it without a full
        // refresh.
        notifyItemInserted(dataPosition);
    }

    @Override
    public void remove(RecommendTest item) {
        // removeAt gets whatever indexOf finds for the item, which is -1 if the item isn't in the
        // list.
        removeAt(indexOf(item));
    }

    @Override
    public void removeItem(int adapterPosition) {
        removeAt(adapterPosition);
    }
}
