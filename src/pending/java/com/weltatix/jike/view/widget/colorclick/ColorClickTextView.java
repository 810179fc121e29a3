/*
 * Shows a list of text items, with User objects rendered as screen names and plain strings
 * normalized, as one spannable text where each item carries its own color or click span from a
 * parallel list. Whenever the width, the items or the image-span wrapper change, layoutText lays
 * out the joined text with a DynamicLayout. It then finds a character cut-off that respects the
 * line limit and any width the wrapper reserves at the end of the last line. applyTruncation
 * rebuilds the text, cuts the item that crosses the cut-off and adds an ellipsis to it. Nothing is
 * set unless the span list and item list have the same size.
 */
package com.weltatix.jike.view.widget.colorclick;

import android.content.Context;
import android.graphics.Color;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.weltatix.jike.core.da.view.DaTextView;
import com.weltatix.jike.core.function.BundleCallback;
import com.weltatix.jike.core.function.StringPredicate;
import com.weltatix.jike.core.function.ViewHolderFactory;
import com.weltatix.jike.core.util.CollectionUtils;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.view.widget.span.ClickMovement;
import com.weltatix.jike.view.widget.span.ColorSpan;
import com.weltatix.jike.view.widget.span.UserColorSpan;

import io.reactivex.l;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ColorClickTextView extends DaTextView {

    /**
     * Optional decorator applied after the spans. It also supplies the width reserved on the last
     * line and can ask for truncation to be skipped.
     */
    private ImageSpanWrapper spanWrapper;
    private List<ColorSpan> spanInfos = new ArrayList<>();
    private List<Object> textItems = new ArrayList<>();
    /**
     * Width used for the last layout. A value of -1 differs from any measured width, so the first
     * call always proceeds.
     */
    private int layoutWidth = -1;

    public ColorClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHighlightColor(Color.TRANSPARENT);
        setClickable(true);
        setMovementMethod(ClickMovement.getInstance());
    }

    public ColorClickTextView(Context context) {
        this(context, null, 0);
    }

    public ColorClickTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSpanInfoList(SpanInfo... spanInfoList) {
        // Clears before adding, so repeated calls replace the spans rather than append. Their
        // order must match the text items one to one.
        spanInfos.clear();

        l.a(spanInfoList).d(spanInfo -> {
            // User spans take only the value, and the listener is ignored for them.
            ColorSpan span = spanInfo.isUser ? new UserColorSpan(spanInfo.value) : new ColorSpan(spanInfo.value, spanInfo.listener);
            spanInfos.add(span);
        });
    }


    public void setUserColorList(Integer... colors) {
        spanInfos.clear();
        l.a(colors).d(it -> {
            spanInfos.add(new UserColorSpan(it));
        });
    }

    public void setPlainText(String text) {
        // clear the item list before showing plain text
        setTextItems();
        // With no items, refresh no longer re-lays out anything, so this plain text is not
        // overwritten by a later measure.
        setText(text);
    }

    public void setTextItems(Object... items) {
        // Reads the current measured width, which may still be stale. The refresh posted from
        // onMeasure lays the text out again once the width changes.
        layoutText(getMeasuredWidth(), Arrays.asList(items), spanWrapper, false);
    }

    public void setImageSpanWrapper(ImageSpanWrapper wrapper) {
        if (!textItems.isEmpty()) {
            layoutText(getMeasuredWidth(), textItems, wrapper, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Posted so the layout runs after measuring finishes and reads the new measured width. The
        // early return in layoutText keeps repeated measures with unchanged input cheap.
        post(() -> refresh(false));
    }

    private void refresh(boolean force) {
        if (!textItems.isEmpty()) {
            layoutText(getMeasuredWidth(), textItems, spanWrapper, force);
        }
    }

    private void layoutText(int measuredWidth, List<Object> textItems, ImageSpanWrapper spanWrapper, boolean force) {
        // Skips all work when the width, the item contents and the wrapper instance are unchanged,
        // unless refreshView forces it.
        if (layoutWidth == measuredWidth && CollectionUtils.isEqual(this.textItems, textItems) && this.spanWrapper == spanWrapper && !force) {
            return;
        }

        layoutWidth = measuredWidth;
        // Callers such as refresh pass this.textItems itself, and clearing it before copying would
        // empty the source, hence the identity check.
        if (this.textItems != textItems) {
            this.textItems.clear();
            this.textItems.addAll(textItems);
        }
        this.spanWrapper = spanWrapper;

        if (this.textItems.isEmpty()) {
            setText("");
        } else {
            String text = joinText(this.textItems);
            DynamicLayout layout = new DynamicLayout(text, getPaint(), layoutWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            int maxLines = getMaxLines();
            int maxIndex = 0;
            // maxIndex becomes the character offset where the last allowed line ends: with
            // maxLines 2 and a four-line layout, it is the end of line index 1. Zero means no cut.
            if (maxLines > 0 && layout.getLineCount() > maxLines) {
                maxIndex = layout.getLineEnd(maxLines - 1);
            }
            if (maxIndex == 0 && getLastLineReserveWidth() > 0 && exceedsLineLimit(text)) {
                // shorten the text until the last line leaves room for the reserved width
                int end = text.length();
                // Each pass drops one trailing character and tests again, so maxIndex ends at the
                // longest prefix that fits, or at 1. The loop stops at once if the wrapper asks to
                // skip truncation.
                for (String shortText = text.substring(0, end); exceedsLineLimit(shortText); shortText = text.substring(0, end)) {
                    if (spanWrapper == null || !spanWrapper.skipTruncation()) {
                        if (end <= 1) {
                            break;
                        }
                        maxIndex = --end;
                    } else {
                        break;
                    }
                }
            }
            // A cut-off of at most maxLines characters is discarded, so the text is shown uncut.
            if (maxIndex > 0 && maxIndex <= maxLines) {
                maxIndex = 0;
            }
            applyTruncation(this.textItems, maxIndex);
        }

    }

    private boolean exceedsLineLimit(String text) {
        DynamicLayout layout = new DynamicLayout(text, getPaint(), getMeasuredWidth(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int lineCount = layout.getLineCount();
        int maxLines = getMaxLines();
        if (lineCount > maxLines) {
            return true;
        }
        // Text that fills exactly maxLines still exceeds when the space left on the last line is
        // narrower than the reserve: a width of 600, a last line of 560 and a reserve of 50 give
        // 40 < 50, so the result is true.
        return lineCount == maxLines && getWidth() - layout.getLineWidth(lineCount - 1) < getLastLineReserveWidth();
    }

    private void applyTruncation(List<Object> textItems, int maxIndex) {
        // Each item needs its own span, so mismatched counts leave the current text untouched.
        if (spanInfos.size() != textItems.size()) {
            return;
        }
        final List<String> truncatedItems = new ArrayList<>();
        final BuildResult result = buildText(textItems, (String text, String item) -> {
            SegmentResult segmentResult = new SegmentResult();
            String segmentText = item;
            if (maxIndex > 0) {
                // Counts the characters still allowed after the text already built: a maxIndex of
                // 20 with 15 characters built leaves 5, so a 9-character item is first cut to 5.
                int remaining = maxIndex - text.length();
                if (item.length() > remaining) {
                    segmentText = item.substring(0, Math.min(remaining, item.length()));
                    String suffix = "...";
                    StringPredicate<String, Boolean> exceeds = s -> exceedsLineLimit(s);
                    // Drops item characters one at a time while the result exceeds the limit,
                    // keeping at least one, then shortens the three-dot suffix. The loop ends when
                    // the text fits or nothing is left to remove.
                    while (exceeds.apply(text + segmentText + suffix) && (segmentText.length() > 1 || suffix.length() > 0)) {
                        if (segmentText.length() > 1) {
                            segmentText = segmentText.substring(0, segmentText.length() - 1);
                        } else {
                            suffix = suffix.substring(0, suffix.length() - 1);
                        }
                    }
                    segmentText = segmentText + suffix;
                    // Makes buildText stop after this item and record how many items were emitted.
                    segmentResult.truncated = true;
                }
            }
            // Collected in item order, so the indexes line up with spanInfos in the span loop
            // below.
            truncatedItems.add(segmentText);
            segmentResult.text = segmentText;
            return segmentResult;
        });

        SpannableStringBuilder span = new SpannableStringBuilder(result.text);
        int start = 0;
        // Only the emitted items get spans. endIndex stays at Integer.MAX_VALUE when nothing was
        // cut, so the span count bounds the loop.
        for (int i = 0; i < Math.min(spanInfos.size(), result.endIndex); i++) {
            ColorSpan colorSpan = spanInfos.get(i);
            Object textItem = textItems.get(i);
            // A user span gets the matching User object, and string items leave their span as it
            // was created.
            if (colorSpan instanceof UserColorSpan && textItem instanceof User) {
                ((UserColorSpan) colorSpan).setUser((User) textItem);
            }
            // Each span covers its item's whole emitted text, including the ", " placed before a
            // second consecutive user. start advances past it.
            start = applySpan(span, colorSpan, start, truncatedItems.get(i));
        }

        // Runs after all color spans are set, so the wrapper works on the final text.
        if (spanWrapper != null) {
            spanWrapper.apply(getContext(), span);
        }
        setText(span);
    }

    private int getLastLineReserveWidth() {
        // With no wrapper the reserve is 0, which turns off the last-line check in layoutText.
        return spanWrapper == null ? 0 : spanWrapper.getReserveWidth(getPaint());
    }

    private String joinText(List<Object> textItems) {
        // This segment function never truncates, so the result is every item joined with its
        // separators.
        return buildText(textItems, (text, item) -> {
            SegmentResult segmentResult = new SegmentResult();
            segmentResult.text = item;
            return segmentResult;
        }).text;
    }

    private BuildResult buildText(List<Object> textItems, ViewHolderFactory<String, String, SegmentResult> factory) {
        StringBuilder builder = new StringBuilder();
        BuildResult result = new BuildResult();
        // last is true right after a User, so a User directly following another gets a ", "
        // prefix; any string in between resets it.
        boolean last = false;
        for (int i = 0; i < textItems.size(); i++) {
            Object textItem = textItems.get(i);
            String text;
            if (textItem instanceof User) {
                User user = (User) textItem;
                text = user.screenName();
                if (last) {
                    text = String.format(Locale.CHINA, ", %s", text);
                } else {
                    last = true;
                }
            } else {
                // Any item that is not a User must be a String, or the cast fails.
                text = StringUtils.normalize(((String) textItem));
                last = false;
            }
            // The factory receives the text built so far plus this item's text, which lets it
            // measure how much room remains.
            SegmentResult segmentResult = factory.apply(builder.toString(), text);
            builder.append(segmentResult.text);
            if (segmentResult.truncated) {
                // Counts the items emitted, including the cut one.
                result.endIndex = i + 1;
                break;
            }
        }
        result.text = builder.toString();
        return result;
    }

    private static class SegmentResult {
        private String text;
        private boolean truncated;
    }

    private static class BuildResult {
        private String text;
        /**
         * Stays at Integer.MAX_VALUE when no item was cut, meaning all items were emitted.
         */
        private int endIndex = Integer.MAX_VALUE;
    }

    private int applySpan(SpannableStringBuilder span, Object colorSpan, int start, String text) {
        // Empty item text gets no span and leaves start unchanged, so the spans that follow still
        // line up.
        if (!TextUtils.isEmpty(text)) {
            int end = start + text.length();
            span.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return end;
        }
        return start;
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Forces a fresh layout even when the width, items and wrapper are unchanged.
        refresh(true);
    }

    /**
     * Describes one item's span: a value plus either a click listener or a flag that asks for a
     * user span. The single-argument form sets neither.
     */
    public static class SpanInfo {
        private int value;
        private BundleCallback<View> listener;
        private boolean isUser;

        public SpanInfo(int value, BundleCallback<View> listener) {
            this.value = value;
            this.listener = listener;
        }

        public SpanInfo(int value, boolean isUser) {
            this.value = value;
            this.isUser = isUser;
        }

        public SpanInfo(int value) {
            this.value = value;
        }
    }
}
