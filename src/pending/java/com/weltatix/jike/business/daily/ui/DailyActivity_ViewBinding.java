/*
 * Assigns the header picture, title and date views found in the source view to DailyActivity's
 * bound fields after the parent binding runs, which is how ButterKnife.bind(this, header) fills
 * them; findRequiredViewAsType fails, naming the field, when one is missing.
 */
package com.weltatix.jike.business.daily.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class DailyActivity_ViewBinding extends JActivity_ViewBinding {
    private DailyActivity target;

    public DailyActivity_ViewBinding(DailyActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.daily_header_pic, "field 'ivPicture'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.daily_header_title, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.daily_header_date, "field 'tvDate'", TextView.class);
    }
}
