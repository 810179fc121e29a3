/*
 * Home-screen agent that shows editor-recommended topic groups, each in its own
 * HomeTopicListPresenter inside a FrameLayout stacked in a vertical LinearLayout. refresh gets the
 * groups from SectionApi and chains the cached copy while no groups are held. onTopicsLoaded then
 * replaces the held groups, trims presenters beyond the new count and rebinds each group by index.
 * Presenters are reused by position, so bindTopic builds a frame and presenter only for indexes
 * not yet covered. onStop saves the groups under CACHE_KEY, the key that refresh loads from.
 * onCreate must run first, since it creates the container that the frames go into.
 */
package com.weltatix.jike.ui.agent;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.weltatix.jike.lib.util.RxTransformers;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.lib.util.UiHandler;
import com.weltatix.jike.lib.framework.EmptySubscriber;
import com.weltatix.jike.model.api.SectionApi;
import com.weltatix.jike.model.bean.EditorRecommendTopicBean;
import com.weltatix.jike.model.bean.SectionBean;
import com.weltatix.jike.ui.agent.base.Agent;
import com.weltatix.jike.ui.agent.base.AgentHost;
import com.weltatix.jike.ui.presenter.HomeTopicListPresenter;
import com.weltatix.jike.ui.presenter.HomeTopicListPresenterBuilder;

import java.util.ArrayList;
import java.util.List;

public class HomeEditorRecommendAgent extends Agent {

    /**
     * The same key is used by save in onStop and by load in refresh, so the cache read back is the
     * last set of groups that was saved.
     */
    private static final String CACHE_KEY = "home_section_editor_recommend";

    /**
     * Groups from the last load. They stay empty until data arrives, and their emptiness decides
     * whether refresh chains the cache.
     */
    private List<EditorRecommendTopicBean> topics = new ArrayList<>();
    /**
     * After onTopicsLoaded, this list is the same size as topics, and presenter i shows group i.
     */
    private List<HomeTopicListPresenter> topicPresenters = new ArrayList<>();
    private LinearLayout container;

    public HomeEditorRecommendAgent(AgentHost host, SectionBean section) {
        super(host, section);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        container = new LinearLayout(host.activity());
        container.setOrientation(LinearLayout.VERTICAL);
        getRootView().addView(container);
    }

    //region action

    private static rx.Observable<List<EditorRecommendTopicBean>> fetchRecommendedTopics() {
        return SectionApi.getRecommendedTopics("EDITOR_RECOMMENDED");
    }

    private static rx.Observable<List<EditorRecommendTopicBean>> loadCachedTopics() {
        return LocalCache.load(CACHE_KEY, EditorRecommendTopicBean.class);
    }

    /**
     * The position must be no greater than topicPresenters.size(). onTopicsLoaded passes indexes
     * from 0 upward, so a new presenter is always appended exactly at that position.
     */
    private void bindTopic(ViewGroup container, EditorRecommendTopicBean bean, int position) {
        HomeTopicListPresenter presenter;
        if (position < topicPresenters.size()) {
            presenter = topicPresenters.get(position);
        } else {
            // Each new frame is appended to the bottom of the container, so the frame order
            // matches the group order.
            FrameLayout presenterItemContainer = new FrameLayout(this.host.activity());
            container.addView(presenterItemContainer);

            presenter = new HomeTopicListPresenterBuilder(this.host.activity(), presenterItemContainer)
                    .setEntryRef("HOME_MORE_EDITOR_REC_ENTRY")
                    .setMoreText("更多")
                    .build();
            topicPresenters.add(presenter);
        }
        // The category id is the group's loadMorePath with a ref query added, for example "/a"
        // becomes "/a?ref=EDITOR_RECOMMENDED_MORE".
        presenter.setCategoryId(bean.loadMorePath + "?ref=EDITOR_RECOMMENDED_MORE");
        // The flag is true only when the group's total count is greater than the topics it
        // carries. For example, count 12 with 5 topics gives true, and count 5 with 5 topics gives
        // false.
        presenter.setTitle(bean.title, bean.count > bean.topics.size());
        presenter.setTopics(bean.topics);
    }
    //endregion


    //region agent

    @Override
    public void onStop() {
        LocalCache.save(CACHE_KEY, topics);
    }

    @Override
    public void onDestroy() {
        // Detaches every presenter still held.
        rx.Observable.a(topicPresenters)
                .c(HomeTopicListPresenter::onDetach);

    }

    @Override
    public void refresh() {
        super.refresh();
        rx.Observable<List<EditorRecommendTopicBean>> remote = fetchRecommendedTopics();
        rx.Observable<List<EditorRecommendTopicBean>> local = loadCachedTopics();

        // The cache is chained only while no groups are held, so only a first load, or a load
        // after an empty result, can take the cached list.
        boolean showCache = local != null && topics.isEmpty();
        if (showCache) {
            remote = remote.e(local);
        }
        remote.a(RxTransformers.bindLifecycle((com.e.a.a.a.a_2) UiHandler.lifecycleProvider(getRootView().getContext())))
                .b(this::onTopicsLoaded)
                .b(new EmptySubscriber());
    }

    void onTopicsLoaded(List<EditorRecommendTopicBean> list) {
        topics.clear();
        topics.addAll(list);

        // Presenters beyond the new group count are detached, e.g. 5 presenters and 3 groups
        // detaches indexes 3 and 4. They are removed from topicPresenters; onDetach takes their
        // frames out of container.
        for (int i = topicPresenters.size() - 1; i >= topics.size(); i--) {
            topicPresenters.remove(i)
                    .onDetach();
        }

        // Binding by index reuses presenter i for group i, and only indexes beyond the trimmed
        // size create new presenters.
        for (int i = 0; i < topics.size(); i++) {
            bindTopic(container, topics.get(i), i);
        }
    }
    //endregion
}
