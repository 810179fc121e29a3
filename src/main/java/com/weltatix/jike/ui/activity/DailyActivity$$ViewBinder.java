/*
 * Fills and clears the three header views of a DailyActivity. bind lets the parent binder run
 * first, then looks up each id in source, failing if it is absent, and casts the view to the
 * field's type. unbind runs the parent's unbind and then nulls the same three fields.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity$$ViewBinder;

/**
 * auto generated
 */
public class DailyActivity$$ViewBinder<T extends DailyActivity> extends JikeActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // DailyActivity binds with its header view as source, so these ids are searched inside
        // that header and not in the activity layout.
        target.ivPicture = finder.castView(finder.findRequiredView(source, R.id.daily_header_pic, "field 'ivPicture'"), R.id.daily_header_pic, "field 'ivPicture'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.daily_header_title, "field 'tvTitle'"), R.id.daily_header_title, "field 'tvTitle'");
        target.tvDate = finder.castView(finder.findRequiredView(source, R.id.daily_header_date, "field 'tvDate'"), R.id.daily_header_date, "field 'tvDate'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.ivPicture = null;
        target.tvTitle = null;
        target.tvDate = null;
    }
}
