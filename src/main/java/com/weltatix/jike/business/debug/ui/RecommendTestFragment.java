/*
 * Shows a one-shot list of recommendation tests fetched from RecommendTestApi and saves the
 * selected ones to preferences. createRecyclerView supplies the data source and returns false from
 * the load-more hook, and getRefreshLayout returns null. createAdapter creates a single adapter
 * and then reuses it. saveSelectedExperiments reads that same adapter's list to build the saved
 * map, so it does nothing until createAdapter has run.
 */
package com.weltatix.jike.business.debug.ui;

import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.library.data.server.meta.RecommendTestExperiment.RecommendTest;
import com.weltatix.jike.model.api.RecommendTestApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendTestFragment extends JListFragment {

    private RecommendTestAdapter adapter;

    @Override
    protected JRecyclerView createRecyclerView() {
        return new JRecyclerView<RecommendTest>(getContext()) {
            @Override
            protected boolean isLoadEnabled() {
                return false;
            }

            @Override
            protected Observable<List<RecommendTest>> fetchData(int loadKey) {
                return RecommendTestApi.listRecommendTests();
            }
        };
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    protected JAdapter createAdapter() {
        // The adapter is kept in a field so saveSelectedExperiments reads exactly the list the
        // recycler view shows.
        if (adapter == null) {
            adapter = new RecommendTestAdapter(getContext());
        }
        return adapter;
    }

    public void saveSelectedExperiments() {

        if (adapter == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();

        // The map is keyed by experiment name, so if two selected entries share one, the later
        // entry in list order wins. For example, selected ("a", "x") then ("a", "y") gives {a: y}.
        for (RecommendTest recommendTest : adapter.getDataList()) {
            if (recommendTest.selected) {
                map.put(recommendTest.experimentName, recommendTest.groupName);
            }
        }

        // The map is stored and the screen closed only when at least one entry was selected;
        // otherwise a toast is shown and the screen stays open.
        if (!map.isEmpty()) {
            AppCore.preferences().put("debug_recommend_test", map);
            ToastUtils.show("设置成功");
            getJActivity().finish();
        } else {
            ToastUtils.show("请选择实验");
        }
    }
}
