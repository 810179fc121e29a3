/*
 * Shows a dismissible card that leads to tag selection. onCreate registers on the event bus,
 * inflates the card and loads its background image from the quickConfigImage config. It attaches
 * one handler to the card, which opens the tag guide and records two tracking events, and one to
 * the close view, which calls close. close also runs on any TagSelectedEvent: it hides the card,
 * calls UserTagApi.setGuideShown(false), and removes the USER_TAG_GUIDE section from the cached
 * home section list. onDestroy unregisters from the bus, pairing with the registration here.
 */
package com.weltatix.jike.business.main.ui.agent;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.ImageView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.lifecycle.BindLifecycleOperator;
import com.weltatix.jike.core.subscriber.DefaultSubscriber;
import com.weltatix.jike.event.TagSelectedEvent;
import com.weltatix.jike.business.main.ui.agent.base.AgentHost;
import com.weltatix.jike.business.main.ui.agent.base.BaseAgent;
import com.weltatix.jike.net.api.ClickTracker;
import com.weltatix.jike.net.api.EventTracker;
import com.weltatix.jike.net.api.SuggestionApi;
import com.weltatix.jike.net.api.UserTagApi;
import com.weltatix.jike.data.discover.SectionBean;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.global.JApp;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.lib.image.loader.ImageLoader;
import com.weltatix.jike.view.widget.AnimHelper;

import org.greenrobot.eventbus.Subscribe;

@Keep
public class DiscoverUserTagGuideAgent extends BaseAgent {

    public DiscoverUserTagGuideAgent(AgentHost parent, SectionBean data) {
        super(parent, data);
    }

    @Override
    public void onCreate() {
        // This registration must be undone in onDestroy; otherwise the bus keeps the agent and
        // onEvent can still run close.
        EventBusHelper.register(this);

        View view = host.getActivity().getLayoutInflater().inflate(R.layout.layout_home_user_tag_guide, getRootView(), true);
        ImageView imageView = (ImageView) ViewUtils.findView(view, R.id.iv_user_guide_bg);
        // The config request is bound to the activity's lifecycle, and the returned URL is loaded
        // into the background ImageView.
        SuggestionApi.getConfig("quickConfigImage")
                .a(BindLifecycleOperator.bindLifecycle((com.trello.rxlifecycle.b.a.a_2) host.getActivity()))
                .b(imageUrl -> ImageLoader.with(host.getActivity()).load(imageUrl).into(imageView))
                .b(new DefaultSubscriber());

        View tvClose = view.findViewById(R.id.iv_close);
        com.d.a.b.a_2.d(view)
                .b(aVoid -> {
                    IntentRouter.openTagGuide((Context) host.getActivity());
                    ClickTracker.track("hobby_tag_guide_entry");
                    EventTracker.track("HOME_GUIDE_ENTRY");
                })
                .b(new DefaultSubscriber());
        com.d.a.b.a_2.d(tvClose)
                .b(aVoid -> close())
                .b(new DefaultSubscriber());
    }

    /**
     * Reached from the close view's handler and from onEvent; it can run more than once, and each
     * run hides the card and rewrites the cache again.
     */
    private void close() {
        AnimHelper.hide(getRootView());
        UserTagApi.setGuideShown(false).b(new DefaultSubscriber());

        JApp.getServiceContext().readCache("JikeCachesFile",
                "home_sections",
                SectionBean.class)
                .b(sectionBeen -> {
                    // Removal relies on SectionBean.equals treating this freshly built bean as
                    // equal to the stored guide entry; if nothing matches, the list is written
                    // back unchanged.
                    sectionBeen.remove(new SectionBean("USER_TAG_GUIDE"));
                    // Writing the trimmed list back keeps the guide out of the home sections the
                    // next time they are read from the cache.
                    JApp.getServiceContext().writeCache("JikeCachesFile", "home_sections", sectionBeen);
                })
                .b(new DefaultSubscriber());
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onEvent(TagSelectedEvent tagSelectedEvent) {
        close();
    }

}
