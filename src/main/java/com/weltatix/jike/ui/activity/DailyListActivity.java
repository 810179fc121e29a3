/*
 * Lists daily entries. initData creates a DailyAdapter and a JikeRecyclerView whose page requests
 * go to DailyApi.getDailyList with the page number, adds the list to lay_container and starts the
 * first load.
 */
package com.weltatix.jike.ui.activity;

import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.model.api.DailyApi;
import com.weltatix.jike.model.bean.DailyObject;
import com.weltatix.jike.ui.activity.base.BaseListActivity;
import com.weltatix.jike.ui.adapter.DailyAdapter;
import com.weltatix.jike.view.JikeRecyclerView;

import java.util.List;

public class DailyListActivity extends BaseListActivity {
	@BindView(R.id.lay_container)
	ViewGroup mContainer;

	@Override
	protected int getLayoutResId() {
		return R.layout.layout_container_with_action_bar;
	}

	@Override
	public void initData() {
		adapter = new DailyAdapter(R.layout.list_item_daily);
		recyclerView = new JikeRecyclerView<DailyObject>(this) {
			@Override
			protected rx.Observable<List<DailyObject>> createRequest(int page) {
				return DailyApi.getDailyList(page);
			}
		};
		recyclerView.setAdapter(adapter);

		mContainer.addView(recyclerView);

		// Runs last, so the adapter and container are in place before the first request.
		loadData();
	}

}
