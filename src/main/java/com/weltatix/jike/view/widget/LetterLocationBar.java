/*
 * Draws a vertical A–Z index strip with a leading '#' and reports the letter under the finger.
 * Each touch maps its y position to one of the 27 letters. The listener and an optional popup
 * TextView are notified, and the strip redrawn, only when that index changes; lifting or
 * cancelling clears the selection. onMeasure must run before onDraw, since it sets the text size
 * and letter spacing that drawing relies on.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.shape.ShapeBackgrounds;

import app.theme.ResourcesKt;

public class LetterLocationBar extends View {

    // 索引字母
    private String[] letters = {"#", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};
    // 选中的状态
    private int selectedIndex = -1;
    // 显示当前选中字母的 TextView
    private TextView textDialog;
    // 每个字母的高度
    private int letterHeight;
    // 画笔，用于绘制字母
    private Paint paint;
    private OnTouchLetterChangedListener letterChangedListener;

    public LetterLocationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterLocationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        ShapeBackgrounds.fillBuilderWithColor(2131100381).withShadowRadius(8f).applyTo(this);
        updateBackground(false);
    }

    /**
     * SRC_IN keeps the background shape's alpha and replaces its color, so the shadowed shape is
     * tinted without being rebuilt.
     */
    private void updateBackground(boolean isSelected) {
        Drawable drawable = getBackground();
        if (drawable != null) {
            drawable.setColorFilter(ResourcesKt.getColor(getContext(), isSelected ? 2131100373 : 2131100381), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        // 判断y点是哪个字母
        final int singleHeight = (int) ((y / getHeight()) * letters.length);
        // singleHeight truncates the y ratio to an index. Example: height 540 and y 100 give
        // (100/540)*27 = 5.0, so 'E'. A touch just above the top at y -10 gives -0.5, which
        // truncates to 0. By contrast, y -30 gives -1 and y at the bottom edge gives 27, and both
        // fail the range check below.
        switch (action) {
            // Only ACTION_UP and ACTION_CANCEL reset the selection and hide the dialog. Other
            // actions leave both as they are.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                updateBackground(false);
                invalidate();
                if (textDialog != null) textDialog.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                updateBackground(true);
                // Firing only on a change keeps a slow drag within one letter from notifying again
                // and again.
                if (selectedIndex != singleHeight && singleHeight >= 0 && singleHeight < letters.length) {
                    if (letterChangedListener != null) {
                        letterChangedListener.onLetterChanged(letters[singleHeight]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(letters[singleHeight]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    selectedIndex = singleHeight;
                    invalidate();
                }

                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the whole gesture coming to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        for (int i = 0; i < letters.length; i++) {
            // 判断是否为被选中的字母，被选中的字母改变颜色
            paint.setColor(ResourcesKt.getColor(getContext(), i == selectedIndex ? 2131100371 : 2131100372));
            float posX = width / 2 - paint.measureText(letters[i]) / 2;
            // posY is a text baseline, and the width/2 term skips the space reserved at the top.
            // Example: width 40 and letterHeight 20 put the '#' baseline at 40.
            float posY = letterHeight * (i + 1) + width / 2;
            canvas.drawText(letters[i], posX, posY, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        paint.setTextSize((float) width * 3 / 4);// 字号为宽度的3/4
        // Example: a view 40px wide and 580px tall gives (580 - 40) / 27 = 20px per letter.
        letterHeight = (getMeasuredHeight() - width) / letters.length;// 每个字母的高度，上下预留一个圆的高度
    }

    public void setOnTouchLitterChangedListener(OnTouchLetterChangedListener listener) {
        this.letterChangedListener = listener;
    }

    public void setTextDialog(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public interface OnTouchLetterChangedListener {
        void onLetterChanged(String s);
    }
}
