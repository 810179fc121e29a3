/*
 * Renders a comment's replies as a vertical stack of text lines inside a tinted, padded container.
 * On each bind it reuses the existing line views, trimming or adding children until their number
 * matches what is needed. Each shown reply becomes one line made of colored spans. When the parent
 * has more replies than were passed in, a final line shows the total. Tapping the layout opens the
 * parent's reply page and then runs the optional action set through setOnClickAction.
 */
package com.weltatix.jike.business.comment.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.data.comment.BaseCommentDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.view.widget.ColorClickTextView;
import com.weltatix.jike.view.widget.GradualRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommentReplyLayout extends GradualRelativeLayout {

    com.weltatix.jike.core.action.CancelHandle replyClickAction;
    private final int highlightColor = ContextCompat.getColor(getContext(), R.color.moderate_blue_37);
    private final int contentColor = ContextCompat.getColor(getContext(), R.color.very_dark_gray_40);
    private LinearLayout replyContainer;
    private int replyTextSize;

    public CommentReplyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public CommentReplyLayout(Context context) {
        this(context, null);
    }

    public CommentReplyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommentReplyLayout);
        // Index 0 is the reply text size, where -1 means unset so that createReplyView falls back
        // to 14sp. Index 1 is the container padding, 10dp by default.
        replyTextSize = ta.getDimensionPixelSize(0, -1);
        int padding = ta.getDimensionPixelSize(1, DensityUtil.dp2px(10.0F));
        ta.recycle();
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_grayish_blue_f3));

        replyContainer = new LinearLayout(getContext());
        addView(replyContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        replyContainer.setId(R.id.gradual_mask);
        replyContainer.setOrientation(LinearLayout.VERTICAL);
        replyContainer.setPadding(padding, padding, padding, padding);
    }

    public void setOnClickAction(com.weltatix.jike.core.action.CancelHandle handle) {
        replyClickAction = handle;
    }

    /**
     * Does nothing when the parent has no replies. Example: replyCount 5 with 2 replies gives
     * hasMore true and count 3. A container holding 4 lines loses one, and one holding 1 line
     * gains two. The first two lines get the replies and the third shows the total of 5.
     */
    public void bindReplies(BaseCommentDto parent, List<? extends BaseCommentDto> replies) {
        int replyCount = parent.replyCount;
        if (replyCount <= 0) {
            return;
        }

        boolean hasMore = replyCount > replies.size();
        int count = replies.size() + (hasMore ? 1 : 0);

        // remove extra replies
        if (replyContainer.getChildCount() > count) {
            replyContainer.removeViews(count, replyContainer.getChildCount() - count);
        }

        // add more reply
        while (replyContainer.getChildCount() < count) {
            ColorClickTextView replyTv = createReplyView();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only lines after the first get a 5dp gap above them.
            lp.topMargin = replyContainer.getChildCount() == 0 ? 0 : DensityUtil.dp2px(5.0F);
            replyContainer.addView(replyTv, lp);
        }

        // bind replies
        int replyViewCount = count - (hasMore ? 1 : 0);
        for (int i = 0; i < replyViewCount; i++) {
            ColorClickTextView tv = (ColorClickTextView) replyContainer.getChildAt(i);
            BaseCommentDto reply = replies.get(i);
            bindReply(tv, reply);
        }

        if (hasMore) {
            bindMoreReplies((ColorClickTextView) replyContainer.getChildAt(replyContainer.getChildCount() - 1), replyCount);
        }

        // Navigation to the parent's replies runs before the optional action.
        RxViews.clicks(this).e(ignored -> {
            Navigator.openCommentReplies(getContext(), parent);
            if (replyClickAction != null) {
                replyClickAction.call();
            }
        });
    }

    private ColorClickTextView createReplyView() {
        ColorClickTextView replyTv = new ColorClickTextView(getContext());
        // Resolved on first use when no size came from attributes, then kept for all later lines.
        if (replyTextSize < 0) {
            replyTextSize = DensityUtil.sp2px(14.0F);
        }
        replyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, replyTextSize);
        replyTv.setMaxLines(3);
        // The extra spacing is a third of the size in whole pixels, so 42px text gets 14px.
        replyTv.setLineSpacing(replyTextSize / 3, 1);
        replyTv.setEllipsize(TextUtils.TruncateAt.END);
        replyTv.setTag(R.id.color_click_root_view, this);
        return replyTv;
    }

    private void bindReply(ColorClickTextView tv, BaseCommentDto reply) {
        // A reply names its target only when it answers another comment and its level is not 2.
        // Spans and items are built in step, one span per item: two of each for a plain reply,
        // four when the target user is named.
        boolean replyToUser = reply.replyToComment != null && reply.level != 2;
        List<ColorClickTextView.SpanInfo> spans = new ArrayList<>();
        spans.add(new ColorClickTextView.SpanInfo(highlightColor, true));
        if (replyToUser) {
            spans.add(new ColorClickTextView.SpanInfo(contentColor));
            spans.add(new ColorClickTextView.SpanInfo(highlightColor, true));
        }
        spans.add(new ColorClickTextView.SpanInfo(contentColor));
        tv.setSpanInfoList(spans.toArray(new ColorClickTextView.SpanInfo[0]));

        List<Object> replyTexts = new ArrayList<>();
        replyTexts.add(reply.user);
        if (replyToUser) {
            replyTexts.add(" 回复 ");
            replyTexts.add(reply.replyToComment.user);
        }
        replyTexts.add(String.format(Locale.CHINA, ": %s", reply.getContent()));
        tv.setItems(replyTexts.toArray());
    }

    private void bindMoreReplies(ColorClickTextView tv, int replyCount) {
        // The single span's click calls this layout's performClick, so a tap on the total line is
        // routed through the layout's own click handling.
        tv.setSpanInfoList(new ColorClickTextView.SpanInfo(highlightColor, (View v) -> performClick()));
        tv.setItems(String.format(Locale.CHINA, "共%d条回复>", replyCount));
    }

}
