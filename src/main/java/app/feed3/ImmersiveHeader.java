/*
 * Drives a header bar that sits under the status bar. The constructor looks up its views, sizes
 * them to the status bar inset and wires click streams; later calls toggle a bottom panel and
 * adjust the shadow and dim layers. show() and hide() slide the bottom panel by the status bar
 * height and share the shown flag and hideRunnable: hide() posts the runnable 300 ms later to make
 * the panel invisible, and show() removes that runnable first. The back view finishes the hosting
 * Activity, while the avatar, content container and shadow view run the callback.
 */
package app.feed3;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.core.JikeRouter;
import app.scheduling.ActivityPoster;
import app.util.ContextUtils;
import app.util.ScreenMetrics;
import app.util.StatusBarUtils;
import app.util.StringResUtils;

import kotlin.Unit;

import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.CoreActivity;
import com.weltatix.jike.library.widget.view.DimImageView;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

public class ImmersiveHeader {

    private UserCardView controller;
    /**
     * Static, so it is read once when the class loads and shared by all instances; it is used both
     * for sizing and as the slide distance.
     */
    private static final int statusBarHeight = StatusBarUtils.getTopInset();
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            bottomPanel.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Guards show() and hide(), so each animates only on a real change of state.
     */
    private boolean shown = false;
    private View backView;
    private View rootView;
    private ImageView avatarView;
    /** The bar's one action (TopicActivity: scroll back to the top; HashTagDetailActivity: back). */
    private Function0<Unit> callback;
    private RelativeLayout contentContainer;

    private boolean initiallyVisible;
    private View shadowView;
    private DimImageView dimImage;
    private RelativeLayout bottomPanel;

    public ImmersiveHeader(View rootView, Function0<Unit> callback, boolean isFirstItem) {
        this.rootView = rootView;
        this.callback = callback;
        shadowView = rootView.findViewById(R.id.viewShadow);
        View header = rootView.findViewById(R.id.header);
        dimImage = rootView.findViewById(R.id.ivDim);
        backView = rootView.findViewById(R.id.back_view);
        avatarView = rootView.findViewById(R.id.civAvatar);
        avatarView.setVisibility(isAvatarEnabled() ? View.VISIBLE : View.GONE);
        contentContainer = rootView.findViewById(R.id.rlContentContainer);
        bottomPanel = rootView.findViewById(R.id.rlBottomPanel);
        controller = new UserCardView(bottomPanel, true);
        initiallyVisible = isFirstItem;
        if (!isFirstItem) {
            // Only the first item starts with its shadow visible; others begin fully transparent
            // until setShadowAlpha or show() raises it.
            shadowView.setAlpha(0);
        }
        bindClicks();

        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // Root height is the action-bar size plus the status bar inset, and the dim image covers
        // just the inset; the requestLayout calls below apply both changed params.
        params.height = StringResUtils.getColorById(R.dimen.ruler_size_action_bar) + statusBarHeight;
        ViewGroup.LayoutParams params2 = dimImage.getLayoutParams();
        params2.height = statusBarHeight;

        header.setPadding(0, ScreenMetrics.getStatusBarHeight(), 0, 0);
        rootView.requestLayout();
        dimImage.requestLayout();
    }

    public boolean isAvatarEnabled() {
        return true;
    }

    private void finishActivity(Unit unit) throws Exception {
        Context context = ContextUtils.unwrapContext(backView.getContext());
        if (context instanceof Activity) {
            ((Activity) context).finish();
        } else {
            // Thrown inside doOnNext, this ends the back-button click stream with an error.
            throw new IllegalStateException("action bar context is not Activity context");
        }
    }

    private void onSecondaryClick(Object v) throws Exception {
        // isAvatarEnabled is public and can be overridden, so a subclass returning false turns
        // avatar and content taps into no-ops.
        if (isAvatarEnabled()) {
            callback.invoke();
        }

    }

    private void onPrimaryClick(Unit vu) throws Exception {
        callback.invoke();
    }

    private void bindClicks() {
        RxView.clicks(backView)
                .doOnNext(this::finishActivity)
                .subscribe();
        JikeRouter.bindHomeLongClick(backView);

        // One consumer serves both the avatar and the content container, so both taps behave the
        // same.
        Consumer<Object> secondaryClick = this::onSecondaryClick;
        RxView.clicks(avatarView)
                .doOnNext(secondaryClick)
                .subscribe();
        RxView.clicks(contentContainer)
                .doOnNext(secondaryClick)
                .subscribe();

        RxView.clicks(shadowView)
                .doOnNext(this::onPrimaryClick)
                .subscribe();
    }

    public void setDimVisible(boolean isDim) {
        dimImage.setVisibility(isDim ? View.VISIBLE : View.GONE);
    }

    public void hide() {
        if (shown) {
            shown = false;
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomPanel, "translationY", 0, statusBarHeight);
            animator.setAutoCancel(true);
            animator.start();
            // Delayed by 300 ms so the panel goes invisible after the slide, which runs for the
            // animator default length; show() removes this runnable if it comes first.
            ActivityPoster.postDelayed(bottomPanel.getContext(), hideRunnable, 300);
        }
    }

    public void setShadowAlpha(float offset) {
        float shadowAlphaStart = 0.7f;
        // Maps offset 0.7..1 onto alpha 0..1: offset 0.85 gives (0.85 - 0.7) / 0.3 = 0.5, and 1.0
        // gives 1.
        float shadowAlpha = (offset - shadowAlphaStart) / (1 - shadowAlphaStart);
        shadowView.setAlpha(shadowAlpha);
    }

    public void setDimDrawable(Drawable drawable) {
        dimImage.setImageDrawable(drawable);
    }

    public void setDimColor(int color) {
        dimImage.setDimColor(color);
    }

    public void setTitle(String title) {
        controller.bindTitle(title);
    }

    public void setContent(View view) {
        contentContainer.setVisibility(View.VISIBLE);
        avatarView.setVisibility(View.GONE);
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentContainer.addView(view, p);
    }

    public void show() {
        // A hide still pending from hide() is cancelled, so the panel stays visible.
        Activity activity = ContextUtils.getActivity(bottomPanel.getContext());
        // The pending hide is removed only when the host is a CoreActivity.
        if (activity instanceof CoreActivity) {
            ((CoreActivity) activity).removeCallbacks(hideRunnable);
        }
        if (shown) return;
        shown = true;
        bottomPanel.setVisibility(View.VISIBLE);
        // Slides up from the status bar height to zero, the reverse of hide().
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomPanel, "translationY", statusBarHeight, 0);
        animator.setAutoCancel(true);
        animator.start();
        // Showing the panel also makes the shadow fully opaque.
        setShadowAlpha(1.0f);
    }
}
