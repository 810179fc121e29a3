/*
 * Runs a three-page onboarding pager of gender, hobby and topics pages, driven only by one bottom
 * button and the back key. initViews builds the pages, the adapter and page tracking, and then
 * onCreateWithLayout wires the button and fetches hobby tags. The fetched tags are split by type
 * between the gender and hobby pages. The gender page's chosen color is stored in selectedColor
 * and read back by the hobby page. getSubscribedTopicIds merges the gender and hobby selections;
 * both the topics page and the final subscription use it. On the last page the button subscribes
 * those topics and closes the activity once the subscription succeeds.
 */
package com.weltatix.jike.business.main.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.data.discover.HobbyTagDto;
import com.weltatix.jike.event.TopicsSubscribedEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.PageTrackable;
import com.weltatix.jike.lib.helper.ToastUtils;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.TopicSubscriptionApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.adapter.GuidePagerAdapter;
import com.weltatix.jike.view.widget.JViewPager;
import com.weltatix.jike.view.widget.guidepager.GuidePagerGenderLayout;
import com.weltatix.jike.view.widget.guidepager.GuidePagerHobbyLayout;
import com.weltatix.jike.view.widget.guidepager.GuidePagerLayoutParams;
import com.weltatix.jike.view.widget.guidepager.GuidePagerTopicsLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GuidePagerActivity extends JActivity {

    @BindView(R.id.pager)
    JViewPager mPager;
    @BindView(R.id.line_progress_bar)
    ProgressBar mLineProgressBar;
    @BindView(R.id.lay_btn_container)
    View mBtnContainer;
    @BindView(R.id.lay_btn)
    View mLayBtn;
    @BindView(R.id.tv_btn)
    TextView mTvBtn;

    /**
     * Filled once by getHobbyTags in onCreateWithLayout, then partitioned by loadHobbyTags.
     */
    List<HobbyTagDto> hobbyTags = new ArrayList<>();

    GuidePagerGenderLayout genderLayout;
    GuidePagerHobbyLayout hobbyLayout;
    GuidePagerTopicsLayout topicsLayout;

    /**
     * Written by the gender page's onColorChanged and read by the hobby page through
     * getSelectedColor; it stays 0 until a color is chosen.
     */
    private int selectedColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_pager;
    }

    @Override
    public void onCreateWithLayout(Bundle b) {
        // The button starts disabled and is enabled by the gender page's first color change.
        setNextButtonEnabled(false);

        // 设置下一步btn容器的高度
        mBtnContainer.getLayoutParams().height = GuidePagerLayoutParams.get(this).btnContainerHeight;
        mBtnContainer.requestLayout();

        RxViews.clicks(mLayBtn)
                .doOnNext(o -> {
                    int currentItem = mPager.getCurrentItem();
                    int lastItem = mPager.getAdapter().getCount() - 1;
                    // The event name uses a 1-based page number, so a click on page 0 tracks
                    // "hobby_tag_guide_1".
                    EventTracker.track(EventTracker.createEvent(
                            String.format(Locale.US, "hobby_tag_guide_%d", currentItem + 1), getCurrentPageName()));
                    if (currentItem < lastItem) {
                        mPager.setCurrentItem(currentItem + 1, true);
                    } else if (currentItem == lastItem) {
                        // On the last page, only a true result passes the filter, so a failed
                        // subscription leaves the activity open. The event is posted before
                        // finish, while the activity still exists.
                        TopicSubscriptionApi.subscribeTopics(getSubscribedTopicIds(), topicsLayout.getSubscribedTopics())
                                .filter(success -> success)
                                .doOnNext(success -> {
                                    EventBusHelper.post(new TopicsSubscribedEvent());
                                    super.finish();
                                    ToastUtils.show("已为你成功关注一批主题");
                                })
                                .subscribe();
                    }
                })
                .subscribe();

        // setHobbyTags needs genderLayout and hobbyLayout, which initViews has already created.
        TopicSubscriptionApi.getHobbyTags()
                .doOnNext(tags -> {
                    hobbyTags.addAll(tags);
                    genderLayout.setHobbyTags(loadHobbyTags("GENDER"));
                    hobbyLayout.setHobbyTags(loadHobbyTags("HOBBY"));
                })
                .subscribe();
    }

    /**
     * Returns a new list of the tags whose type equals the given string, in fetch order. A tag
     * with a null type never matches, and the list is empty if no tag matches.
     */
    private List<HobbyTagDto> loadHobbyTags(String type) {
        List<HobbyTagDto> originTags = new ArrayList<>();
        Observable.fromIterable(hobbyTags)
                .filter(tag -> type.equals(tag.type))
                .forEach(originTags::add);
        return originTags;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    protected boolean isToolbarVisible() {
        return true;
    }

    /**
     * Page 0 leaves the activity; any later page steps back one page. Going from the hobby page
     * back to the gender page clears hobby selections, so getSubscribedTopicIds no longer includes
     * them.
     */
    @Override
    public void onBackPressed() {
        int currentIndex = mPager.getCurrentItem();
        if (currentIndex == 0) {
            super.onBackPressed();
        } else {
            mPager.setCurrentItem(currentIndex - 1, true);
            if (currentIndex == 1)
                hobbyLayout.clearSelection();
        }
    }

    /** Run by the base right before onCreateWithLayout. */
    @Override
    public void initViews() {
        // Each color change re-enables the button and records the color for the hobby page.
        genderLayout = new GuidePagerGenderLayout(this) {
            @Override
            protected void onColorChanged(int selectedColor) {
                setNextButtonEnabled(true);
                GuidePagerActivity.this.selectedColor = selectedColor;
            }
        };
        hobbyLayout = new GuidePagerHobbyLayout(this) {
            @Override
            protected void onSelectionChanged() {
                // An empty selection shows "随便看看"; any selection shows "下一步".
                mTvBtn.setText(getSelectedTags().isEmpty() ? "随便看看" : "下一步");
            }

            @Override
            protected int getSelectedColor() {
                return GuidePagerActivity.this.selectedColor;
            }
        };
        topicsLayout = new GuidePagerTopicsLayout(this) {
            @Override
            protected List<String> getTagIds() {
                // The topics page is asked for IDs built from the current gender and hobby
                // choices.
                return getSubscribedTopicIds();
            }

            @Override
            public void onTopicsLoaded() {
                // Enables the button once topics arrive, which covers the case where page 2 was
                // shown before loading finished.
                setNextButtonEnabled(true);
            }
        };
        List<View> views = new ArrayList<>();
        views.add(genderLayout);
        views.add(hobbyLayout);
        views.add(topicsLayout);
        GuidePagerAdapter adapter = new GuidePagerAdapter(views);

        // With scrolling off, only the button and onBackPressed change pages, so each page's
        // button rules cannot be skipped by swiping.
        mPager.setCanScroll(false);
        mPager.setAdapter(adapter);

        PageTrackable pageInfo = new PageTrackable() {
            @Override
            public String getPageId() {
                String trackPageKey = null;
                // Any index other than 0 to 2 leaves the key null.
                switch (mPager.getCurrentItem()) {
                    case 0:
                        trackPageKey = "QUICK_CONFIG_GENDER";
                        break;
                    case 1:
                        trackPageKey = "QUICK_CONFIG_HOBBY";
                        break;
                    case 2:
                        trackPageKey = "QUICK_CONFIG_TOPICS";
                        break;
                }
                return trackPageKey;
            }

            @Override
            public Map<String, Object> getPageProperties() {
                return null;
            }
        };

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                EventTracker.track(pageInfo);
                // Integer division over three pages gives 33, 66 and 100; for example, position 1
                // gives 2*100/3 = 66.
                mLineProgressBar.setProgress((position + 1) * 100 / mPager.getAdapter().getCount());
                switch (position) {
                    case 0:
                        mTvBtn.setText("下一步");
                        // The gender page is passable only once a tag is selected.
                        setNextButtonEnabled(genderLayout.getSelectedTag() != null);
                        break;
                    case 1:
                        mTvBtn.setText(hobbyLayout.getSelectedTags().isEmpty() ? "随便看看" : "下一步");
                        // The hobby page is always passable because an empty selection is allowed.
                        setNextButtonEnabled(true);
                        break;
                    case 2:
                        mTvBtn.setText(R.string.guide_page_topics_button_text);
                        // The button stays disabled until topics are loaded; load() runs on every
                        // visit, and onTopicsLoaded enables the button later.
                        setNextButtonEnabled(topicsLayout.isLoaded());
                        topicsLayout.load();
                        break;
                }
            }
        });

        // Tracks the first page here, because onPageSelected is not called for the initial page.
        EventTracker.track(pageInfo);
    }

    /**
     * Builds a fresh list each call: the gender tag ID first, if one is chosen, then the hobby tag
     * IDs in selection order. Duplicates are not removed.
     */
    final List<String> getSubscribedTopicIds() {
        List<String> topicIds = new ArrayList<>();
        if (genderLayout.getSelectedTag() != null) {
            topicIds.add(genderLayout.getSelectedTag().id);
        }
        Observable.fromIterable(hobbyLayout.getSelectedTags())
                .forEach(tag -> topicIds.add(tag.id));
        return topicIds;
    }

    /**
     * Both the container and its label are toggled, so the click target and the text state always
     * match.
     */
    private void setNextButtonEnabled(boolean enabled) {
        mLayBtn.setEnabled(enabled);
        mTvBtn.setEnabled(enabled);
    }
}
