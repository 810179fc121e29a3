package com.weltatix.jike.view.widget;

import android.content.Context;
import android.view.View;

import com.weltatix.jike.core.da.view.DaFrameLayout;
import com.weltatix.jike.core.util.ViewInflater;

import java.util.HashSet;
import java.util.Set;

/**
 * Inflates resId into itself and sorts views into groups by flag, so one call applies a scroll
 * effect to a whole group.
 */
public class ListHeaderLayout extends DaFrameLayout {

    /**
     * These are sets, so registering a view again under the same flag keeps one entry; iteration
     * order is unspecified.
     */
    private Set<View> alphaViews = new HashSet<>();
    private Set<View> translationViews = new HashSet<>();
    private Set<View> fixedViews = new HashSet<>();

    public ListHeaderLayout(Context context, int resId) {
        super(context);
        inflateLayout(context, resId);
    }

    private void inflateLayout(Context context, int resId) {
        ViewInflater.inflateInto(context, resId, this);
    }

    /**
     * 从 {@link #findViewById(int)} 的结果类型可知，泛型使得我们几乎不需要手动写类型转换
     *
     * @param id 视图 id
     */
    public <T extends View> T findView(int id) {
        // Flags 0 puts the view in no group.
        return findViewWithFlags(id, 0);
    }

    /**
     * 从 {@link #findViewById(int)} 的结果类型可知，泛型使得我们几乎不需要手动写类型转换
     *
     * @param id    视图 id
     * @param flags 位掩码，非 0 代表需要被注册到一个或多个视图组，这样有利于处理滚动效果作用到一组视图上。
     *              1 代表视图需要被渐隐（{@code alphaViews}）
     *              2 代表视图需要被拖动（translation，{@code translationViews}）
     *              4 代表视图被加入 {@code fixedViews}
     * @return findViewById 的返回值
     */
    public <T extends View> T findViewWithFlags(int id, int flags) {
        View view = findViewById(id);
        registerView(view, flags);
        //noinspection unchecked
        return (T) view;
    }

    /**
     * 注册一个视图到一个组里，这是 {@link #findViewWithFlags(int, int)} 的一个更加底层的形式
     *
     * @param view  需要被注册的视图
     * @param flags 位掩码，非 0 代表需要被注册到一个或多个视图组，这样有利于处理滚动效果作用到一组视图上。
     *              1 代表视图需要被渐隐（{@code alphaViews}）
     *              2 代表视图需要被拖动（translation，{@code translationViews}）
     *              4 代表视图被加入 {@code fixedViews}
     */
    public void registerView(View view, int flags) {
        // Each bit is checked on its own, so flags 3 adds the view to both alphaViews and
        // translationViews.
        if ((flags & 1) != 0) {
            alphaViews.add(view);
        }
        if ((flags & 2) != 0) {
            translationViews.add(view);
        }
        if ((flags & 4) != 0) {
            fixedViews.add(view);
        }
    }

    /**
     * Only views registered with bit 1 change; all others keep their alpha.
     */
    public void applyAlpha(float alpha) {
        for (View view : alphaViews) {
            view.setAlpha(alpha);
        }
    }

    public void applyTranslationY(float translationY) {
        for (View view : translationViews) {
            view.setTranslationY(translationY);
        }
    }

}
