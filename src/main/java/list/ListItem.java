package list;

import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView;

/**
 * A layout that hosts a page's list and drives its refresh: the list page hands it the list and
 * asks it to start refreshing.
 */
public interface ListItem<DATA extends TrackableItem> {

    void startRefresh();

    void setRecyclerView(RgRecyclerView<DATA> recyclerView);

    RgRecyclerView<DATA> getRecyclerView();
}
