/*
 * Shows a banner package: a header with the banner picture, name and intro, above a paged list of
 * the package's topics. The banner comes from the launching intent or, if only its id was passed,
 * is fetched before anything is bound. bindBanner builds the list, header and action bar content,
 * then starts the first load. Every scroll reports the list's vertical offset to
 * updateScrollProgress, which sets the action bar's progress and expands or collapses it. The top
 * button hands quickReturn a listener that resets the header and action bar once scrolling stops
 * at the top.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.model.api.BannerApi;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.bean.BannerObject;
import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.ui.activity.base.SwipeBackActivity;
import com.weltatix.jike.ui.adapter.TopicAdapter;
import com.weltatix.jike.util.ActivityUtil;
import com.weltatix.jike.util.ImageUtil;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jike.view.holder.TopicViewHolder;
import com.weltatix.jike.view.listener.ActionBarListener;
import com.weltatix.jike.view.widget.CustomActionBar;
import com.weltatix.jike.view.widget.HeaderView;
import com.weltatix.jikelib.subscriber.DefaultSubscriber;
import com.weltatix.jikelib.util.DimensionUtil;
import com.weltatix.jikelib.util.ScreenUtil;

import java.util.List;

import rx.Observable;

/**
 * Shows the topics of a banner package below a banner header.
 */
public class PackageActivity extends SwipeBackActivity {
    /**
     * Subtracted from the banner height to get the scroll distance over which the action bar
     * progress runs from 0 to 1.
     */
    private static final int actionBarHeight = DimensionUtil.dp2px(56F);
    private static final int titleOffset = DimensionUtil.dp2px(20F);

    ImageView bannerPicture;
    View bannerInfo;
    TextView bannerIntroView;
    TextView bannerNameView;
    HeaderView header;
    private BannerObject banner;
    private CustomActionBar actionBar;
    /**
     * Set from the screen width in bindBanner; if it is still zero while scrolling, the height of
     * list item 0 is used.
     */
    private int bannerHeight;
    /**
     * Guards showActionBarTitle so collapse runs once until hideActionBarTitle or resetToTop
     * clears it.
     */
    private boolean actionBarShown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_custom_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        banner = ActivityUtil.getBanner(getIntent());

        actionBar = new CustomActionBar(findViewById(R.id.action_bar_parent), new ActionBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onShareClick() {
                // Share does nothing while the banner is still being fetched by id.
                if (banner != null) {
                    ActivityUtil.shareBanner(PackageActivity.this, banner);
                }
            }

            @Override
            public void onTopClick() {
                // recyclerView stays null until bindBanner runs, so the top button does nothing
                // before the banner arrives.
                if (recyclerView != null) {
                    quickReturn(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // Resets only when scrolling has come to rest with a vertical scroll
                            // of zero, not on every state change.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getScrollY() == 0) {
                                resetToTop();
                            }
                        }
                    });
                }
            }
        });

        if (banner != null) {
            bindBanner(banner);
        } else {
            // only the id was passed, so the banner is loaded first
            String packageId = ActivityUtil.getBannerId(getIntent());
            BannerApi.getInstance().getBanner(packageId)
                    .b(this::updateBanner)
                    .b(new DefaultSubscriber());
        }
    }

    /**
     * Keeps the fetched banner in the field so the share button works, then binds it like a banner
     * passed in the intent.
     */
    final void updateBanner(BannerObject p) {
        banner = p;
        bindBanner(banner);
    }

    private void bindBanner(BannerObject banner) {
        recyclerView = new JikeRecyclerView<TopicObject>(this) {
            @Override
            protected Observable<List<TopicObject>> createRequest(int page) {
                // Requests the topics of this banner's topicIds one page at a time, using the page
                // number the list passes in.
                return TopicApi.getInstance().getTopics(banner.topicIds, page);
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateScrollProgress(recyclerView.computeVerticalScrollOffset());
            }
        });

        topicAdapter = new TopicAdapter(this, R.layout.list_item_topic) {
            @Override
            protected boolean hasHeader() {
                return true;
            }
        };

        header = new HeaderView(this, R.layout.header_banner_topic);
        topicAdapter.setHeaderViewHolder(new TopicViewHolder(header) {
            @Override
            public void bind(int position) {
                super.bind(position);
                if (bannerInfo != null) {
                    // Moves bannerInfo by the negative of the header item's vertical translation,
                    // so a 30 px shift of the item moves the info back by 30 px.
                    bannerInfo.setTranslationY(-itemView.getTranslationY());
                }
            }
        });
        recyclerView.setAdapter(topicAdapter);

        bannerPicture = (ImageView) header.findView(R.id.banner_picture);
        // the banner keeps a fixed ratio to the screen width
        bannerHeight = (int) (ScreenUtil.getScreenWidth() * 0.46875F);
        bannerPicture.getLayoutParams().height = bannerHeight;
        bannerPicture.requestLayout();
        bannerInfo = header.findView(R.id.banner_info);
        bannerIntroView = (TextView) header.findView(R.id.banner_intro);
        bannerNameView = (TextView) header.findView(R.id.banner_name);

        ImageUtil.loadWithPlaceholder(banner.pictureUrl, bannerPicture, R.drawable.banner_placeholder);
        actionBar.loadBackground(this, banner.pictureUrl, 100, 60);
        bannerIntroView.setText(banner.getIntro());
        bannerNameView.setText(banner.getName());
        actionBar.setTitle(banner.getName());

        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        container.addView(recyclerView);

        // Runs last, after the adapter is set and the list is in the container, so the first page
        // loads into a complete view.
        recyclerView.refresh();
    }

    private void updateScrollProgress(int scrollY) {
        LinearLayoutManager layoutManager = recyclerView.getLinearLayoutManager();
        // Progress and title only follow the offset while the header is the first visible item;
        // otherwise the bar is expanded.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            bannerHeight = bannerHeight != 0 ? bannerHeight : layoutManager.findViewByPosition(0).getHeight();
            if (scrollY <= 0) {
                actionBar.setProgress(0.0F);
            } else if (scrollY < bannerHeight - actionBarHeight) {
                // With bannerHeight 506 and actionBarHeight 168 px, the range is 338, so scrollY
                // 169 gives 169 / 338 = 0.5.
                float ratio = scrollY / (float) (bannerHeight - actionBarHeight);
                actionBar.setProgress(ratio);
            } else {
                actionBar.setProgress(1.0F);
            }
            // The cutoff lies titleOffset plus the name view's height beyond the end of the
            // progress range; with the numbers above, titleOffset 60 and a 40 px name, it is 338 +
            // 60 + 40 = 438.
            if (scrollY < bannerHeight - actionBarHeight + titleOffset + bannerNameView.getHeight()) {
                showActionBarTitle();
            } else {
                hideActionBarTitle();
            }
        } else {
            hideActionBarTitle();
        }
    }

    private void showActionBarTitle() {
        if (actionBar.isExpanded() && !actionBarShown) {
            actionBar.collapse();
            actionBarShown = true;
        }
    }

    private void hideActionBarTitle() {
        // Calls expand only when the bar is collapsed, so repeated scroll events do not expand it
        // again.
        if (!actionBar.isExpanded()) {
            actionBar.expand();
            actionBarShown = false;
        }
    }

    /**
     * Puts the action bar, header offset and scale back to their starting values and clears the
     * collapse guard before jumping the list to position 0.
     */
    private void resetToTop() {
        actionBar.reset();
        header.setOffset(0.0F);
        header.setScale(1.0F);
        actionBarShown = false;
        recyclerView.scrollToPosition(0);
    }
}
