/*
 * Home-screen agent for a dismissible user-tag guide card. onCreate registers on the event bus,
 * inflates the card into the root view and wires two click streams: a tap on the card opens the
 * tag guide and tracks the entry, and a tap on the close icon hides it. hideGuide is reached from
 * the close icon or from any UserTagEvent. It hides the root, tells UserTagApi the guide is not
 * visible and removes the USER_TAG_GUIDE section from the cached "home_sections" list. onDestroy
 * unregisters to pair with the register in onCreate.
 */
package com.weltatix.jike.ui.agent;

import android.content.Context;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.event.UserTagEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.lib.framework.EmptySubscriber;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.UserTagApi;
import com.weltatix.jike.model.bean.SectionBean;
import com.weltatix.jike.ui.agent.base.Agent;
import com.weltatix.jike.ui.agent.base.AgentHost;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 首页 usertag 引导板块
 */
public class HomeUserTagGuideAgent extends Agent {

    public HomeUserTagGuideAgent(AgentHost host, SectionBean section) {
        super(host, section);
    }

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
        // With attachToRoot true, inflate returns the root view itself, so the card click stream
        // covers the whole root and the close icon is looked up inside it.
        View view = host.activity().getLayoutInflater().inflate(R.layout.home_user_tag_guide, getRootView(), true);
        View ivClose = view.findViewById(R.id.iv_close);
        com.c.a.b.a_2.c(view)
                .b(this::openTagGuide)
                .b(new EmptySubscriber());
        com.c.a.b.a_2.c(ivClose)
                .b(this::onGuideClicked)
                .b(new EmptySubscriber());
    }

    //region action

    private void openTagGuide(Void nil) {
        Router.openTagGuide((Context) host.activity());
        EventTracker.trackEntry("HOME_GUIDE_ENTRY");
    }

    void onGuideClicked(Void nil) {
        hideGuide();
    }

    private void hideGuide() {
        getRootView().setVisibility(View.GONE);

        // The view is hidden first, and then the API call and the cache edit run as separate
        // streams whose results are ignored.
        UserTagApi.setGuideVisible(false)
                .b(new EmptySubscriber());
        LocalCache.load("home_sections", SectionBean.class)
                .b(HomeUserTagGuideAgent::removeGuideSection)
                .b(new EmptySubscriber());
    }

    private static void removeGuideSection(List<SectionBean> list) {
        // List.remove drops the first element equal to a new SectionBean("USER_TAG_GUIDE"), and
        // the list is saved back under the same key.
        list.remove(new SectionBean("USER_TAG_GUIDE"));
        LocalCache.save("home_sections", list);
    }
    //endregion

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    /**
     * Any UserTagEvent hides the guide by the same path as the close icon.
     */
    @Subscribe
    public void onEvent(UserTagEvent event) {
        hideGuide();
    }

}
