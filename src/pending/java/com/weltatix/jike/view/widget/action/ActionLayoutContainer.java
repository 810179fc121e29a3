/*
 * Turns the children of a RelativeLayout into action views configured from layout attributes. Its
 * generateLayoutParams overrides give XML-inflated children ActionLayoutParams, which
 * onFinishInflate reads once. A child with a targetId only forwards its click to that view. Any
 * other child gets a click effect and reports clicks and long clicks, with its actionType, to
 * callbacks that can be set later. forEachChecked walks the children marked checkable.
 */
package com.weltatix.jike.view.widget.action;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.core.function.ViewClickCallback;
import com.weltatix.jike.core.function.ViewHolderFactory;
import com.weltatix.jike.widget.effect.ClickEffect;
import com.weltatix.jike.widget.effect.ViewEffects;

/**
 * 一个特殊的 RelativeLayout，用于容纳 {@link ActionLayoutParams} 指定 targetId 的 View，
 * 这样，我们就可以很轻松的将一个多个布局的点击，转换为某一个布局的单独点击事件。
 */
public class ActionLayoutContainer extends RelativeLayout {
    /**
     * Read at click time, so setting it after inflation still takes effect; while it is null,
     * clicks do nothing.
     */
    private ViewClickCallback<View, Integer> clickAction;
    /**
     * While null, long clicks return false and stay unhandled.
     */
    private ViewHolderFactory<View, Integer, Boolean> longClickAction;

    public ActionLayoutContainer(Context context) {
        super(context);
    }

    public ActionLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionLayoutContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ActionLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ActionLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ActionLayoutParams(p);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after inflation, so only children present then are wired, and views added
        // later get no listeners. The cast relies on the params having come from the overrides
        // above.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            ActionLayoutParams params = (ActionLayoutParams) view.getLayoutParams();
            // targetId defaults to -1, so children without the attribute take the action branch.
            // findViewById searches this container's whole tree, and if the target is not found
            // the child gets no listener.
            if (params.targetId >= 0) {
                View v = findViewById(params.targetId);
                if (v != null) {
                    view.setOnClickListener(sender -> v.performClick());
                }
            } else {
                ViewEffects.apply(view, new ClickEffect());
                view.setOnClickListener(sender -> {
                    if (clickAction != null) {
                        clickAction.call(view, params.getActionType());
                    }
                });
                view.setOnLongClickListener(sender -> longClickAction == null ? false : longClickAction.call(view, params.getActionType()));
            }
        }
    }

    public void setOnClickAction(ViewClickCallback<View, Integer> action) {
        this.clickAction = action;
    }

    public void setOnLongClickFunction(ViewHolderFactory<View, Integer, Boolean> function) {
        this.longClickAction = function;
    }

    public void forEachChecked(ViewClickCallback<View, Integer> action) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            ActionLayoutParams params = (ActionLayoutParams) view.getLayoutParams();
            // Visits checkable children in child order, passing each one's actionType, which is -1
            // when unset.
            if (params.checkable) {
                action.call(view, params.getActionType());
            }
        }
    }

    public static class ActionLayoutParams extends LayoutParams {
        // 被响应点击动作的目标布局 id
        private int targetId = -1;
        // 动作类型
        private int actionType = -1;
        // 是否被 forEachChecked 遍历
        private boolean checkable;

        ActionLayoutParams(int width, int height) {
            super(width, height);
        }

        ActionLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            readAttributes(context, attrs);
        }

        /**
         * Keeps only what the superclass copies from the source; targetId, actionType and
         * checkable stay at their defaults.
         */
        ActionLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        private void readAttributes(Context context, AttributeSet attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionLayoutContainer_Layout);
            // Indices 0, 1 and 2 select entries of the ActionLayoutContainer_Layout styleable;
            // missing attributes give -1, -1 and false, and the array is recycled once read.
            targetId = typedArray.getResourceId(0, -1);
            actionType = typedArray.getInt(1, -1);
            checkable = typedArray.getBoolean(2, false);
            typedArray.recycle();
        }

        public int getActionType() {
            return actionType;
        }
    }
}
