/*
 * Binds the debug screen's grid layout and its add and remove buttons onto the activity after the
 * base binder's fields, casting each to its declared field type. It nulls the same three fields on
 * unbind. A missing id makes findRequiredView throw, naming the field.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity$$ViewBinder;

public class GridImageDebugActivity$$ViewBinder<T extends GridImageDebugActivity> extends JikeActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.gl_pics, "field 'mGlPics'");
        target.mGlPics = finder.castView(view, R.id.gl_pics, "field 'mGlPics'");
        view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd'");
        target.mBtnAdd = finder.castView(view, R.id.btn_add, "field 'mBtnAdd'");
        view = finder.findRequiredView(source, R.id.btn_remove, "field 'mBtnRemove'");
        target.mBtnRemove = finder.castView(view, R.id.btn_remove, "field 'mBtnRemove'");
    }

    @Override
    public void unbind(T target) {
        // The base binder is unbound first, then these three fields are cleared.
        super.unbind(target);
        target.mGlPics = null;
        target.mBtnAdd = null;
        target.mBtnRemove = null;
    }
}
