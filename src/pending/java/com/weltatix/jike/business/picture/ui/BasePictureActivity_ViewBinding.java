/*
 * Binds the views shared by picture activities, the pager and the progress area, on top of the
 * generic activity binding. The class is not final, so subclasses such as the avatar binding call
 * this constructor and then add their own fields.
 */
package com.weltatix.jike.business.picture.ui;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.view.widget.FanShapeProgressBar;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public class BasePictureActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private BasePictureActivity target;

    public BasePictureActivity_ViewBinding(BasePictureActivity target, View source) {
        super(target, source);

        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", RgViewPager.class);
        target.layProgressContainer = Utils.findRequiredView(source, R.id.lay_progress_container, "field 'layProgressContainer'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FanShapeProgressBar.class);
        // Unlike the other lookups, this one is optional: if the layout has no guideline, the
        // field is left null, so code that reads it must check for null.
        target.guideline = Utils.findOptionalViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    }
}
