package com.weltatix.jike.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Written for this project from its caller (ui/activity/MyTopicActivity): the topics the signed-in
 * user joined, a row from left to right.
 */
public class MyTopicHorizontalFragment extends MyTopicVerticalFragment {

    @Override
    public View createView(LayoutInflater inflater) {
        RecyclerView list = (RecyclerView) super.createView(inflater);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        return list;
    }
}
