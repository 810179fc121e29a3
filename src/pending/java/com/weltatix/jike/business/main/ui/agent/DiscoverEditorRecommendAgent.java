/*
 * Shows a vertical stack of editor-recommended topic sections, one DiscoverTopicListPresenter per
 * EditorRecommendBean. refresh fetches the list from EditorApi and also draws on the cache while
 * mData is still empty. Each result replaces mData, drops surplus presenters, and updates or
 * creates the rest in index order. onStop writes mData under the same cache key that getCache
 * reads. onCreate must run first because it builds mSectionContainer, which the refresh result
 * fills.
 */
package com.weltatix.jike.business.main.ui.agent;

import android.support.annotation.Keep;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.weltatix.jike.core.lifecycle.BindLifecycleOperator;
import com.weltatix.jike.core.subscriber.DefaultSubscriber;
import com.weltatix.jike.business.main.ui.DiscoverTopicListPresenter;
import com.weltatix.jike.business.main.ui.agent.base.AgentHost;
import com.weltatix.jike.business.main.ui.agent.base.BaseAgent;
import com.weltatix.jike.net.api.EditorApi;
import com.weltatix.jike.data.discover.EditorRecommendBean;
import com.weltatix.jike.data.discover.SectionBean;
import com.weltatix.jike.global.JApp;
import com.weltatix.jike.lib.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Keep
public class DiscoverEditorRecommendAgent extends BaseAgent {
    /**
     * Index-aligned with mData: presenter i renders section i, and after each result its size
     * equals mData's size.
     */
    private List<DiscoverTopicListPresenter> mPresenters = new ArrayList<>();
    /**
     * Last list received; onStop saves it, and refresh checks whether it is empty to decide if the
     * cache is used.
     */
    private List<EditorRecommendBean> mData = new ArrayList<>();

    private LinearLayout mSectionContainer;

    public DiscoverEditorRecommendAgent(AgentHost parent, SectionBean data) {
        super(parent, data);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mSectionContainer = new LinearLayout(host.getActivity());
        mSectionContainer.setOrientation(LinearLayout.VERTICAL);
        // Holds one FrameLayout per section, so sections stack vertically in the order of mData.
        getRootView().addView(mSectionContainer);
    }

    /**
     * Reuses the presenter at index if there is one; otherwise it appends a new FrameLayout to
     * rootView and adds a matching presenter. Because callers walk indices upward from 0, a new
     * index always equals mPresenters.size(), which keeps both lists aligned.
     */
    private void updateInternalSection(ViewGroup rootView, EditorRecommendBean data, int index) {
        DiscoverTopicListPresenter presenter;
        if (index < mPresenters.size()) {
            presenter = mPresenters.get(index);
        } else {
            FrameLayout section = new FrameLayout(host.getActivity());
            rootView.addView(section);
            presenter = new DiscoverTopicListPresenter.Builder(host.getActivity(), section)
                    .setTrackingCode("HOME_MORE_EDITOR_REC_ENTRY")
                    .setMoreText("更多")
                    .build();
            mPresenters.add(presenter);
        }
        // The bean's loadMorePath gets a fixed ref parameter appended, e.g. /topics becomes
        // /topics?ref=EDITOR_RECOMMENDED_MORE.
        presenter.setMoreTarget(data.loadMorePath + "?ref=EDITOR_RECOMMENDED_MORE");
        // The second argument is true only when the server count exceeds the topics delivered:
        // count 12 with 8 topics gives true, 8 of 8 gives false.
        presenter.setTitle(data.title, data.count > data.topics.size());
        presenter.showTopics(data.topics);
    }

    private Observable<List<EditorRecommendBean>> getEditorTopics() {
        return EditorApi.getRecommended("EDITOR_RECOMMENDED");
    }

    /**
     * Reads the list that onStop stores under JikeCachesFile and home_section_editor_recommend.
     */
    private Observable<List<EditorRecommendBean>> getCache() {
        return JApp.getServiceContext()
                .readCache("JikeCachesFile"
                        , "home_section_editor_recommend"
                        , EditorRecommendBean.class);
    }

    @Override
    public void onStop() {
        // Saves whatever list is current, which is empty if no result has arrived yet.
        JApp.getServiceContext().writeCache("JikeCachesFile"
                , "home_section_editor_recommend"
                , mData);
    }

    @Override
    public void onDestroy() {
        Observable.a(mPresenters).c(DiscoverTopicListPresenter::destroy);
    }

    @Override
    public void refresh() {
        super.refresh();
        Observable<List<EditorRecommendBean>> network = getEditorTopics();
        Observable<List<EditorRecommendBean>> cache = getCache();
        // The cache is only brought in while nothing has been shown; once mData holds a result,
        // later refreshes use the network alone.
        if (cache != null && mData.isEmpty()) {
            network = network.e(cache);
        }
        // The cast requires the root view's context to unwrap to this lifecycle type, and it
        // throws otherwise.
        network.a(BindLifecycleOperator.bindLifecycle(
                (com.trello.rxlifecycle.b.a.a_2) ContextUtil.unwrap(getRootView().getContext())))
                .b(data -> {
                    // The list is replaced rather than merged, so each emission fully defines the
                    // sections shown.
                    mData.clear();
                    mData.addAll(data);
                    // Presenters past the new data size are destroyed, e.g. 3 presenters and 2
                    // sections destroys index 2. They are removed from mPresenters; destroy takes
                    // their section views out of the layout.
                    for (int i = mPresenters.size() - 1; i >= mData.size(); i--) {
                        mPresenters.remove(i).destroy();
                    }
                    for (int i = 0; i < mData.size(); i++) {
                        updateInternalSection(mSectionContainer, mData.get(i), i);
                    }
                })
                .b(new DefaultSubscriber());

    }
}
