/*
 * Fills in the two views that PersonalPageActivity marks with @BindView, finding each by id in the
 * given root view and casting it to the field's type; a view that is missing or of the wrong type
 * fails with an error naming the field.
 */
package com.weltatix.jike.business.personal.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.snake.SnakeRelativeLayout;
import com.weltatix.jike.library.widget.view.PullScrollLayout;

public class PersonalPageActivity_ViewBinding extends JActivity_ViewBinding {

    private PersonalPageActivity activity;

    public PersonalPageActivity_ViewBinding(PersonalPageActivity activity, View view) {
        // The superclass binding runs first, so the activity's inherited views are bound before
        // its own.
        super(activity, view);

        this.activity = activity;
        // The fields must stay non-private because they are assigned directly here. The ids must
        // match the @BindView annotations.
        activity.mLayAvatar = Utils.findRequiredViewAsType(view, R.id.lay_avatar, "field 'mLayAvatar'", SnakeRelativeLayout.class);
        activity.mLayPullScroll = Utils.findRequiredViewAsType(view, R.id.lay_pull_scroll, "field 'mLayPullScroll'", PullScrollLayout.class);
    }
}
