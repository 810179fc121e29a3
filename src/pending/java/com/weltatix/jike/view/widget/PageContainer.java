/*
 * Hosts a banner ViewPager, which must be its first child, and relays the container's own touches
 * to it. Each event is shifted so that the down point lands on the container's centre. A tap that
 * moves less than the touch slop becomes a step to the previous or next page, depending on which
 * half of the screen it hit. For BannerAdapter pagers, the current page's gradient overlay is
 * hidden while a finger is down and shown again on release or cancel.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.util.ScreenUtil;
import com.weltatix.jike.ui.adapter.BannerAdapter;
import com.weltatix.jike.util.ViewUtil;

public class PageContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
  private ViewPager pager;
  boolean scrolling = false;
  /**
   * Centre of the container, refreshed on every size change.
   */
  private android.graphics.Point offset = new Point();
  private Point touchDownPoint = new Point();
  private float downRawX, downRawY;
  private int touchSlop;
  /**
   * Page whose gradient was hidden on press, so the same page's gradient is restored even if the
   * pager has moved since.
   */
  private int currentPage;

  public PageContainer(Context context) {
    super(context);
    init();
  }

  public PageContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Children are not clipped, so pages may draw outside the container's bounds.
    setClipChildren(false);
    setLayerType(LAYER_TYPE_SOFTWARE, null);
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    try {
      pager = (ViewPager) getChildAt(0);
      pager.addOnPageChangeListener(this);
    } catch (Exception e) {
      throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    offset.x = w / 2;
    offset.y = h / 2;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float minContentWidth = getResources().getDimension(R.dimen.banner_width);
    // The height is forced to a fixed fraction of the banner width whatever the parent allows: a
    // width of 1000 px gives 464 px.
    int minContentHeight = (int) (minContentWidth * 0.4642857f);
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(minContentHeight, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      // ACTION_DOWN falls through into default, so both a press and a move hide the gradient.
      case MotionEvent.ACTION_DOWN:
        touchDownPoint.x = (int) ev.getX();
        touchDownPoint.y = (int) ev.getY();
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
      default:
        setGradualVisible(false);
        break;
      // ACTION_UP falls through into ACTION_CANCEL, so the gradient is shown again after a tap or
      // a drag.
      case MotionEvent.ACTION_UP:
        boolean click = Math.sqrt(Math.pow(Math.abs(ev.getRawX() - downRawX), 2)
          + Math.pow(Math.abs(ev.getRawY() - downRawY), 2)) < touchSlop;
        if (click) {
          // A tap reaches the pager as a cancel, so the pager handles the page step below and not
          // a release.
          ev.setAction(MotionEvent.ACTION_CANCEL);
          int curPager = pager.getCurrentItem();
          // A tap right of the screen's midpoint moves forward one page, and any other tap moves
          // back one.
          int offsetPager = ev.getRawX() > (ScreenUtil.getScreenWidth()) / 2 ? 1 : -1;
          pager.setCurrentItem(curPager + offsetPager);
        }
      case MotionEvent.ACTION_CANCEL:
        setGradualVisible(true);
        break;
    }
    // Every event gets the same shift as the down point: in a 400×200 container, a down at (10,
    // 20) arrives at (200, 100).
    ev.offsetLocation(this.offset.x - this.touchDownPoint.x, this.offset.y - this.touchDownPoint.y);
    return this.pager.dispatchTouchEvent(ev);
  }

  private void setGradualVisible(boolean show) {
    // Pagers with other adapters have no gradient to toggle.
    if (pager.getAdapter() instanceof BannerAdapter) {
      BannerAdapter adapter = (BannerAdapter) pager.getAdapter();
      if (!show) {
        currentPage = pager.getCurrentItem();
      }
      GradualRelativeLayout layGradual = (GradualRelativeLayout) ViewUtil.findView(adapter.getItemView(currentPage),
          R.id.lay_gradual);
      if (show) {
        layGradual.showGradual();
      } else {
        layGradual.hideGradual();
      }
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // The container is redrawn on every scroll frame while the pager is not idle.
    if (this.scrolling) {
      invalidate();
    }
  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // 0 is ViewPager's idle state.
    this.scrolling = state != 0;
  }
}
