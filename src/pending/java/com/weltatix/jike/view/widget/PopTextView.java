/*
 * Draws one line of text so that, on a change, the part shared with the old text stays still while
 * the old differing tail slides out and fades and the new tail slides in from the other side.
 * animateText and setText fill the shared state (texts, diffIndex, piece bounds and offsets), the
 * ValueAnimator advances fraction over 400 ms, and onDraw reads all of it each frame. Width is
 * estimated as the character count times the width of "8" plus 5 px. While the length changes,
 * onDraw interpolates the width and requests layout. Height is two or three text lines plus gaps.
 */
package com.weltatix.jike.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.weltatix.jike.attr.StyleableIds;
import com.weltatix.jikelib.common.AnimationCallback;
import com.weltatix.jikelib.util.StringUtil;

/**
 * Display text with pop out animation, suitable for number update.
 */
public class PopTextView extends View {

    private Rect newSuffixBounds;
    private Rect oldSuffixBounds;
    private String text;
    private Paint paint;

    private Rect prefixBounds;
    private String oldText;
    /**
     * To reduce calculation the offset with which both the old and the new string need be painted
     */
    private int newOffset;
    private int oldOffset;

    /**
     * Length of the prefix shared by oldText and text; onDraw draws text up to this index without
     * moving it.
     */
    private int diffIndex;
    @ColorInt
    private int textColor;
    private float textSize;
    private int digitWidth;
    /**
     * Taller layout with the text vertically centered
     */
    private boolean isMultiLine;
    /**
     * Sets the direction: when false the old tail moves down and the new one comes from above;
     * when true it is the opposite.
     */
    private boolean isReverse;
    /**
     * When false, onDraw draws only text up to diffIndex.
     */
    private boolean isAnimating;

    private int textHeight;
    /**
     * Pixels between the outgoing and incoming lines, also added to the measured height.
     */
    private int gap = 10;

    private boolean isWidthChanged;
    /**
     * Width handed to setMeasuredDimension; set by setText and by onDraw during width changes.
     */
    private int measuredWidth;
    private float fraction;
    private boolean animationEnded;
    private ValueAnimator animator;

    public PopTextView(Context context) {
        this(context, null);
    }

