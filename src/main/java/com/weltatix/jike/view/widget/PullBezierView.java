/*
 * Draws a draggable "sticky" badge overlay: registered TextView badges can be dragged away from
 * their spot and either snap back or explode. When a press lands on a registered item, its text,
 * size and colours are copied onto one shared overlay TextView and the real view is hidden. While
 * dragging, onDraw shrinks the radius with distance and fills two circles joined by a Bezier band.
 * On release, a radius below 9 plays the explosion animation and fires the item's callback;
 * otherwise the original view is shown again.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.util.AnimationUtil;

import app.scheduling.ActivityPoster;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class PullBezierView extends FrameLayout {
  private Paint paint;
  /**
   * anchor is the centre of the pressed item, touch is the finger, and control is their midpoint,
   * which both curves of the band share.
   */
  private float anchorX = 100, anchorY = 100, controlX, controlY;
  private float touchX, touchY;
  private float radius;
  private boolean dragging;
  /**
   * exploded is set once the stretch becomes too thin, which stops the band being drawn; exploding
   * lasts from startExplode until resetBadge and keeps onLayout from moving the overlay.
   */
  private boolean exploded;
  private boolean exploding;
  private TextView badgeText;
  private ImageView badgeImage;
  /**
   * Static, so selectItem's overwrite is seen by every instance.
   */
  private static int defaultRadius = 30;
  private Path path;
  private final List<BadgeItem> items = new ArrayList<>();
  /**
   * Index into items of the badge being dragged, or -1 after a press that hit nothing.
   */
  private int selectedIndex = -1;

  public PullBezierView(Context context) {
    this(context, null);
  }

  public PullBezierView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PullBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    radius = defaultRadius;
    touchX = anchorX;
    touchY = anchorY;
    init();
  }

  private void init() {
    setBackgroundColor(Color.TRANSPARENT);
    initPaint();
    path = new Path();
    initBadge();
    initBadgeImage();
    resetBadge();
  }

  private void initPaint() {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setStrokeWidth(2f);
    paint.setColor(ContextCompat.getColor(getContext(), R.color.soft_blue));
  }

  private void initBadge() {
    badgeText = new TextView(getContext());
    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_new_msg);
    badgeText.setBackground(drawable);
    badgeText.setText("1");
    badgeText.setGravity(Gravity.CENTER);
    badgeText.setTextColor(Color.WHITE);
    badgeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20));
    addView(badgeText, layoutParams);
  }

  private void initBadgeImage() {
    badgeImage = new ImageView(getContext());
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    addView(badgeImage, layoutParams);
  }

  /**
   * The explosion drawable is reloaded here because startExplode reads it back and casts it to
   * AnimationDrawable.
   */
  final void resetBadge() {
    exploding = false;
    badgeImage.setVisibility(INVISIBLE);
    badgeImage.setImageDrawable(null);
    badgeImage.setImageResource(R.drawable.explode_badge);
    badgeText.setVisibility(INVISIBLE);
    exploded = false;
    radius = defaultRadius;
  }

  /**
   * Posting defers item creation to the view's message queue, after its pending layout, so the
   * item is built from the view's laid-out state.
   */
  public void showBadge(@NonNull TextView textView, Action0 onExplodeListener) {
    textView.post(() -> addItem(textView, onExplodeListener));
  }

  /**
   * A view that is already registered has its entry replaced in place and leaves the anchor
   * unchanged; only a new view moves the anchor to its centre.
   */
  final void addItem(TextView textView, Action0 onExplodeListener) {
    BadgeItem item = new BadgeItem(textView, this, onExplodeListener);
    for (int i = 0; i < items.size(); i++) {
      if (textView.equals(items.get(i).view)) {
        items.set(i, item);
        return;
      }
    }
    items.add(item);
    anchorX = item.centerX;
    anchorY = item.centerY;
  }

  public void removeItem(@NonNull TextView textView) {
    for (BadgeItem item : items) {
      if (textView.equals(item.view)) {
        this.items.remove(item);
        break;
      }
    }
  }

  /**
   * During an explosion the overlay stays where the finger was released instead of jumping back to
   * the anchor.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (!exploding) {
      centerView(badgeText, anchorX, anchorY);
      centerView(badgeImage, anchorX, anchorY);
    }
    super.onLayout(changed, left, top, right, bottom);
  }

  private void updateRadius() {
    float distance = (float) Math.sqrt(Math.pow(touchY - anchorY, 2) + Math.pow(touchX - anchorX, 2));
    // Shrinks one pixel per 15 pixels of drag: with radius 30 and a 150 px drag, radius is 20;
    // past 315 px it drops below 9, the explode limit.
    radius = defaultRadius - distance * 0.06666667f;
  }

  private void updatePath() {
    // The offsets are perpendicular to the anchor-to-finger line, so the four points are the edges
    // of a band that is as wide as the circles.
    float offsetX = (float) (radius * Math.sin(Math.atan((touchY - anchorY) / (touchX - anchorX))));
    float offsetY = (float) (radius * Math.cos(Math.atan((touchY - anchorY) / (touchX - anchorX))));
    float x1 = anchorX - offsetX, y1 = anchorY + offsetY;
    float x2 = touchX - offsetX, y2 = touchY + offsetY;
    float x3 = touchX + offsetX, y3 = touchY - offsetY;
    float x4 = anchorX + offsetX, y4 = anchorY - offsetY;
    path.reset();
    path.moveTo(x1, y1); // 起点
    path.quadTo(controlX, controlY, x2, y2); // 贝塞尔曲线
    path.lineTo(x3, y3);
    path.quadTo(controlX, controlY, x4, y4); // 贝塞尔曲线
    path.lineTo(x1, y1);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The overlay follows the finger; updateRadius must run before isSmall below reads radius.
    if (dragging) {
      updateRadius();
      centerView(badgeText, touchX, touchY);
      centerView(badgeImage, touchX, touchY);
    }
    // Nothing is drawn once the band is too thin, after an explosion, or when no drag is in
    // progress.
    if (isSmall() || !dragging || exploded) {
      canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.OVERLAY);
    } else {
      updatePath();
      canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.OVERLAY);
      canvas.drawPath(path, paint);
      canvas.drawCircle(anchorX, anchorY, radius, paint);
      canvas.drawCircle(touchX, touchY, radius, paint);
    }
  }

  /**
   * Also latches exploded, so the band stays hidden for the rest of the gesture even if the finger
   * moves back.
   */
  private boolean isSmall() {
    boolean canExplode = radius < 9;
    if (!exploded && canExplode) {
      exploded = true;
    }
    return canExplode;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean handled = false;
    // Updated for every action, so the curve always bends towards the latest finger position.
    controlX = (event.getX() + anchorX) / 2;
    controlY = (event.getY() + anchorY) / 2;
    touchX = event.getX();
    touchY = event.getY();
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      handled = true;
      // Raw screen coordinates are used because items are views elsewhere in the window, not
      // children of this layout.
      selectedIndex = findTouchedItem(event);
      if (selectedIndex >= 0) {
        selectItem();
        dragging = true;
      } else {
        handled = false;
      }
    } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
      dragging = false;
      if (isSmall()) {
        startExplode();
      } else {
        restoreBadge();
      }
    }
    invalidate();
    // A press that hits no item returns false unless super consumes it, so such touches fall
    // through to the views below.
    return handled || super.onTouchEvent(event);
  }

  /**
   * Copies the item's geometry and style onto the shared overlay so it looks like the real badge.
   */
  private void selectItem() {
    BadgeItem item = items.get(selectedIndex);
    anchorX = item.centerX;
    anchorY = item.centerY;
    defaultRadius = item.radius;
    radius = defaultRadius;
    badgeText.setText(item.text);
    badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize);
    badgeText.setGravity(item.gravity);
    badgeText.setTextColor(item.textColor);
    LayoutParams layoutParams = new LayoutParams(item.width, item.height);
    badgeText.setLayoutParams(layoutParams);
    // The real view is hidden one message later, so the overlay can be laid out first.
    badgeText.post(() -> hideItemView(item));
  }

  private void hideItemView(BadgeItem item) {
    item.view.setVisibility(GONE);
    requestLayout();
    badgeText.setVisibility(VISIBLE);
  }

  private void startExplode() {
    exploding = true;
    badgeText.setVisibility(GONE);
    badgeImage.setVisibility(VISIBLE);
    AnimationDrawable anim = (AnimationDrawable) badgeImage.getDrawable();
    // resetBadge runs once the animation's frames have finished, which clears exploding and hides
    // the image again.
    ActivityPoster.postDelayed(getContext(), () -> resetBadge(), AnimationUtil.getDuration(anim));
    anim.stop();
    // Stopping first makes start replay the frames from the beginning.
    anim.start();
    Action0 onExplode = items.get(selectedIndex).onExplode;
    if (onExplode != null) {
      onExplode.call();
    }
  }

  /**
   * The overlay goes back to the anchor and is hidden, and the original badge view becomes visible
   * again.
   */
  private void restoreBadge() {
    exploded = false;
    centerView(badgeText, anchorX, anchorY);
    centerView(badgeImage, anchorX, anchorY);
    badgeText.setVisibility(INVISIBLE);
    items.get(selectedIndex).view.setVisibility(View.VISIBLE);
  }

  private int findTouchedItem(MotionEvent event) {
    for (BadgeItem item : items) {
      if (item.contains((int) event.getRawX(), (int) event.getRawY())) {
        return items.indexOf(item);
      }
    }
    return -1;
  }

  private void centerView(View view, float x, float y) {
    // Integer halving: a 21 px wide view sits 10 px left of x.
    view.setX(x - view.getWidth() / 2);
    view.setY(y - view.getHeight() / 2);
  }

}
