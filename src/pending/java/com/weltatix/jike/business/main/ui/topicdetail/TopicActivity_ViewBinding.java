/*
 * Extends the generic activity binding with eight views of the topic screen: background and shadow
 * images, slide layout, action bar parent, header, slider frame, create-post button and status
 * container. The base constructor binds its own views from the same source view first.
 */
package com.weltatix.jike.business.main.ui.topicdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.main.ui.topicdetail.widget.MinVerticalMarginFrameLayout;
import com.weltatix.jike.business.main.ui.topicdetail.widget.slider.SlideLayout;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class TopicActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private TopicActivity target;

    public TopicActivity_ViewBinding(TopicActivity target, View source) {
        // Java requires this call first, and it lets the base binding fill its fields before these
        // lookups run.
        super(target, source);

        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.laySlide = Utils.findRequiredViewAsType(source, R.id.lay_slide, "field 'laySlide'", SlideLayout.class);
        target.actionBarParent = Utils.findRequiredViewAsType(source, R.id.action_bar_parent, "field 'actionBarParent'", ViewGroup.class);
        target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
        target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", ViewGroup.class);
        target.laySlider = Utils.findRequiredViewAsType(source, R.id.lay_slider, "field 'laySlider'", MinVerticalMarginFrameLayout.class);
        // This is bound as a plain View, so the field may hold any widget type.
        target.fabCreateOriginalPost = Utils.findRequiredView(source, R.id.fab_create_original_post, "field 'fabCreateOriginalPost'");
        // If any id is missing from the layout, the lookup throws and the constructor stops,
        // leaving the later fields unset.
        target.layStatusContainer = Utils.findRequiredViewAsType(source, R.id.lay_status_container, "field 'layStatusContainer'", FrameLayout.class);
    }
}