    public PopTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context cxt, AttributeSet attrs) {

        TypedArray array = cxt.obtainStyledAttributes(attrs, StyleableIds.PopTextView);
        textColor = array.getColor(0, Color.BLACK);

        //Default 18sp
        int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());

        textSize = array.getDimensionPixelSize(1, defaultTextSize);
        isMultiLine = array.getBoolean(2, false);

        array.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        prefixBounds = new Rect();
        newSuffixBounds = new Rect();
        oldSuffixBounds = new Rect();

        Rect digitBounds = new Rect();
        // The bounds of "8" serve as the width of every character and as the line height.
        paint.getTextBounds("8", 0, 1, digitBounds);
        digitWidth = digitBounds.width();
        textHeight = digitBounds.height();

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimationCallback() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationEnded = true;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling counts as ending, so animationEnded becomes true and the next draw
                // shows the whole new tail.
                onAnimationEnd(animation);
            }
        });
    }

    /* package */ final void onAnimationUpdate(ValueAnimator animation) {
        fraction = animation.getAnimatedFraction();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size computed by super is replaced: width comes from measuredWidth and height from
        // the text line count.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measuredWidth == 0) {
            // Before any text is set the width is 0, so it is raised to 1.
            measuredWidth = 1;
        }
        // Example with textHeight 30: one line gives 30*2+10 = 70 px, and multi-line gives 30*3+20
        // = 110 px.
        int height = (isMultiLine ? textHeight * 3 : textHeight * 2) + gap * (isMultiLine ? 2 : 1);
        setMeasuredDimension(measuredWidth, height);
    }

    /**
     * @param newText : the new text to show
     * @param oldText : the text shown before the animation, ignored when empty
     */
    public void animateText(String newText, String oldText, boolean upReverse) {
        if (animator != null) {
            // Cancelling fires onAnimationEnd, which sets animationEnded; it is reset just before
            // start below.
            animator.cancel();
        }
        if (!StringUtil.nullToEmpty(oldText).isEmpty()) {
            // A non-empty oldText replaces the current text as the starting point of the
            // animation.
            setText(oldText);
        }
        this.isWidthChanged = StringUtil.nullToEmpty(text).length() != StringUtil.nullToEmpty(newText).length();
        // When newText equals the shown text, diffIndex becomes its full length and onDraw draws
        // it whole without motion.
        this.isAnimating = !StringUtil.nullToEmpty(newText).equals(text);

        this.oldText = StringUtil.nullToEmpty(text);
        // newText must be non-null, since its length is read below.
        this.text = newText;
        this.diffIndex = commonPrefixLength(this.oldText, this.text);

        this.isReverse = upReverse;

        paint.getTextBounds(this.text, 0, diffIndex, prefixBounds);
        paint.getTextBounds(this.text, diffIndex, this.text.length(), newSuffixBounds);
        paint.getTextBounds(this.oldText, diffIndex, this.oldText.length(), oldSuffixBounds);

        Rect bounds = new Rect();
        paint.getTextBounds(this.text, 0, this.text.length(), bounds);
        // Bounds of separately measured pieces need not add up to the whole, so the difference is
        // kept as an x shift for the tail. Example: whole 100, prefix 40 and new tail 55 give an
        // offset of 5, so the tail starts at 45.
        newOffset = bounds.width() - (prefixBounds.width() + newSuffixBounds.width());
        newOffset = Math.max(0, newOffset);

        paint.getTextBounds(this.oldText, 0, this.oldText.length(), bounds);
        oldOffset = bounds.width() - (prefixBounds.width() + oldSuffixBounds.width());
        oldOffset = Math.max(0, oldOffset);
        if (this.isWidthChanged) {
            requestLayout();
        }

        animationEnded = false;
        animator.start();

    }

    public void setText(String newText) {
        int newLength = StringUtil.nullToEmpty(newText).length();
        this.isWidthChanged = StringUtil.nullToEmpty(this.text).length() != newLength;
        this.isAnimating = false;
        this.text = newText;
        this.oldText = this.text;
        // With diffIndex at the full length, onDraw draws the whole string as the still prefix.
        this.diffIndex = newLength;
        // Example with digitWidth 20: "123" measures 3*(20+5) = 75 px.
        measuredWidth = textWidth(this.text, digitWidth);
        requestLayout();
    }

    public String getText() {
        return StringUtil.nullToEmpty(text);
    }

    /**
     * @return value between 0 and 1
     */
    private float getFraction() {
        return fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(oldText)) {
            return;
        }

        int yStart;
        if (isMultiLine) {
            // Multi-line puts the baseline half a text height below the center, while a single
            // line uses the bottom edge as the baseline.
            yStart = getHeight() / 2 + textHeight / 2;
        } else {
            yStart = getHeight();
        }

        // draw the prefix part first
        paint.setAlpha(255);
        canvas.drawText(text, 0, diffIndex, 0, yStart, paint);

        // if need animation to draw other part
        if (!isAnimating) {
            return;
        }

        // With no shared prefix the tail starts at x 0 and no offset is added.
        int newX = prefixBounds.width() > 0 ? prefixBounds.width() + newOffset : 0;
        int oldX = prefixBounds.width() > 0 ? prefixBounds.width() + oldOffset : 0;

        float fraction = getFraction();
        if (animationEnded) {
            // At the end the width settles on the estimate for the new text.
            if (isWidthChanged) {
                measuredWidth = textWidth(text, digitWidth);
                requestLayout();
            }

            paint.setAlpha(255);
            canvas.drawText(text, diffIndex, text.length(), newX, yStart, paint);
            return;
        }

        // calculate the offset each frame in animation
        int length = (int) ((newSuffixBounds.height() + gap) * fraction);
        String oldSub = oldText;
        paint.setAlpha((int) ((1f - fraction) * 255));
        canvas.drawText(oldSub, diffIndex, oldSub.length(), oldX, isReverse ? yStart - length : yStart + length, paint);

        paint.setAlpha((int) (255 * fraction));
        int newY = isReverse ? yStart + newSuffixBounds.height() + gap - length :
                yStart - (newSuffixBounds.height() + gap) + length;
        canvas.drawText(text, diffIndex, text.length(), newX, newY, paint);

        if (isWidthChanged) {
            // Width moves linearly from the old estimate toward the new one; old "9" to new "10"
            // with digitWidth 20 gives 12 + 25 = 37 px at fraction 0.5.
            measuredWidth = (int) ((StringUtil.nullToEmpty(text).length() - StringUtil.nullToEmpty(oldText).length())
                    * (digitWidth + 5) * fraction) + textWidth(oldText, digitWidth);
            requestLayout();
        }
    }

    private static int commonPrefixLength(String a, String b) {
        // Null strings count as empty, so the loop does not run for them; for example, "128" and
        // "135" give 1.
        final int length = Math.min(StringUtil.nullToEmpty(a).length(), StringUtil.nullToEmpty(b).length());
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return i;
            }
        }
        return length;
    }

    private static int textWidth(String text, int dWidth) {
        // Null counts as empty and gives 0.
        return StringUtil.nullToEmpty(text).length() * (dWidth + 5);
    }
}
