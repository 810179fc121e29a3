/*
 * Three-page guide that collects a gender tag, hobby tags and topic subscriptions, then submits
 * them together. setupPages builds the pages, and pages change only through setCurrentItem in
 * onNextClicked, which moves forward, and in the overridden finish, which moves back. Tags fetched
 * once in initViews are split by type between the gender and hobby pages, and the topic page takes
 * its tag ids from getSelectedTagIds. On the last page the button submits through GuideApi;
 * onFollowDone then posts GuideFinishedEvent and closes the activity.
 */
package com.weltatix.jike.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.event.GuideFinishedEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.lib.common.EmptySubscriber;
import com.weltatix.jike.lib.common.ToastUtils;
import com.weltatix.jike.model.api.GuideApi;
import com.weltatix.jike.model.bean.HobbyTagBean;
import com.weltatix.jike.ui.activity.base.JikeActivity;
import com.weltatix.jike.ui.adapter.ViewPagerAdapter;
import com.weltatix.jike.view.widget.JikeViewPager;
import com.weltatix.jike.view.widget.guidePager.GuidePagerDimens;
import com.weltatix.jike.view.widget.guidePager.GuidePagerGenderLayout;
import com.weltatix.jike.view.widget.guidePager.GuidePagerHobbyLayout;
import com.weltatix.jike.view.widget.guidePager.GuidePagerTopicLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GuidePagerActivity extends JikeActivity {

    /**
     * Written by the gender page when a gender is picked and read by the hobby page through
     * getSelectedColor; it stays 0 until then.
     */
    int selectedColor;
    @BindView(R.id.lay_pager_btn)
    View mLayBtn;
    @BindView(R.id.tv_pager_text)
    TextView mTvBtn;
    @BindView(R.id.lay_btn_container)
    View mBtnContainer;
    @BindView(R.id.view_pager)
    JikeViewPager mPager;
    GuidePagerGenderLayout genderLayout;
    GuidePagerHobbyLayout hobbyLayout;
    GuidePagerTopicLayout tagLayout;
    @BindView(R.id.line_progress_bar)
    ProgressBar mLineProgressBar;
    @BindView(R.id.lay_progress_bar)
    View mProgressBar;

    /**
     * Holds every tag from the API unsplit; buildTagList filters it by type for each page.
     */
    private List<HobbyTagBean> hobbyTags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_pager;
    }

    @Override
    public void initViews() {
        // The button starts disabled until onGenderSelected enables it, and setupPages must run
        // before the tag request because bindHobbyTags writes into genderLayout and hobbyLayout.
        setButtonsEnabled(false);
        setupPages();

        // 重新设置按钮容器的高度
        mBtnContainer.getLayoutParams().height = GuidePagerDimens.get(getContext()).buttonHeight;
        // Changing the LayoutParams height alone does not re-measure the view, so requestLayout is
        // needed for the new height to apply.
        mBtnContainer.requestLayout();

        // 下一步
        RxView.c(mLayBtn).b(this::onNextClicked).b(new EmptySubscriber());
        GuideApi.getHobbyTags().b(this::bindHobbyTags).b(new EmptySubscriber());
    }

    /**
     * Moves one page forward. On the last page it instead submits tag ids and subscribed topics,
     * with the progress bar shown until the reply or the error arrives.
     */
    private void onNextClicked(Void v) {
        int current = mPager.getCurrentItem();
        int last = mPager.getAdapter().getCount() - 1;
        if (current < last) {
            mPager.setCurrentItem(current + 1, true);
        } else if (current == last) {
            // The progress bar is hidden on both the reply and the error path, so a failed submit
            // does not leave it on screen.
            mProgressBar.setVisibility(View.VISIBLE);
            GuideApi.submitGuide(getSelectedTagIds(), tagLayout.getSubscribedTopics())
                    .b(success -> { mProgressBar.setVisibility(View.GONE); })
                    .a(throwable -> { mProgressBar.setVisibility(View.GONE); })
                    .b(success -> success)
                    .b(this::onFollowDone)
                    .b(new EmptySubscriber());
        }
    }

    /**
     * Calls the superclass finish directly, skipping this class's page-back override, so the
     * activity closes even though the pager sits on its last page.
     */
    private void onFollowDone(Boolean aBoolean) {
        EventBusHelper.getEventBus().d(new GuideFinishedEvent());
        GuidePagerActivity.super.finish();
        ToastUtils.show("已为你成功关注一批主题");
    }

    private void bindHobbyTags(List<HobbyTagBean> tagBeen) {
        hobbyTags.addAll(tagBeen);
        // Only GENDER and HOBBY tags reach a page; tags of any other type stay unused in
        // hobbyTags.
        genderLayout.setHobbyTags(buildTagList("GENDER"));
        hobbyLayout.setHobbyTags(buildTagList("HOBBY"));
    }

    private List<HobbyTagBean> buildTagList(String type) {
        ArrayList<HobbyTagBean> tagList = new ArrayList<>();
        // Fills tagList with the hobbyTags whose type equals the argument; calling equals on the
        // argument means a null bean.type simply fails to match.
        Observable.a(hobbyTags).b(bean -> type.equals(bean.type)).c(tagList::add);
        return tagList;
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("");
    }

    /**
     * Each finish call steps one page back and closes the activity only from page 0. From page 2
     * the hobby choices are kept, while moving from page 1 to page 0 clears them with
     * hobbyLayout.reset().
     */
    @Override
    public void finish() {
        int current = mPager.getCurrentItem();
        if (current == 0) {
            super.finish();
        } else {
            mPager.setCurrentItem(current - 1, true);
            if (current == 1) {
                hobbyLayout.reset();
            }
        }
    }

    private void setupPages() {
        genderLayout = new GuidePagerGenderLayout(getContext()) {
            @Override
            protected void onGenderSelected(int color) {
                setButtonsEnabled(true);
                selectedColor = color;
            }
        };

        hobbyLayout = new GuidePagerHobbyLayout(getContext()) {
            @Override
            protected int getSelectedColor() {
                return selectedColor;
            }

            @Override
            protected void onSelectionChanged() {
                // With no hobby selected the button reads "随便看看", and otherwise it reads "下一步";
                // onPageSelected applies the same rule when page 1 is entered.
                mTvBtn.setText(getSelectedTags().isEmpty() ? "随便看看" : "下一步");
            }

        };

        tagLayout = new GuidePagerTopicLayout(getContext()) {
            @Override
            public void onLoaded() {
                setButtonsEnabled(true);
            }

            @Override
            protected List<String> getTagIds() {
                // Read at request time, so the topics match whatever gender and hobbies are
                // selected when page 2 loads.
                return getSelectedTagIds();
            }
        };

        List<View> pages = new ArrayList<>();
        pages.add(genderLayout);
        pages.add(hobbyLayout);
        pages.add(tagLayout);

        ViewPagerAdapter adapter = new ViewPagerAdapter(pages);
        mPager.setCanScroll(false);
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Fills the bar in proportion to the page, using integer division: with 3 pages,
                // positions 0, 1 and 2 give 33, 66 and 100.
                mLineProgressBar.setProgress((position + 1) * 100 / mPager.getAdapter().getCount());
                switch (position) {
                    case 0:
                        mTvBtn.setText("下一步");
                        setButtonsEnabled(genderLayout.getSelectedTag() != null);
                        break;
                    case 1:
                        mTvBtn.setText(hobbyLayout.getSelectedTags().isEmpty() ? "随便看看" : "下一步");
                        setButtonsEnabled(true);
                        break;
                    case 2:
                        mTvBtn.setText("选好了，继续浏览");
                        // The button is enabled only if topics are already loaded; otherwise it
                        // stays disabled until onLoaded fires after loadTopics.
                        setButtonsEnabled(tagLayout.isLoaded());
                        tagLayout.loadTopics();
                        break;
                }
            }
        });
    }

    /**
     * Builds a fresh list on every call, with the gender tag id first if one is chosen, followed
     * by the selected hobby ids; it is empty when nothing is selected.
     */
    final List<String> getSelectedTagIds() {
        List<String> selectedTagIds = new ArrayList<>();
        //gender
        if (genderLayout.getSelectedTag() != null) {
            selectedTagIds.add(genderLayout.getSelectedTag().id);
        }
        //hobby
        Observable.a(hobbyLayout.getSelectedTags()).c(hobbyTagBean -> selectedTagIds.add(hobbyTagBean.id));
        return selectedTagIds;
    }

    /**
     * The container and its label are enabled together so that both show the same state.
     */
    private void setButtonsEnabled(boolean isEnabled) {
        mLayBtn.setEnabled(isEnabled);
        mTvBtn.setEnabled(isEnabled);
    }
}
