/*
 * After the base binding runs, this looks up the required view with id tv_toolbar_action in the
 * source view, casts it to TextView and assigns it to the activity's mTvToolbarAction field.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class CustomTopicManageActivity_ViewBinding<T extends CustomTopicManageActivity> extends JActivity_ViewBinding {

    public CustomTopicManageActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mTvToolbarAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'mTvToolbarAction'", TextView.class);
    }

}
