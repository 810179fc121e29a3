/*
 * Shows a fading overlay card with a rounded panel, a top-cropped illustration, a blue go button
 * with a white right arrow, and a close icon. All styling happens once, at construction, and the
 * view starts GONE. setVisible and show fade it in and out through TextAnimationHelper, with the
 * visible field tracking the requested state. Callers react to the go button through goWebClicks.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.fastglide.request.ImageRequests;
import com.weltatix.jike.R;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.lib.image.load.transform.CenterCropTransform;
import com.weltatix.jike.lib.image.load.transform.RadiusTransform;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.DrawableTinter;
import com.weltatix.jike.lib.util.RoundRectHelper;
import com.weltatix.jike.view.widget.TextAnimationHelper;

import io.reactivex.h_2;

public class VideoGoWebIndicator extends FrameLayout {

  /**
   * Last state requested through setVisible; it starts false to match the GONE set in initView.
   */
  private boolean visible;

  @BindView(R.id.lay_go_web)
  View mLayGoWeb;
  @BindView(R.id.tv_go)
  TextView mTvGo;
  @BindView(R.id.iv_img)
  ImageView mIvImg;
  @BindView(R.id.iv_go_web_close)
  ImageView mIvClose;


  public VideoGoWebIndicator(Context context) {
        this(context, null);
    }

  public VideoGoWebIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

  public VideoGoWebIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

  private void initView() {
        inflate(getContext(), R.layout.layout_video_go_web, this);
        // In the layout editor nothing is bound or styled, and the view is not hidden, so the
        // inflated layout shows as is.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
            RoundRectHelper.setRoundedBackground(mLayGoWeb, -1);

            ImageRequests.with(getContext())
                    .load(R.drawable.illustration_video_hint)
                    .transform(new RadiusTransform(DensityUtil.dpToPx(4.0F), new CenterCropTransform().alignTop().build()))
                    .into(mIvImg);

            RoundRectHelper.setRoundedBackgroundWithRadius(mTvGo, ContextCompat.getColor(getContext(), R.color.soft_blue), DensityUtil.dpToPx(3.0F));

            // setCompoundDrawables draws each drawable at its current bounds, so the tinted arrow
            // is given a 7 × 12 dp box before it is attached.
            Drawable drawableRight = DrawableTinter.getTintedDrawable(mTvGo.getContext(), R.drawable.ic_common_arrow_right, ContextCompat.getColor(getContext(), R.color.white));
            drawableRight.setBounds(0, 0, DensityUtil.dpToPx(7.0F), DensityUtil.dpToPx(12.0F));

            mTvGo.setCompoundDrawables(null, null, drawableRight, null);
            // The close icon goes through setVisible(false), keeping the visible flag in step with
            // the fade.
            RxViews.clicks(mIvClose).e(v -> this.setVisible(false));
            setVisibility(GONE);
        }
    }

  public void setVisible(boolean visible) {
        // A disabled indicator ignores both showing and hiding, and a request for the current
        // state starts no second animation.
        if (!isEnabled() || this.visible == visible) {
            return;
        }
        this.visible = visible;

        if (this.visible) {
            TextAnimationHelper.show(this);
        } else {
            TextAnimationHelper.hide(this);
        }
    }

  public h_2<Object> goWebClicks() {
        return RxViews.clicks(mTvGo);
    }

  public void show() {
        if (!isEnabled()) {
            return;
        }

        setVisible(true);
    }
}
