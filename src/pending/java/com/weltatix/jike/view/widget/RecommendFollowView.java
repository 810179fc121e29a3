/*
 * A compound view that shows a subscribe or subscribed label next to a progress bar and acts as a
 * SubscribeStateListener. All three constructors lead to init, which inflates the layout and binds
 * the fields through RecommendFollowView_ViewBinding. init also attaches a DefaultEffect and gives
 * the label a stroked background. getFollowObservable returns the view's click stream with a
 * lambda that turns loading on and disables the view. setSubscribed turns loading off again and
 * sets the label and icon. needStopProgressAfterSetText controls whether setSubscribed ends
 * loading.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.core.ui.widget.BaseCustomView;
import com.weltatix.jike.core.util.ViewObservables;
import com.weltatix.jike.lib.view.DisplayUtils;
import com.weltatix.jike.lib.view.ViewUtils;
import com.weltatix.jike.lib.view.drawable.StrokeDrawableBuilder;
import com.weltatix.jike.ui.presenter.SubscribePresenter.SubscribeStateListener;
import com.weltatix.jike.widget.effect.DefaultEffect;
import com.weltatix.jike.widget.effect.EffectHelper;

import io.reactivex.h_2;

public class RecommendFollowView extends BaseCustomView implements SubscribeStateListener {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;

    /**
     * Defaults to true. When it is false, setSubscribed leaves the progress bar showing and the
     * view disabled until showLoading(false) is called.
     */
    private boolean needStopProgressAfterSetText = true;


    public RecommendFollowView(Context context) {
        this(context, null);
    }

    public RecommendFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_discover_follow, this);
        // In the layout editor, init returns right after inflating, so the binding, the effect and
        // the background are skipped and the bound fields stay null.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
        EffectHelper.attach(this, new DefaultEffect());

        // The stroke width of 0.5dp is converted to pixels so it scales with screen density, and
        // the stroke color comes from the divider gray resource.
        ViewUtils.setBackground(tvSubscribe, new StrokeDrawableBuilder(ContextCompat.c(getContext(), R.color.jike_divider_gray)).strokeWidth(DisplayUtils.dp2px(0.5f)).radius(Integer.MAX_VALUE));
    }


    @Override
    public h_2<Object> getFollowObservable() {
        return ViewObservables.clicks(this).b(o -> showLoading(true));
    }

    @Override
    public void setSubscribed(String name, Boolean subscribed) {
        // Loading ends before any of the checks below, so even a call with a null subscribed value
        // re-enables the view.
        if (needStopProgressAfterSetText) {
            showLoading(false);
        }
        // The label changes only when name is null or differs from the current label text. A null
        // subscribed value leaves the label unchanged.
        if (name == null || !name.equals(tvSubscribe.getText().toString())) {
            if (subscribed == null) {
                return;
            }
            if (subscribed) {
                tvSubscribe.setText(R.string.subscribed);
                tvSubscribe.setCompoundDrawables(null, null, null, null);
                tvSubscribe.setCompoundDrawablePadding(0);
            } else {
                tvSubscribe.setText(R.string.subscribe);
                Drawable drawable = ContextCompat.a(tvSubscribe.getContext(), R.drawable.ic_common_subscribe_follow_small);
                int drawableSize = tvSubscribe.getResources().getDimensionPixelOffset(R.dimen.recommend_message_subscribe_button_left_drawable_size);
                // setCompoundDrawables draws nothing for a drawable whose bounds are not set, so
                // the icon is given a square of the dimension size first.
                drawable.setBounds(0, 0, drawableSize, drawableSize);
                tvSubscribe.setCompoundDrawables(drawable, null, null, null);
                tvSubscribe.setCompoundDrawablePadding(tvSubscribe.getResources().getDimensionPixelOffset(R.dimen.recommend_message_subscribe_button_left_drawable_padding));
            }
        }
    }

    /**
     * true shows the progress bar and disables this view; false hides the bar through
     * VisibilityHelper and re-enables the view.
     */
    public void showLoading(boolean b) {
        if (b) {
            progressBar.setVisibility(VISIBLE);
            this.setEnabled(false);
        } else {
            VisibilityHelper.hide(progressBar);
            this.setEnabled(true);
        }
    }

    public void setNeedStopProgressAfterSetText(boolean needStopProgressAfterSetText) {
        this.needStopProgressAfterSetText = needStopProgressAfterSetText;
    }
}
