/*
 * Binds CustomTopicSelectPhotoActivity's container after the base binding. mLayContainer is
 * required as a ViewGroup, so a missing or differently typed view throws.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class CustomTopicSelectPhotoActivity_ViewBinding extends JActivity_ViewBinding {
    private CustomTopicSelectPhotoActivity target;

    public CustomTopicSelectPhotoActivity_ViewBinding(CustomTopicSelectPhotoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    }
}
