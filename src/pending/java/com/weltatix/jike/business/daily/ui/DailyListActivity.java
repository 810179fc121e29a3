/*
 * Lists dailies in a paged list that fetches each page with DailyApi.listDailies and sits inside
 * the bound container. setupViews builds the adapter and list, adds the list, then starts the
 * first refresh, while onSetupTopBar fits the container below the top bar.
 */
package com.weltatix.jike.business.daily.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.data.server.meta.type.Daily;
import com.weltatix.jike.helper.StatusBarHelper;
import com.weltatix.jike.model.api.DailyApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.JRecyclerView;

import java.util.List;

public class DailyListActivity extends JActivity {

    @BindView(R.id.lay_container)
    ViewGroup mContainer;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar_right_text;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        adapter = new DailyAdapter(R.layout.list_item_daily) {
        };
        recyclerView = new JRecyclerView<Daily>(this) {
            @Override
            protected io.reactivex.l<List<Daily>> loadPage(int page) {
                return DailyApi.listDailies(page);
            }
        };
        recyclerView.setAdapter(adapter);
        mContainer.addView(recyclerView);
        // Runs after the adapter and list are attached, so the first page has somewhere to go.
        startRefresh();
    }

    @Override
    protected void onSetupTopBar() {
        super.onSetupTopBar();
        // Adjusts the container after the parent has set up its top bar.
        StatusBarHelper.fitTopBar(mContainer);
    }
}
