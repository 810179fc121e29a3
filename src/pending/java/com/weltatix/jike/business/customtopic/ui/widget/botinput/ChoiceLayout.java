/*
 * Flow layout of tappable option labels that supports single or multiple selection. setOptions
 * replaces all children with one TextView per Option, and each view carries its own selected flag
 * and option value in a ChoiceLayoutParams, so selection state lives in the children's layout
 * params rather than in the options list. Taps go through toggleItem, selectItems marks matching
 * values, and getSelectItems reads the selected values back in child order. After every tap or
 * selectItems call, a() is called on editListener when one is set.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.rx.JSubscriber;
import com.weltatix.jike.data.customtopic.Option;
import com.weltatix.jike.lib.util.DimenUtil;
import com.weltatix.jike.lib.util.DrawableUtil;
import com.weltatix.jike.widget.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ChoiceLayout extends FlowLayout {

    /**
     * Minimum width passed to the selected and outlined backgrounds, computed once from 100dp when
     * the class loads.
     */
    private static final int itemMinWidth = DimenUtil.dp2px(100);

    private List<Option> options = new ArrayList<>();
    /**
     * Should be set before setOptions: items are styled at creation with the current mode, so
     * changing it later does not restyle existing unselected items.
     */
    private boolean multiChoice;

    private rx.b.a_2 editListener;

    public ChoiceLayout(Context context) {
        super(context);
        init();
    }

    public ChoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChoiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Resources res = getResources();
        int hSpace = res.getDimensionPixelSize(R.dimen.choice_horizontal_margin);
        int vSpace = res.getDimensionPixelSize(R.dimen.choice_vertical_margin);

        setSpacing(hSpace, vSpace);

        // In the layout editor, fills the view with ten sample options so the preview has content.
        if (isInEditMode()) {
            List<Option> options = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                Option option = new Option();
                option.label = (i % 2 == 0) ? "你" : "堆上";
                option.value = 12333;
                options.add(option);
            }
            setOptions(options);
        }
    }

    public void setMultiChoice(boolean multi) {
        this.multiChoice = multi;
    }


    public void setOptions(List<Option> datas) {
        options.clear();
        removeAllViews();
        // Children are rebuilt from scratch, so any previous selection is lost, and an empty list
        // leaves the layout empty; a null list throws from addAll after the old items are already
        // removed.
        options.addAll(datas);

        for (Option option : options) {
            addView(createItemView(option));
        }
    }

    private View createItemView(Option option) {
        TextView view = new TextView(getContext());

        int padding = DimenUtil.dp2px(10);
        int paddingTop = DimenUtil.dp2px(5);
        view.setPadding(padding, paddingTop, padding, DimenUtil.dp2px(4));
        view.setText(option.label);

        // -2 is wrap content for both width and height, and these params carry the option value
        // and selection flag with the view.
        ChoiceLayoutParams params = new ChoiceLayoutParams(-2, -2);
        params.value = option.value;
        view.setLayoutParams(params);

        setItemSelected(view, false);

        // Click wiring is skipped in the layout editor.
        if (!isInEditMode()) {
            com.d.a.b.a_2.c(view).b(v -> onItemClick(view, v)).b(new JSubscriber());
        }
        return view;
    }

    void onItemClick(TextView view, Void ignored) {
        toggleItem(view);
    }

    private void toggleItem(TextView view) {
        // In multi mode a tap flips only the tapped item. In single mode the tapped item is always
        // selected, so tapping it again keeps it selected, and every other selected item is
        // cleared.
        if (multiChoice) {
            ChoiceLayoutParams params = (ChoiceLayoutParams) view.getLayoutParams();
            setItemSelected(view, !params.selected);
        } else {
            setItemSelected(view, true);
            clearOtherSelections(view);
        }

        if (editListener != null) {
            editListener.a();
        }
    }

    private void clearOtherSelections(View exclude) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            ChoiceLayoutParams params = (ChoiceLayoutParams) child.getLayoutParams();
            // Only children that are currently selected are restyled; the others are left
            // untouched.
            if (child != exclude && params.selected) {
                setItemSelected(child, false);
            }
        }
    }

    private void setItemSelected(TextView item, boolean selected) {
        ChoiceLayoutParams params = (ChoiceLayoutParams) item.getLayoutParams();
        params.selected = selected;

        if (selected) {
            DrawableUtil.setSolidBackground(item, ContextCompat.getColor(getContext(), R.color.bright_blue), itemMinWidth);
            item.setTextColor(Color.WHITE);
        } else {
            if (multiChoice) {
                DrawableUtil.setStrokeBackground(item, ContextCompat.getColor(getContext(), R.color.gray_bf), itemMinWidth);
            } else {
                ViewCompat.setBackground(item, (Drawable) null);
            }
            item.setTextColor(ContextCompat.getColor(getContext(), R.color.very_dark_gray_40));
        }
    }

    /**
     * Only adds selections: items whose value is not in values keep their current state. Values
     * are matched with contains, so for example an Integer 5 matches an option value of Integer 5.
     * In single mode several items can end up selected if values holds more than one match.
     */
    public void selectItems(List values) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            ChoiceLayoutParams params = (ChoiceLayoutParams) child.getLayoutParams();
            if (values.contains(params.value)) {
                setItemSelected(child, true);
            }
        }

        if (editListener != null) {
            editListener.a();
        }
    }

    /**
     * Builds a new list of the selected values in child order; it is empty when nothing is
     * selected.
     */
    public List<Object> getSelectItems() {
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ChoiceLayoutParams params = (ChoiceLayoutParams) getChildAt(i).getLayoutParams();
            if (params.selected) {
                values.add(params.value);
            }
        }
        return values;
    }

    public void setEditListener(rx.b.a_2 listener) {
        this.editListener = listener;
    }

    /**
     * Carries each child's selection flag and option value; every child added by setOptions uses
     * this type, which the casts in this class rely on.
     */
    private static class ChoiceLayoutParams extends FlowLayoutParams {
        private boolean selected;
        private Object value;

        public ChoiceLayoutParams(int w, int h) {
            super(w, h);
        }
    }
}
