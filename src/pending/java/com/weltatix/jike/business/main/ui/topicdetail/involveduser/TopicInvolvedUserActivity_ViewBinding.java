/*
 * Adds one container view to the generic activity binding for the involved-user activity, looked
 * up after the base binding fills its own fields.
 */
package com.weltatix.jike.business.main.ui.topicdetail.involveduser;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class TopicInvolvedUserActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private TopicInvolvedUserActivity target;

    public TopicInvolvedUserActivity_ViewBinding(TopicInvolvedUserActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup throws if lay_container is missing or is not a ViewGroup.
        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    }
}
