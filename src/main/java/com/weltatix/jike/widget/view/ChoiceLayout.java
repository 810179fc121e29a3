/*
 * Shows a set of options as tappable text chips in a flow layout and tracks which ones are
 * selected. Each chip's value and selected flag live in its own ChoiceLayoutParams, so the
 * selection is read back by walking the children rather than from a separate list. In
 * single-choice mode, selecting one chip clears the others; in multi-choice mode, taps toggle. The
 * edit listener, if set, runs after every tap and after selectValues.
 */
package com.weltatix.jike.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.core.da.view.DaTextView;
import com.weltatix.jike.widget.R;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function0;
import org.jetbrains.anko.DimensionsKt;

import app.shape.ShapeBackgrounds;
import app.theme.ResourcesKt;

import java.util.ArrayList;
import java.util.List;

public class ChoiceLayout extends FlowLayout {

    private boolean multiChoice;
    private Function0 editListener;

    public ChoiceLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Set this before setOptions: unselected styling depends on the flag, and chips already
     * created are not restyled when it changes.
     */
    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    /**
     * Clears the existing chips, then adds one chip per emitted option in emission order; options
     * the observable emits later are appended as they arrive.
     */
    public void setOptions(Observable<ChoiceOption> options) {
        removeAllViews();
        options.doOnNext(this::addOption).subscribe();
    }

    private void addOption(ChoiceOption option) throws Exception {
        addView(createOptionView(option));
    }

    private View createOptionView(final ChoiceOption option) {
        DaTextView view = new DaTextView(getContext());
        view.setPadding(DimensionsKt.dip(this, 10), DimensionsKt.dip(this, 5),
                DimensionsKt.dip(this, 10), DimensionsKt.dip(this, 4));
        view.setText(option.getText());
        ChoiceLayoutParams params = new ChoiceLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.value = option.getValue();
        view.setLayoutParams(params);
        setOptionSelected(view, false);
        // Skips the click subscription when the view is rendered by the layout editor.
        if (!isInEditMode()) {
            RxView.clicks(view).doOnNext(it -> onOptionClicked(view, it)).subscribe();
        }
        return view;
    }

    private void onOptionClicked(TextView view, Object it) throws Exception {
        toggleOption(view);
    }

    /**
     * In single-choice mode a tap on an already selected chip keeps it selected, so a tap never
     * deselects there.
     */
    private void toggleOption(TextView view) {
        if (multiChoice) {
            setOptionSelected(view, !((ChoiceLayoutParams) view.getLayoutParams()).selected);
        } else {
            setOptionSelected(view, true);
            clearOtherOptions(view);
        }
        if (editListener != null) {
            editListener.invoke();
        }
    }

    private void clearOtherOptions(View exception) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            ChoiceLayoutParams params = (ChoiceLayoutParams) view.getLayoutParams();
            if (view != exception && params.selected) {
                setOptionSelected(view, false);
            }
        }
    }

    /**
     * Unselected chips get a grey outline in multi-choice mode but no background in single-choice
     * mode.
     */
    private void setOptionSelected(TextView view, boolean selected) {
        ChoiceLayoutParams params = (ChoiceLayoutParams) view.getLayoutParams();
        params.selected = selected;
        if (selected) {
            ShapeBackgrounds.fillBuilderWithColor(R.color.jike_blue)
                    .withShadowRadius(100.0F)
                    .applyTo(view);
            view.setTextColor(ResourcesKt.color(getContext(), R.color.white));
        } else {
            if (multiChoice) {
                ShapeBackgrounds.strokeBuilderWithColor(R.color.jike_text_light_gray)
                        .applyTo(view);
            } else {
                ViewCompat.setBackground(view, null);
            }
            view.setTextColor(ResourcesKt.color(getContext(), R.color.jike_text_dark_gray));
        }
    }

    /**
     * Only selects: chips whose values are absent keep their current state. Matching uses
     * List.contains, so values are compared with equals. In single-choice mode each match clears
     * the rest, so if values holds two chip values, the later chip in child order ends up
     * selected.
     */
    public void selectValues(List values) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            ChoiceLayoutParams params = (ChoiceLayoutParams) view.getLayoutParams();
            if (values.contains(params.value)) {
                // 先选择这个，然后清除其他的
                setOptionSelected(view, true);
                if (!multiChoice) {
                    clearOtherOptions(view);
                }
            }
        }
        if (editListener != null) {
            editListener.invoke();
        }
    }

    /**
     * Values come back in child order, which is the order the options were added.
     */
    public List<Object> getSelectItems() {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ChoiceLayoutParams params = (ChoiceLayoutParams) getChildAt(i).getLayoutParams();
            if (params.selected) {
                items.add(params.value);
            }
        }
        return items;
    }

    public void setEditListener(Function0 edit) {
        this.editListener = edit;
    }

    public interface ChoiceOption {
        Object getValue();

        String getText();
    }

    /**
     * Every child must carry these params, since the selection methods cast each child's params to
     * this type.
     */
    private static class ChoiceLayoutParams extends FlowLayout.LayoutParams {
        private boolean selected;
        private Object value;

        public ChoiceLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
