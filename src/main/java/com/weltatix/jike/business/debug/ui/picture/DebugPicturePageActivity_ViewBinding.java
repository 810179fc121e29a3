/*
 * Fills the activity's four bound view fields from the inflated layout after the base binding has
 * run. Each lookup fails with a message naming its field if the id is absent. The lookups for the
 * text view, pager and progress bar also check that the view has the expected type.
 */
package com.weltatix.jike.business.debug.ui.picture;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.business.picture.widget.FanShapeProgressBar;
import com.weltatix.jike.view.widget.JViewPager;

public class DebugPicturePageActivity_ViewBinding extends JActivity_ViewBinding {
    private DebugPicturePageActivity target;

    public DebugPicturePageActivity_ViewBinding(DebugPicturePageActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvPicIndex = Utils.findRequiredViewAsType(source, R.id.tv_pic_index, "field 'mTvPicIndex'", TextView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", JViewPager.class);
        // The field is declared as a plain View, so this lookup checks only that the id exists,
        // not the view's type.
        target.mLayProgressContainer = Utils.findRequiredView(source, R.id.lay_progress_container, "field 'mLayProgressContainer'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", FanShapeProgressBar.class);
    }
}
