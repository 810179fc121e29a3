package com.weltatix.jike.view.widget.refresh;

import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.view.JRecyclerView;

/**
 * The refresh container of a JListFragment's list (list.ListItem's role for a JRecyclerView): the
 * fragment hands it the list, adds it in the list's place and asks it to start refreshing.
 */
public interface RefreshLayout<DATA extends ClientData> {

    void startRefresh();

    void setRecyclerView(JRecyclerView<DATA> recyclerView);

    JRecyclerView<DATA> getRecyclerView();
}
