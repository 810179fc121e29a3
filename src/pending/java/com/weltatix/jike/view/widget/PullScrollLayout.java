/*
 * Nested-scrolling parent that lets its scrolling child, the target, be pulled beyond its ends.
 * Scroll the child cannot use at the top opens the header, or stretches targetHeader when no
 * header can be pulled; at the bottom it opens the footer. Growth is half the leftover distance,
 * and onNestedPreScroll takes back scroll in the other direction until the opened part is closed.
 * When the nested scroll stops, finishScroll either hands a pull that reached the threshold to the
 * listener, disabling pulls until enablePull, or starts the handler loop that shrinks the open
 * part back. state records which part is open, and the direction guards keep a gesture from
 * switching parts.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.Styleable;

public class PullScrollLayout extends LinearLayout implements NestedScrollingParent {

  /**
   * Values of state, naming which part the current gesture has pulled open.
   */
  public static final int NONE = 0;
  public static final int SCROLL_HEADER = 1;
  public static final int SCROLL_FOOTER = 2;
  public static final int SCROLL_TARGET = 3;

  protected View target;
  protected View header;
  protected View footer;
  protected View targetHeader; //  你可以通过拉伸该 View 实现视差头图效果
  private Handler handler;

  private NestedScrollingParentHelper parentHelper;
  @Nullable
  private PullScrollListener listener;

  /**
   * One tenth of the layout height: a pull at least this far reaches the threshold.
   */
  private int threshold = 0;
  private int headerMaxHeight;
  private int footerMaxHeight;
  /**
   * Natural height of targetHeader, taken on first layout; updateTargetHeight never shrinks it
   * below this.
   */
  int targetHeaderHeight;
  int state = NONE;
  /**
   * Pixels removed per animation tick, set by finishScroll.
   */
  int scrollStep;
  private int layoutHeight = 0;
  private boolean headerPullable, footerPullable;
  private boolean enabled = true;

  public PullScrollLayout(Context context) {
    super(context);
    readAttributes(context, null);
  }

  public PullScrollLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  public PullScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    if (attrs != null) {
      TypedArray arr = context.obtainStyledAttributes(attrs, Styleable.PullScrollLayout);
      // Attribute indices 0 and 1 are read as headerPullable and footerPullable, both false when
      // the attribute is absent.
      headerPullable = arr.getBoolean(0, false);
      footerPullable = arr.getBoolean(1, false);
      arr.recycle();
    }
    this.parentHelper = new NestedScrollingParentHelper(this);
    // 逐步收回被拉出的 View，直到恢复原状
    handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(android.os.Message msg) {
        // A step of 0 falls back to 15 px, so the loop always makes progress.
        int delta = scrollStep == 0 ? 15 : scrollStep;
        switch (msg.what) {
          case 0:
            switch (state) {
              case SCROLL_HEADER:
                if (!canPullHeader()) {
                  break;
                }
                if (getHeaderHeight() != 0) {
                  // Clamped at 0, and the loop reposts itself every 10 ms until the height reaches
                  // 0: with scrollStep 10, a 180 px header closes in 18 ticks.
                  layoutHeader(Math.max(0, getHeaderHeight() - delta));
                  handler.sendEmptyMessageDelayed(0, 10);
                } else {
                  handler.removeMessages(0);
                  state = NONE;
                }
                break;
              case SCROLL_FOOTER:
                if (!canPullFooter()) {
                  break;
                }
                if (getFooterHeight() != 0) {
                  layoutFooter(Math.max(0, getFooterHeight() - delta));
                  handler.sendEmptyMessageDelayed(0, 10);
                } else {
                  handler.removeMessages(0);
                  state = NONE;
                }
                break;
              case SCROLL_TARGET:
                if (!canPullTarget()) {
                  break;
                }
                if (targetHeader.getHeight() != targetHeaderHeight) {
                  updateTargetHeight(-delta);
                  // Reposted with no delay; updateTargetHeight clamps at targetHeaderHeight, which
                  // is the height that ends this loop.
                  handler.sendEmptyMessage(0);
                } else {
                  handler.removeMessages(0);
                  state = NONE;
                }
                break;
              default:
                //不进行处理
            }
            break;
        }
      }
    };
  }

  final boolean canPullHeader() {
    return (listener == null || listener.isHeaderEnabled()) && header != null;
  }

  final boolean canPullFooter() {
    return (listener == null || listener.isFooterEnabled()) && footer != null;
  }

  final boolean canPullTarget() {
    // A stretchable targetHeader is used only when no header can be pulled.
    return !canPullHeader() && targetHeader != null;
  }

  public final void setPullScrollListener(PullScrollListener listener) {
    this.listener = listener;
  }

  /**
   * An id outside the four roles assigns nothing but still adds the view when addToContainer is
   * set.
   */
  public void setPullView(View view, @IdRes int pullViewId, boolean addToContainer) {
    switch (pullViewId) {
      case R.id.pull_header:
        this.header = view;
        break;
      case R.id.pull_footer:
        this.footer = view;
        break;
      case R.id.pull_target:
        this.target = view;
        break;
      case R.id.pull_target_header:
        this.targetHeader = view;
        break;
    }
    if (addToContainer) {
      addView(view);
    }
  }

  public int getLayoutHeight() {
    return layoutHeight;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    target = findViewById(R.id.pull_target);
    targetHeader = findViewById(R.id.pull_target_header);
    header = findViewById(R.id.pull_header);
    footer = findViewById(R.id.pull_footer);
    // Collapses header and footer as soon as the views are found, so they start hidden.
    this.reset();
  }

  /**
   * Leaves enabled untouched, so pulls disabled by a release stay off until enablePull.
   */
  public void reset() {
    this.state = NONE;
    layoutHeader(0);
    layoutFooter(0);
    handler.removeMessages(0);
  }

  public void enablePull() {
    this.enabled = true;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
        MeasureSpec.EXACTLY);
    int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
        MeasureSpec.EXACTLY);
    if (target != null) {
      // The target fills the padded content area exactly.
      target.measure(widthSpec, heightSpec);
    }
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child != target) {
        // Other children get an unlimited height, so header and footer report their natural
        // heights, which onLayout records as their maximums.
        child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      }
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int targetWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    int left = getPaddingLeft();
    int right = left + targetWidth;

    // The target keeps its current top, so a pull offset survives a relayout.
    int targetTop = target != null ? target.getTop() : 0;
    int targetBottom = targetTop + (target != null ? target.getMeasuredHeight() : 0);
    if (target != null) {
      target.layout(left, targetTop, right, targetBottom);
    }
    // Each maximum is taken only while it is still 0, which normally means the first layout.
    if (headerMaxHeight == 0) {
      headerMaxHeight = header != null ? header.getMeasuredHeight() : 0;
    }
    if (footerMaxHeight == 0) {
      footerMaxHeight = footer != null ? footer.getMeasuredHeight() : 0;
    }
    if (targetHeaderHeight == 0) {
      targetHeaderHeight = targetHeader != null ? targetHeader.getMeasuredHeight() : 0;
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    layoutHeight = h;
    threshold = layoutHeight / 10;
  }

  @Override
  protected final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    handler.removeMessages(0);
  }

  @Override
  public final boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
    // Only pure vertical nested scrolls are accepted, and none while pulls are disabled.
    return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL && enabled;
  }

  @Override
  public final void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
    this.parentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
  }

  @Override
  public final void onStopNestedScroll(View target) {
    this.parentHelper.onStopNestedScroll(target);
    this.finishScroll(false);
  }

  @Override
  public final void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    if (!enabled) {
      return;
    }
    handler.removeMessages(0);
    // Negative leftover means the child is at its top and the finger is still pulling down; a
    // gesture that opened the footer cannot open the header. Leftover -40 grows the header by 20,
    // capped at getHeaderMaxHeight.
    if (dyUnconsumed < 0 && state != SCROLL_FOOTER) {
      if (canPullHeader()) {
        state = SCROLL_HEADER;
        layoutHeader(Math.min(getHeaderHeight() - dyUnconsumed / 2, getHeaderMaxHeight()));
      } else if (canPullTarget()) {
        state = SCROLL_TARGET;
        updateTargetHeight(-dyUnconsumed / 2);
      }
    } else if (dyUnconsumed > 0 && state != SCROLL_HEADER && state != SCROLL_TARGET) {
      // State becomes SCROLL_FOOTER only when a footer can be pulled.
      if (canPullFooter()) {
        state = SCROLL_FOOTER;
        layoutFooter(Math.min(getFooterHeight() + dyUnconsumed / 2, getFooterMaxHeight()));
      }
    }
  }

  @Override
  public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
    if (!enabled) {
      return;
    }
    handler.removeMessages(0);
    switch (state) {
      case SCROLL_HEADER:
        if (dy <= 0 || !canPullHeader()) {
          break;
        }
        if (getHeaderHeight() == 0) {
          break;
        }
        // Reversing direction closes the header before the child scrolls: with a 30 px header and
        // dy 50, dy becomes 30, the header shrinks to 15, and all 30 are consumed.
        dy = getHeaderHeight() > dy ? dy : getHeaderHeight();
        layoutHeader(Math.min(getHeaderHeight() - dy / 2, getHeaderMaxHeight()));
        consumed[1] = dy; // 设置拉伸距离，如果设置为 dy，则不会滚动。
        break;
      case SCROLL_FOOTER:
        if (dy >= 0 || !canPullFooter()) {
          break;
        }
        // Mirror of the header case with negative dy, clamped to the footer height.
        dy = Math.abs(dy) < getFooterHeight() ? dy : -getFooterHeight();
        layoutFooter(Math.min(getFooterHeight() - Math.abs(dy) / 2, getFooterMaxHeight()));
        consumed[1] = -Math.abs(dy);
        break;
      case SCROLL_TARGET:
        if (dy <= 0 || !canPullTarget() || targetHeader.getHeight() == targetHeaderHeight) {
          break;
        }
        // Consumption is limited to how far the header is still stretched beyond its natural
        // height.
        dy = targetHeader.getHeight() - targetHeaderHeight > dy ? dy :
            targetHeader.getHeight() - targetHeaderHeight;
        updateTargetHeight(-dy / 2);
        consumed[1] = dy;
        break;
      default:
        //Do Nothing;
    }
  }

  @Override
  public final boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
    // Returns false, so the child always performs the fling itself.
    return false;
  }

  @Override
  public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
    boolean shouldBlockFling = false;
    // A fling is blocked while the header or footer is open.
    if (canPullHeader()) {
      shouldBlockFling = getHeaderHeight() != 0;
    }
    if (canPullFooter()) {
      shouldBlockFling = shouldBlockFling || getFooterHeight() != 0;
    }
    return shouldBlockFling;
  }

  @Override
  public final int getNestedScrollAxes() {
    return parentHelper.getNestedScrollAxes();
  }

  public int getHeaderHeight() {
    return header != null ? header.getHeight() : 0;
  }

  public int getFooterHeight() {
    return footer != null ? footer.getHeight() : 0;
  }

  public void layoutHeader(int height) {
    if (header != null) {
      // The header is measured and placed at exactly the requested height, and the target is
      // pushed down by the same amount.
      header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
      header.layout(0, 0, getWidth(), height);
      if (target != null) {
        target.layout(0, height, getWidth(), getHeight() + height);
      }
      if (listener != null) {
        // Integer division: the result is 1 or more only once the header height has reached
        // threshold; with threshold 120, 130 px gives 1.
        float offset = getHeaderHeight() / threshold;
        listener.onHeaderThreshold(offset >= 1);
      }
    }
  }

  public void layoutFooter(int height) {
    if (footer != null) {
      footer.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
      footer.layout(0, getHeight() - height, getWidth(), getHeight());
      if (target != null) {
        // The footer sits on the bottom edge, and the target is moved up by its height.
        target.layout(0, -height, getWidth(), getHeight() - height);
      }
      if (listener != null) {
        float offset = getFooterHeight() / threshold;
        listener.onFooterThreshold(offset >= 1);
      }
    }
  }

  public void updateTargetHeight(int dy) {
    if (targetHeader != null) {
      // Kept between the natural height and the full layout height.
      int height = Math.min(targetHeader.getHeight() + dy, layoutHeight);
      height = Math.max(targetHeaderHeight, height);
      targetHeader.getLayoutParams().height = height;
      targetHeader.requestLayout();
    }
  }

  /**
   * immediately skips the release callbacks and always animates the pull back.
   */
  public void finishScroll(boolean immediately) {
    switch (state) {
      case SCROLL_HEADER:
        if (canPullHeader()) {
          // A releasable header hands control to the listener and returns without animating, so it
          // stays open until the listener resets it.
          if (getHeaderHeight() >= threshold && headerPullable && !immediately && listener != null) {
            enabled = false;
            state = NONE;
            listener.onHeaderRelease(this);
            return;
          }
          // Sets the step so the close takes about 18 ticks; a header below 18 px gives 0, which
          // the handler replaces with 15.
          scrollStep = getHeaderHeight() / 18;
        }
        break;
      case SCROLL_FOOTER:
        if (canPullFooter()) {
          if (getFooterHeight() >= threshold && footerPullable && !immediately && listener != null) {
            enabled = false;
            state = NONE;
            listener.onFooterRelease(this);
            return;
          }
          scrollStep = getFooterHeight() / 18;
        }
        break;
      case SCROLL_TARGET:
        if (canPullTarget()) {
          scrollStep = (targetHeader.getHeight() - targetHeaderHeight) / 18;
        }
        break;
      default:
        //Do Nothing;
    }
    // Restarts the collapse loop from scratch, removing any tick already queued.
    if (state != NONE) {
      handler.removeMessages(0);
      handler.sendEmptyMessageDelayed(0, 10);
    }
  }

  protected int getHeaderMaxHeight() {
    // A pullable header may open to the full layout height; otherwise it stops at its natural
    // height.
    return !headerPullable ? headerMaxHeight : layoutHeight;
  }

  protected int getFooterMaxHeight() {
    return !footerPullable ? footerMaxHeight : layoutHeight;
  }

}
