/*
 * Shows a horizontal card of recommended users inside a container: load fetches them, binds them,
 * and animates the container open. Scrolling past the end or tapping the menu animates it shut.
 * The constructor inflates the card into the container, replacing whatever it held. Expanding and
 * collapsing resize the container and the anchor view together over 200 ms, from sizes read when
 * each animation starts. The collapsing flag, shared between animateExpand and its end listener,
 * keeps a second collapse from starting until the first one ends.
 */
package com.weltatix.jike.bu.personal.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.feed.ui.horizontal.UserRecommendViewHolder;
import com.weltatix.jike.library.data.server.meta.recommend.UserRecommend;
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity;

import app.analytics.AnalyticsEventSource;
import app.lifecycle2.AnimatorCallbacks;
import app.lifecycle2.AnimatorListener;
import app.api.UserApi2;
import ui.binding.OverScrollBinding;
import app.collections.FeedHost;
import functional.Consumer;
import io.reactivex.Observable;
import app.page.ContentTrackingKt;
import app.theme.DimensionsKt;
import app.util.ContextUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import app.util.RxUtils;

public class RecommendUserCard2 {

    private UserRecommendViewHolder cardHolder;
    private ViewGroup container;
    private View anchorView;
    private final String source;

    /**
     * Full expanded height in pixels: 93dp plus a dimension resource, e.g. 186px plus that
     * resource at density 2.
     */
    private int containerHeight;

    /**
     * True from the start of a collapse until its end callback runs.
     */
    private boolean collapsing;

    public RecommendUserCard2(ViewGroup c, View anchor, String s) {
        this.container = c;
        this.anchorView = anchor;
        this.source = s;
        containerHeight = DimensionsKt.viewDipToPx(container, 93) + ResourceUtils.getDimen(2131165373);
        // Card holder whose item view comes from the over_scroll layout; its overrides route views
        // to that layout's binding and turn load-more and menu taps into a collapse.
        cardHolder = new UserRecommendViewHolder(LayoutInflater.from(container.getContext())
                .inflate(R.layout.over_scroll, container, false), new FeedHost.Default()) {

            private OverScrollBinding binding;

            // Binds lazily on first use, then reuses the same binding for every getter.
            private OverScrollBinding getBinding() {
                if (binding == null) {
                    binding = OverScrollBinding.bind(itemView);
                }
                return binding;
            }

            @Override
            protected void loadMoreIfNeeded() {
                animateExpand(false);
            }

            @Override
            public ViewGroup getRecyclerContainer() {
                return getBinding().scrollLayout;
            }

            @Override
            public RelativeLayout getContainer() {
                return getBinding().container;
            }

            @Override
            public View getAnchorView() {
                return getBinding().icon;
            }

            @Override
            public TextView getTitleView() {
                return getBinding().label;
            }

            @Override
            protected void showDesignMenu(View trigger) {
                animateExpand(false);
            }

            @Override
            protected void bindItem(UserRecommend oldData, UserRecommend newData, int pos) {
                super.bindItem(oldData, newData, pos);
                // Tags the recommend itself and each of its items with ref_type USER and ref_id
                // set to the source passed to the constructor, then sets a fixed title.
                Consumer<AnalyticsEventSource> consumer = it -> {
                    it.putEventProperty("ref_type", "USER");
                    it.putEventProperty("ref_id", s);
                };
                consumer.accept(newData);
                Observable.fromIterable(getItems()).forEach(consumer::accept);
                getTitleView().setText("为你推荐有趣的即友");
            }

            @Override
            public TextView getSubtitleView() {
                return null;
            }
        };
        cardHolder.initialize();
        c.removeAllViews();
        c.addView(cardHolder.itemView);
    }

    /**
     * Filter predicate for load, dropping responses with no users.
     */
    private static boolean hasItems(UserRecommend recommend) throws Exception {
        return !recommend.items().isEmpty();
    }

    /**
     * The page reference is applied before binding so the bound data carries it; binding then
     * expands the card.
     */
    private void bindRecommend(RgGenericActivity activity, UserRecommend data) throws Exception {
        ContentTrackingKt.applyPageRef(data, activity);
        cardHolder.bind(data, 0);
        animateExpand(true);
    }

    private void animateExpand(boolean expand) {
        // if container is showing
        if (expand && container.isShown()) {
            return;
        }
        if (!expand) {
            if (collapsing) {
                return;
            }
            collapsing = true;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200);
        // Anchor size and margin are captured once, before the animator starts, so each frame
        // offsets from these start values rather than compounding.
        int anchorHeight = anchorView.getHeight();
        int anchorWidth = anchorView.getWidth();
        int anchorTopMargin = ((ViewGroup.MarginLayoutParams) anchorView.getLayoutParams()).topMargin;
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // Expanding grows the height from 0 to containerHeight; collapsing runs the same
            // fraction in reverse, from containerHeight down to 0.
            container.getLayoutParams().height = (int) (containerHeight * (expand ? fraction : 1 - fraction));
            container.requestLayout();

            ViewGroup.MarginLayoutParams anchorParams = ((ViewGroup.MarginLayoutParams) anchorView.getLayoutParams());
            // At the end of an expand the anchor is 40dp smaller in width and height and its top
            // margin 10dp smaller; a collapse adds the same amounts. E.g. at density 2 a 100px
            // anchor ends at 20px after an expand.
            int horiMargin = (int) (DimensionsKt.viewDipToPx(container, 40) * fraction);
            int topMargin = (int) (DimensionsKt.viewDipToPx(container, 10) * fraction);
            // scale and translate anchor view
            anchorParams.height = expand ? anchorHeight - horiMargin : anchorHeight + horiMargin;
            anchorParams.width = expand ? anchorWidth - horiMargin : anchorWidth + horiMargin;
            anchorParams.topMargin = expand ? anchorTopMargin - topMargin : anchorTopMargin + topMargin;
            anchorView.requestLayout();
        });

        animator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible before the first frame so the growing height shows.
                if (expand) {
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden only after the height reaches 0, then the collapse guard is released.
                if (!expand) {
                    container.setVisibility(View.GONE);
                    collapsing = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AnimatorCallbacks.onAnimationCancel(this, animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                AnimatorCallbacks.onAnimationRepeat(this, animation);
            }
        });
        animator.start();
    }

    public void load() {
        // The context must resolve to an RgGenericActivity or the cast throws; the subscription
        // lasts until that activity is destroyed, and only non-empty results reach bindRecommend.
        RgGenericActivity activity = (RgGenericActivity) ContextUtils.getActivity(container.getContext());
        UserApi2.listRelatedUsers(source)
                .filter(RecommendUserCard2::hasItems)
                .doOnNext(data -> bindRecommend(activity, data))
                .as(RxUtils.bindUntilDestroy(activity))
                .subscribe();
    }

}
