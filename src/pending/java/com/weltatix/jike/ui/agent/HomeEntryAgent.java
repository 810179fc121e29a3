/*
 * Home-screen agent for two image entry buttons bound with Butter Knife. refresh chains the
 * "home_entries" cache loader onto the SectionApi entry stream and ties it to the root view's
 * lifecycle. It then passes the result through allEntriesValid before showEntries. showEntries
 * reveals the entry layout, loads a rounded-corner local icon for each known url and attaches a
 * click stream to each button. A click tracks the entry and opens its url through Router.
 */
package com.weltatix.jike.ui.agent;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.weltatix.jike.R;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.util.RxTransformers;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.lib.util.UiHandler;
import com.weltatix.jike.lib.framework.EmptySubscriber;
import com.weltatix.jike.lib.framework.image.ImageLoader;
import com.weltatix.jike.lib.framework.image.ImageOptions;
import com.weltatix.jike.lib.framework.image.transformation.RoundCornerTransformation;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.SectionApi;
import com.weltatix.jike.model.bean.HomeEntryBean;
import com.weltatix.jike.model.bean.SectionBean;
import com.weltatix.jike.ui.agent.base.Agent;
import com.weltatix.jike.ui.agent.base.AgentHost;

import java.util.List;

/**
 * 首页的两个入口按钮（话题榜、分类）
 */
public class HomeEntryAgent extends Agent {

    /**
     * The id order sets the index, so entry i of the loaded list goes to the view for
     * home_entry_i.
     */
    @BindViews({R.id.home_entry_0, R.id.home_entry_1})
    List<ImageView> mEntryViews;
    @BindView(R.id.lay_home_entry)
    View mLayHomeEntry;

    public HomeEntryAgent(AgentHost host, SectionBean section) {
        super(host, section);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        View view = View.inflate(host.activity(), R.layout.layout_home_entry, getRootView());
        ButterKnife.bind(this, view);
    }

    @Override
    public void refresh() {
        // The cache loader is chained on every refresh, whatever is already showing.
        SectionApi.getHomeEntries()
                .e(LocalCache.load("home_entries", HomeEntryBean.class))
                .a(RxTransformers.bindLifecycle((com.e.a.a.a.a_2) UiHandler.lifecycleProvider(getRootView().getContext())))
                .b(this::allEntriesValid)
                .b(this::showEntries)
                .b(new EmptySubscriber());
    }

    /**
     * Returns true only for exactly mEntryViews.size() entries, two here, that all pass isValid.
     * Three valid entries give false, two entries with one invalid give false, and an empty list
     * gives false.
     */
    Boolean allEntriesValid(List<HomeEntryBean> list) {
        if (list.size() == mEntryViews.size()) {
            for (HomeEntryBean entry : list) {
                if (!entry.isValid()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    void showEntries(List<HomeEntryBean> entries) {
        // One options object is shared by both icons, with the corner radius read from a dimension
        // resource.
        ImageOptions options = ImageOptions.builder()
                .transformations(new BitmapTransformation[]{new RoundCornerTransformation(mLayHomeEntry.getContext(),
                        mLayHomeEntry.getResources().getDimension(R.dimen.home_entry_pic_round_radius))})
                .placeholder(R.color.image_place_holder)
                .build();

        mLayHomeEntry.setVisibility(View.VISIBLE);
        for (int i = 0; i < entries.size(); i++) {
            String url = entries.get(i).url;
            ImageView entryView = mEntryViews.get(i);
            // A url other than the two known ones leaves the image untouched, but the button still
            // gets a click handler below.
            if ("jike://topicrank".equals(url)) {
                ImageLoader.display(entryView, R.drawable.ic_home_entry_rank, options);
            } else if ("jike://category".equals(url)) {
                ImageLoader.display(entryView, R.drawable.ic_home_entry_category, options);
            }
            // url and entryView are captured for each iteration, so each button's click stream
            // opens its own entry.
            com.c.a.b.a_2.c(entryView)
                    .b(aVoid -> onEntryClick(url, entryView, aVoid))
                    .b(new EmptySubscriber());
        }
    }

    /**
     * Only the two known urls are tracked, but any non-empty url is opened through Router; a null
     * or empty url opens nothing.
     */
    static void onEntryClick(String url, ImageView entryView, Void aVoid) {
        if ("jike://topicrank".equals(url)) {
            EventTracker.trackEntry("HOME_RANK_TOPIC_ENTRY");
        } else if ("jike://category".equals(url)) {
            EventTracker.trackEntry("HOME_CATEGORY_ENTRY");
        }
        if (!TextUtils.isEmpty(url)) {
            Router.open(entryView.getContext(), url);
        }
    }

}
