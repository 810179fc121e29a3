/*
 * Draws a speech-bubble background: a rounded rectangle with a small curved tab. The tab sits on
 * the top edge when setNotch turned the notch on, and on the bottom edge otherwise. The path is
 * filled, then stroked too when the stroke constructor was used. draw sizes the path to the
 * canvas, and updatePath rebuilds it only when the size or the notch settings differ from the last
 * build.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * 气泡背景
 */
public class BubbleDrawable extends Drawable {
  /**
   * Reused across draws and rebuilt only inside updatePath.
   */
  private final Path path = new Path();
  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * True only when the five-argument constructor set up strokePaint.
   */
  private boolean hasStroke;
  /**
   * Picks where the tab goes: on top when true, at the bottom when false.
   */
  private boolean hasNotch;

  private int radius;
  private int tabSize;

  /**
   * Distance from the end of the top-left corner to the tab's left edge. It means the same for a
   * top or a bottom tab.
   */
  private int notchWidth;

  public BubbleDrawable(int color, int radius, int tabSize) {
    fillPaint.setColor(color);
    fillPaint.setStyle(Paint.Style.FILL);
    this.radius = radius;
    this.tabSize = tabSize;
  }

  public BubbleDrawable(int color, int radius, int tabSize, int stroke, int strokeWidth) {
    this(color, radius, tabSize);

    strokePaint.setColor(stroke);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setStyle(Paint.Style.STROKE);

    hasStroke = true;
  }

  /**
   * These start at zero/false and hold the inputs of the last path build, so unchanged frames skip
   * the rebuild.
   */
  private int cachedWidth, cachedHeight;
  private boolean lastHasNotch;
  private int lastNotchWidth;

  private void updatePath(int width, int height) {
    if (cachedWidth == width && cachedHeight == height
        && lastHasNotch == hasNotch && lastNotchWidth == notchWidth) {
      return;
    }

    cachedWidth = width;
    cachedHeight = height;
    lastHasNotch = hasNotch;
    lastNotchWidth = notchWidth;

    //底部凸出区域宽度
    float bottomTabWidth = tabSize / 2;
    //圆滑连接系数
    float factor = bottomTabWidth * 0.44f;
    float baseFactor = bottomTabWidth * 0.0f;
    float factor2 = bottomTabWidth * 0.63f;
    float factor3 = bottomTabWidth * 1.0f;

    //判断是否显示小标签
    boolean showNotChat = width - radius * 2 >= tabSize;
    //可用绘制的长度
    int widthLeft = width - radius * 2;
    //可用绘制的高度
    int heightLeft = !showNotChat ? height : hasNotch ? height - tabSize / 2
        : height - tabSize / 2;
    // Example: height 60, radius 10, tabSize 20 with a tab shown gives 60 - 10 - 20 = 30 for the
    // straight side edges.
    heightLeft -= radius * 2;

    //绘制左上圆角
    path.reset();
    // With a top tab, the body starts tabSize/2 lower so the tab can rise to y = 0. Otherwise the
    // body starts at the top.
    path.moveTo(0, (!hasNotch || !showNotChat ? 0 : tabSize / 2) + radius);
    path.rQuadTo(0, -radius, radius, -radius);

    if (hasNotch && showNotChat) {
      //绘制顶部凸起
      path.rLineTo(notchWidth, 0);
      path.rCubicTo(factor, -baseFactor, factor2, -factor3, bottomTabWidth, -bottomTabWidth);
      path.rCubicTo(bottomTabWidth - factor2, bottomTabWidth - factor3,
          bottomTabWidth - factor, bottomTabWidth - baseFactor,
          bottomTabWidth, bottomTabWidth);
      // After the tab, the edge runs the rest of the way: widthLeft minus the offset and the tab
      // width.
      path.rLineTo(widthLeft - notchWidth - this.tabSize, 0);
    } else {
      path.rLineTo(widthLeft, 0);
    }

    //绘制右边
    path.rQuadTo(radius, 0, radius, radius);
    path.rLineTo(0, heightLeft);
    //绘制右下脚
    path.rQuadTo(0, radius, -radius, radius);
    if (!hasNotch && showNotChat) {
      //绘制底部凸起
      path.rLineTo(-(widthLeft - this.notchWidth - this.tabSize), 0);
      path.rCubicTo(-factor, baseFactor, -factor2, factor3, -bottomTabWidth, bottomTabWidth);
      path.rCubicTo(-(bottomTabWidth - factor2), -(bottomTabWidth - factor3),
          -(bottomTabWidth - factor), -(bottomTabWidth - baseFactor),
          -bottomTabWidth, -bottomTabWidth);
      path.rLineTo(-notchWidth, 0);
    } else {
      path.rLineTo(-widthLeft, 0);
    }
    //绘制左下角
    path.rQuadTo(-radius, 0, -radius, -radius);
    //绘制左边
    path.rLineTo(0, -heightLeft);
    path.close();
  }

  /**
   * invalidateSelf asks for a redraw, and updatePath sees the changed notch values and rebuilds.
   */
  public void setNotch(boolean show, int notchWidth) {
    this.hasNotch = show;
    this.notchWidth = notchWidth;
    invalidateSelf();
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    updatePath(canvas.getWidth(), canvas.getHeight());
    canvas.drawPath(path, fillPaint);
    if (hasStroke) {
      canvas.drawPath(path, strokePaint);
    }
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
