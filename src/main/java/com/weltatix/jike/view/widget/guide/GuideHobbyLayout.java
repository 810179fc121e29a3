/*
 * Shows one hobby's sub-tags as a wrapping group of pill-like TextViews that the user can toggle,
 * and reports which ones are chosen. setHobby rebuilds the children and attaches to each view a
 * holder that keeps its color, tag data and selected state. A click toggles that holder. Both
 * setHobby and each click then invoke the select callback, so a listener can re-read the
 * selection. The callback must be set before setHobby to receive the notification after the
 * rebuild.
 */
package com.weltatix.jike.view.widget.guide;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.weltatix.jike.data.guide.GuideHobbyBean;
import com.weltatix.jike.data.guide.GuideSubTagBean;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.view.widget.AnimHelper;
import com.weltatix.jike.widget.view.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 引导页中选择用户兴趣的 layout
 */
public class GuideHobbyLayout extends FlowLayout {

    /**
     * Colors are handed out to tags in rotation by index, so the sixth tag (index 5) reuses the
     * first color because 5 % 5 = 0.
     */
    private static final int[] tagColors = {
            // 浅蓝
            Color.parseColor("#7fa2c7"),
            // 橙黄
            Color.parseColor("#eca82d"),
            // 红
            Color.parseColor("#f07261"),
            // 绿
            Color.parseColor("#86ae51"),
            // 紫
            Color.parseColor("#ba71ae")};
    private GuideHobbyBean hobbyBean;
    /**
     * Called with no arguments after a rebuild and after every toggle, so the listener has to
     * query the selection itself.
     */
    rx.functions.Action0 selectCallback;

    public GuideHobbyLayout(Context context) {
        this(context, null);
    }

    public GuideHobbyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideHobbyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectCallback(rx.functions.Action0 selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * With no hobby set this returns an empty list. Otherwise the hobby's own id comes first, so a
     * hobby with no selected sub-tags still yields a one-element list.
     */
    public List<String> getSelectedTags() {
        if (hobbyBean == null) {
            return Collections.emptyList();
        } else {
            List<String> selectTags = new ArrayList<>();
            selectTags.add(hobbyBean.id);
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Each child is expected to carry a HobbyTagHolder as its tag, which setHobby sets
                // on every view it adds.
                HobbyTagHolder holder = (HobbyTagHolder) getChildAt(i).getTag();
                if (holder.selected) {
                    selectTags.add(holder.tagBean.id);
                }
            }
            return selectTags;
        }
    }

    /**
     * Unlike getSelectedTags, the hobby id is not counted, so two selected sub-tags give 2.
     */
    public int getSelectedItemCount() {
        List<String> selectTags = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            HobbyTagHolder holder = (HobbyTagHolder) getChildAt(i).getTag();
            if (holder.selected) {
                selectTags.add(holder.tagBean.id);
            }
        }
        return selectTags.size();
    }

    public void setHobby(GuideHobbyBean subTagBeans) {
        this.hobbyBean = subTagBeans;
        // Earlier tag views and their selection state are dropped, and each new tag starts
        // unselected.
        removeAllViews();
        for (int i = 0; i < hobbyBean.subUserHobbyTags.size(); i++) {
            TextView tv = createTagView(this::onTagClick);

            HobbyTagHolder holder = new HobbyTagHolder();
            holder.color = tagColors[i % tagColors.length];
            holder.selected = false;
            holder.tagBean = hobbyBean.subUserHobbyTags.get(i);
            holder.textView = tv;
            // Must run after color, tagBean and textView are assigned, because setSelected reads
            // all three to set the text and its styling.
            holder.setSelected(false);
            tv.setTag(holder);

            addView(tv);
        }
        AnimHelper.animateChildren(this);
        if (selectCallback != null) {
            selectCallback.call();
        }
    }

    private void onTagClick(View view) {
        ((HobbyTagHolder) view.getTag()).toggle();
        if (selectCallback != null) {
            selectCallback.call();
        }
    }

    private TextView createTagView(OnClickListener onClickListener) {
        TextView tv = new TextView(getContext());
        tv.setPadding(DensityUtil.dp2px(20.0F), DensityUtil.dp2px(8.0F), DensityUtil.dp2px(20.0F), DensityUtil.dp2px(8.0F));
        tv.setOnClickListener(onClickListener);
        return tv;
    }

    class HobbyTagHolder {
        int color;
        TextView textView;
        boolean selected;
        GuideSubTagBean tagBean;

        void setSelected(boolean selected) {
            this.selected = selected;
            textView.setText(tagBean.name);
            // A selected tag gets white text on a background filled with its color; an unselected
            // one gets colored text with a colored stroke over a white fill.
            if (selected) {
                textView.setTextColor(Color.WHITE);
                ViewUtils.setFillBackground(textView, color, Integer.MAX_VALUE);
            } else {
                textView.setTextColor(color);
                ViewUtils.setStrokeBackgroundWithFill(textView, color, Color.WHITE, Integer.MAX_VALUE);
            }
        }

        void toggle() {
            setSelected(!selected);
        }
    }
}
