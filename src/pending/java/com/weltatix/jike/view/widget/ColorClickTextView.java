/*
 * Text view that joins a list of users and plain strings into one text and colours each item with
 * its matching span. When the text exceeds the max line count, it is cut with an ellipsis. One of
 * the three setters fills the span list first, then setItems passes the items; spans are applied
 * only when their count equals the item count. Each measure pass with items present posts a
 * relayout at the measured width. layoutItems skips the work when the width and the items are
 * unchanged.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.weltatix.jike.core.function.Consumer;
import com.weltatix.jike.core.function.Function;
import com.weltatix.jike.core.function.ViewHolderFactory;
import com.weltatix.jike.data.user.UserDto;
import com.weltatix.jike.lib.util.ClipboardUtil;
import com.weltatix.jike.view.widget.span.ClickMovementMethod;
import com.weltatix.jike.view.widget.span.ColorSpan;
import com.weltatix.jike.view.widget.span.UserColorSpan;
import com.weltatix.jike.widget.view.base.SaTextView;

import io.reactivex.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ColorClickTextView extends SaTextView {

    /**
     * One span per item, matched to textList by index.
     */
    List<ColorSpan> spanList = new ArrayList<>();
    List<Object> textList = new ArrayList<>();

    public ColorClickTextView(Context context) {
        this(context, null, 0);
    }

    public ColorClickTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A transparent highlight, clickability and the click movement method let spans react to
        // taps without a press highlight.
        setHighlightColor(0);
        setClickable(true);
        setMovementMethod(ClickMovementMethod.getInstance());
    }

    public void setSpanInfoList(SpanInfo... spanInfos) {
        spanList.clear();
        h_2.a(spanInfos)
                .d(spanInfo -> {
                    ColorSpan span;
                    if (spanInfo.user) {
                        span = new UserColorSpan(spanInfo.color);
                    } else {
                        span = new ColorSpan(spanInfo.color, spanInfo.clickListener);
                    }
                    spanList.add(span);
                });
    }

    public void setUserColorList(Integer... colorList) {
        spanList.clear();
        h_2.a(colorList).d(color -> spanList.add(new UserColorSpan(color)));
    }

    public void setColorList(Integer... clickColorList) {
        spanList.clear();
        h_2.a(clickColorList).d(color -> spanList.add(new ColorSpan(color)));
    }

    public void setPlainText(String text) {
        reset();
        setText(text);
    }

    /**
     * Uses the width measured so far, which is 0 before the first measure; the relayout posted
     * from onMeasure then repeats the layout at the real width.
     */
    public void setItems(Object... items) {
        layoutItems(getMeasuredWidth(), Arrays.asList(items));
    }

    /**
     * Width of the last layout; it starts at -1 so that the first layout is never skipped.
     */
    private int maxWidth = -1;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        post(() -> {
            if (!textList.isEmpty()) {
                layoutItems(getMeasuredWidth(), textList);
            }
        });
    }

    private void layoutItems(int width, List<Object> list) {
        if (maxWidth == width && ClipboardUtil.isEqual(textList, list)) {
            return;
        }
        maxWidth = width;

        // When the call comes from onMeasure, the list is textList itself, so the copy is skipped
        // rather than clearing the source.
        if (textList != list) {
            textList.clear();
            textList.addAll(list);
        }
        if (textList.isEmpty()) {
            setText("");
        } else {
            final DynamicLayout layout = new DynamicLayout(joinText(textList),
                    getPaint(), maxWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(),
                    getLineSpacingExtra(),
                    getIncludeFontPadding());
            // line becomes the character offset where the last allowed line ends, or 0 when there
            // is no limit or the text fits: with max 2 lines, 4 laid-out lines and the second line
            // ending at 40, it is 40.
            int line = getMaxLines();
            line = line > 0 && layout.getLineCount() > line
                    ? layout.getLineEnd(line - 1)
                    : 0;
            // An offset not above the max line count counts as no limit, so 0 turns truncation off
            // in applySpans.
            line = (line > getMaxLines() ? line : 0);

            applySpans(textList, line);
        }
    }

    private void applySpans(List<Object> list, int maxLength) {
        // When the span and item counts differ, nothing is set and the previous text stays.
        if (spanList.size() == list.size()) {
            List<String> strList = new ArrayList<>();
            ElidedText elidedText = buildText(list, (truncatedText, text) -> {
                TruncateResult truncateResult = new TruncateResult();
                if (maxLength > 0) {
                    // remaining counts the characters left before maxLength: maxLength 40, with 35
                    // already built and text "Hello world", keeps head "Hello" and tests the built
                    // text plus "Hello...".
                    int remaining = maxLength - truncatedText.length();
                    if (text.length() > remaining) {
                        String head = text.substring(0, Math.min(remaining, text.length()));
                        Function<String, Boolean> exceedsMaxLines = candidate -> new DynamicLayout(candidate,
                                getPaint(), getMeasuredWidth(),
                                Layout.Alignment.ALIGN_NORMAL,
                                getLineSpacingMultiplier(),
                                getLineSpacingExtra(),
                                getIncludeFontPadding()).getLineCount() > getMaxLines();
                        String ellipsis = "...";
                        // Shorten the text first, then the ellipsis, until it fits into the max lines
                        while (exceedsMaxLines.apply(truncatedText + head + ellipsis)
                                && (head.length() > 1 || ellipsis.length() > 0)) {
                            if (head.length() > 1) {
                                head = head.substring(0, head.length() - 1);
                                continue;
                            }
                            ellipsis = ellipsis.substring(0, ellipsis.length() - 1);
                        }
                        // The loop stops once the candidate fits, or once head is one character
                        // and the ellipsis is gone, so the result can still overflow.
                        text = head + ellipsis;
                        truncateResult.truncated = true;
                    }
                }
                // strList gets one entry per processed item, in order, and each entry gives its
                // span's length.
                strList.add(text);
                truncateResult.text = text;
                return truncateResult;
            });

            int start = 0;
            SpannableStringBuilder ssb = new SpannableStringBuilder(elidedText.text);
            // count stays Integer.MAX_VALUE when nothing was cut, so every span is applied; after
            // a cut, only spans up to the cut item are.
            for (int i = 0; i < Math.min(spanList.size(), elidedText.count); i++) {
                ColorSpan span = spanList.get(i);
                Object item = list.get(i);
                if (span instanceof UserColorSpan && item instanceof UserDto) {
                    ((UserColorSpan) span).setUser((UserDto) item);
                }
                start = appendSpan(ssb, span, start, strList.get(i));
            }

            setText(ssb);
        }
    }

    private String joinText(List<Object> list) {
        return buildText(list, (prefix, text) -> {
            TruncateResult result = new TruncateResult();
            result.text = text;
            return result;
        }).text;
    }

    private ElidedText buildText(List<Object> list, ViewHolderFactory<String, String, TruncateResult> textProcessor) {
        StringBuilder sb = new StringBuilder();
        ElidedText elidedText = new ElidedText();
        boolean hasUser = false;
        String text;
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            // Consecutive users are joined with ", ", and a string item resets this, so a user
            // right after it gets no comma: user A, user B and " liked" build "A, B liked".
            if (item instanceof UserDto) {
                text = ((UserDto) item).screenName();
                if (hasUser) {
                    text = String.format(Locale.CHINA, ", %s", text);
                } else {
                    hasUser = true;
                }
            } else {
                text = (String) item;
                hasUser = false;
            }
            // The processor sees the text built so far plus this item's text, and its result
            // replaces the item's text.
            final TruncateResult result = textProcessor.apply(sb.toString(), text);
            sb.append(result.text);
            // A truncated item is the last one added, and count records how many items reached the
            // text.
            if (result.truncated) {
                elidedText.count = i + 1;
                break;
            }
        }
        elidedText.text = sb.toString();
        return elidedText;
    }

    private int appendSpan(SpannableStringBuilder ssb, Object span, int start, String text) {
        // Empty text gets no span and leaves start unchanged, which keeps later spans aligned.
        if (!TextUtils.isEmpty(text)) {
            int length = text.length();
            ssb.setSpan(span, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start += length;
        }
        return start;
    }

    /**
     * Holds one span's colour, user flag and optional click listener; a constructor that doesn't
     * set a field leaves it false or null.
     */
    public static class SpanInfo {
        private int color;
        private boolean user;
        private Consumer<View> clickListener;

        public SpanInfo(int color, Consumer<View> clickListener) {
            this.color = color;
            this.clickListener = clickListener;
        }

        public SpanInfo(int color, boolean user) {
            this.color = color;
            this.user = user;
        }

        public SpanInfo(int color) {
            this.color = color;
        }
    }

    /**
     * Built text plus the number of items it holds after a cut; MAX_VALUE means nothing was cut.
     */
    private static class ElidedText {
        private String text;
        private int count = Integer.MAX_VALUE;
    }

    static class TruncateResult {
        private boolean truncated;
        private String text;

        private TruncateResult() {}
    }
}
