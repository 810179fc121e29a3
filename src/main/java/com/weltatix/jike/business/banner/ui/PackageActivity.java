/*
 * Shows one package: a header with picture, name and intro above a full-width list of its topics,
 * under a custom action bar. handleIntent reads the package id, an optional topic ref and an
 * optional shared element. onCreateWithLayout then builds the action bar, builds the list, starts
 * the first load, and finally runs the enter animation. Each fetch binds the header fields through
 * bindPackage and hands the package's topics to the list. Scrolling passes the list's offset to
 * updateHeader, which fades the action bar in and shows its title only once the name has scrolled
 * past.
 */
package com.weltatix.jike.business.banner.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.banner.anim.ShareAnimator;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.business.main.ui.DiscoverTopicViewHolder;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerCallbacks.ListEvent;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.core.util.ViewInflater;
import app.util.StatusBarUtils;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.data.server.meta.type.banner.Package;
import com.weltatix.jike.glide.request.GlideApp;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.BannerApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.adapter.SimpleItemAdapter;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.share.ShareElement;
import com.weltatix.jike.view.callback.ActionBarCallback;
import com.weltatix.jike.view.widget.ActionBarHelper;
import com.weltatix.jike.view.widget.ListHeaderLayout;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class PackageActivity extends JActivity {

    /**
     * These are computed once when the class loads; scrollRange is the distance over which the
     * action bar fades in, e.g. a 300 px header picture under a 60 px status bar gives 240 px.
     */
    private static final int statusBarHeight = StatusBarUtils.getStatusBarHeight();
    private static final int pictureHeightDefault = (int) AppCore.getContext().getResources().getDimension(R.dimen.package_header_pic_height);
    private static final int scrollRange = pictureHeightDefault - statusBarHeight;
    ImageView pictureView;
    View infoLayout;
    ListHeaderLayout headerLayout;
    TextView introView;
    TextView nameView;
    @BindView(R.id.lay_custom_action_bar_container)
    ViewGroup mContainer;
    private String packageId;
    private ShareElement shareElement;
    private ShareAnimator shareAnimator;
    private ActionBarHelper actionBarHelper;
    /**
     * Offset at which the action bar title appears; it stays 0 until nameView has been laid out
     * and updateHeader can measure it.
     */
    private int titleScrollThreshold;
    private int pictureHeight;
    /**
     * Last package bound from a fetch; it is null until the first load succeeds, so the share
     * button does nothing before then.
     */
    private Package currentPackage;
    /**
     * Optional ref copied onto every fetched topic when non-empty.
     */
    private String topicRef;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_custom_action_bar;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Null when this screen was started without a transition source; startEnterAnimation and
        // bindPackage both branch on that.
        shareElement = intent.getParcelableExtra("shareElement");
        packageId = Navigator.getPackageId(intent);
        topicRef = Navigator.getTopicRef(intent);
        // The intent is accepted unconditionally, even when no package id was passed.
        return true;
    }

    protected boolean isActionBarHidden() {
        return false;
    }

    protected boolean isPageTrackingDisabled() {
        return false;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        // The action bar must exist first, because setupContent hides it and bindPackage sets its
        // title.
        setupActionBar();
        setupContent();

        startEnterAnimation();
    }

    private void setupActionBar() {
        actionBarHelper = new ActionBarHelper(findViewById(R.id.action_bar_parent), new ActionBarCallback() {
            @Override
            public void onShare() {
                if (currentPackage != null) {
                    Navigator.sharePackage(PackageActivity.this, currentPackage);
                }
            }

            @Override
            public void onRetry() {
                // This callback is created before setupContent assigns recyclerView, hence the
                // null guard; after the reload completes, resetHeader returns the header and
                // action bar to their top-of-list state.
                if (null != recyclerView) {
                    finishRefresh(new ListEvent() {
                        @Override
                        public void onComplete(boolean success) {
                            resetHeader();
                        }
                    });
                }
            }
        });
    }

    private void setupContent() {
        recyclerView = new JRecyclerView<Topic>(this) {
            @Override
            protected Observable<List<Topic>> fetchData(int skip) {
                // skip is ignored, so every call requests the same package. doOnNext binds the
                // header fields before map passes the topics on to the list.
                return BannerApi.getPackage(packageId)
                        .doOnNext((Package pkg) -> bindPackage(pkg))
                        .map(pkg -> {
                            List<Topic> topics = pkg.topics;
                            // Runs synchronously over the topics and overwrites each one's ref
                            // only when the intent carried a ref; otherwise the refs from the
                            // server are kept.
                            Observable.fromIterable(topics).forEach(topic -> {
                                if (!TextUtils.isEmpty(topicRef)) {
                                    topic.ref = topicRef;
                                }
                            });
                            return topics;
                        });
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The total scroll offset is used rather than dy, so the header state depends only
                // on the list position.
                updateHeader(recyclerView.computeVerticalScrollOffset());
            }
        });
        // Both holder factories route to createTopicHolder, so every item row is a
        // DiscoverTopicViewHolder inflated from the layout given here, spanning the full width.
        adapter = new SimpleItemAdapter(R.layout.list_item_topic_older) {
            @Override
            protected BaseTopicViewHolder createTopicViewHolder(ViewGroup parent) {
                return createTopicHolder(parent);
            }

            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent) {
                return createTopicHolder(parent);
            }

            protected TopicViewHolder createTopicHolder(ViewGroup parent) {
                return new DiscoverTopicViewHolder(ViewInflater.inflate(parent.getContext(), layoutRes, parent), this);
            }

            @Override
            protected boolean isFullSpan() {
                return true;
            }

        };

        headerLayout = new ListHeaderLayout(this, R.layout.header_package_topic);
        // The header is a topic view holder that wraps the package header layout, and it is added
        // before the adapter is attached to the list.
        getTopicAdapter().addHeader(new TopicViewHolder(headerLayout, getTopicAdapter()) {
            @Override
            public void onBind() {
                super.onBind();
                // infoLayout is assigned only after this header is created, so early binds skip
                // it. Once it is set, its translation is the negative of the header's, which
                // cancels the header's vertical shift for the info block.
                if (infoLayout != null) {
                    //noinspection SuspiciousNameCombination
                    infoLayout.setTranslationY(-itemView.getTranslationY());
                }
            }
        });
        recyclerView.setAdapter(adapter);

        pictureView = (ImageView) headerLayout.findView(R.id.package_picture);
        // The picture height is a fixed 0.46875 of the screen width, e.g. a 1080 px wide screen
        // gives 506 px (the cast truncates 506.25).
        pictureHeight = (int) (ScreenUtils.getScreenWidth() * .46875f);
        pictureView.getLayoutParams().height = pictureHeight;
        pictureView.requestLayout();
        infoLayout = headerLayout.findView(R.id.lay_package_info);
        introView = (TextView) headerLayout.findView(R.id.tv_package_intro);
        nameView = (TextView) headerLayout.findView(R.id.tv_package_name);

        mContainer.addView(recyclerView);

        //先隐藏，在showContent中再显示
        recyclerView.setVisibility(View.INVISIBLE);
        actionBarHelper.setVisibility(View.INVISIBLE);
        mContainer.setBackgroundColor(Color.TRANSPARENT);

        // Starts the first fetch while the list and action bar are still invisible.
        refreshContent();
    }

    private void bindPackage(Package pkg) {
        currentPackage = pkg;

        // 没有过渡元素时，在这里加载图片
        if (shareElement == null) {
            loadPicture(pkg.pictureUrl);
        }

        actionBarHelper.setTitle(pkg.name);
        introView.setText(pkg.intro);
        nameView.setText(pkg.name);
    }

    private void loadPicture(String url) {
        GlideApp.with(getActivity())
                .load(url)
                .centerCrop()
                .placeholder(R.color.image_placeholder)
                .fitCenter()
                .into(pictureView);
        actionBarHelper.loadImage(this, url, 100, 60);
    }

    private void startEnterAnimation() {
        // With a shared element, the picture loads from the element's url right away, and content
        // stays hidden until the animator's callback shows it and starts the animation. Without
        // one, content shows at once and bindPackage loads the picture later.
        if (shareElement != null) {
            // 有过渡元素时，由过渡动画回调显示内容并开始动画
            shareAnimator = new ShareAnimator(this, shareElement, () -> {
                showContent();
                shareAnimator.start();
            });
            loadPicture(shareElement.pictureUrl);
        } else {
            showContent();
        }
    }

    private void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        // Reveals what setupContent hid and switches the container from transparent to the gray
        // background.
        actionBarHelper.show();
        mContainer.setBackgroundColor(ColorUtils.getColor(getActivity(), R.color.jike_background_gray));
    }

    private SimpleItemAdapter getTopicAdapter() {
        // setupContent assigns a SimpleItemAdapter to adapter, and this cast relies on that.
        return (SimpleItemAdapter) adapter;
    }

    private void updateHeader(int scrollOffset) {
        LinearLayoutManager layout = recyclerView.getLinearLayoutManager();
        int firstVisiblePosition = layout.findFirstVisibleItemPosition();
        // Position 0 is the header. While it is the first visible item, the offset still falls
        // within the header; otherwise the header has scrolled off and the title is shown.
        if (firstVisiblePosition == 0) {
            //rv上滑过程第一个childView是header
            pictureHeight = pictureHeight == 0 ? layout.findViewByPosition(0).getHeight() : pictureHeight;

            // With a scrollRange of 240, an offset of 0 gives alpha 0, 120 gives 0.5, and 240 or
            // more gives 1.
            if (scrollOffset <= 0) {
                //没有上滑的时候，header完全激活，隐藏actionBar
                actionBarHelper.setAlpha(0);
            } else if (scrollOffset < scrollRange) {
                //开始上滑了，逐渐显示actionBar的背景
                float ratio = ((float) scrollOffset) / scrollRange;
                actionBarHelper.setAlpha(ratio);

                if (!actionBarHelper.isVisible()) {
                    //如果没有display，需要重写执行
                    actionBarHelper.prepareAlpha(1, 1);
                }
            } else {
                //offset>=scrollRange 完全显示actionBar
                actionBarHelper.setAlpha(1);
            }

            // Measured once, after nameView has a height: the threshold is scrollRange plus the
            // title's top margin plus the name's height. While it is still 0, any non-negative
            // offset shows the title.
            if (titleScrollThreshold == 0 && nameView.getHeight() != 0) {
                titleScrollThreshold = pictureHeightDefault - statusBarHeight +
                        (int) getResources().getDimension(R.dimen.package_header_title_margin_top) +
                        nameView.getHeight();
            }

            if (scrollOffset < titleScrollThreshold) {
                //未滑过nameView位置时，隐藏标题
                actionBarHelper.hideTitle();
            } else {
                //上滑经过nameView位置才显示标题
                actionBarHelper.showTitle();
            }
        } else {
            //header没有完全出现
            actionBarHelper.showTitle();
        }
    }

    private void resetHeader() {
        // Returns the action bar and header to their unscrolled state, then jumps the list back to
        // the top.
        actionBarHelper.reset();
        //noinspection SuspiciousNameCombination
        headerLayout.applyTranslationY(0);
        headerLayout.applyAlpha(1);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public String getCurrentPageName() {
        return "BANNER";
    }

    @Override
    public Map<String, Object> getPageProperties() {
        // Tags page analytics with the package id under extra_id, passed as an alternating
        // key-value array.
        return Analytics.params(new Object[]{"extra_id", packageId});
    }
}
