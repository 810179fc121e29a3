/*
 * ButterKnife binding that fills TopicSublineHelper's subline text view and its list of avatar
 * image views, and clears both on unbind. A second unbind throws, because target is set to null
 * first.
 */
package com.weltatix.jike.business.main.ui.topicdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class TopicSublineHelper_ViewBinding implements Unbinder {
    private TopicSublineHelper target;

    public TopicSublineHelper_ViewBinding(TopicSublineHelper target, View source) {
        this.target = target;

        target.tvSubLineContent = Utils.findRequiredViewAsType(source, R.id.tv_sub_line_content, "field 'tvSubLineContent'", TextView.class);
        // The list keeps the order avatar 1, 2, 3. Each lookup is required, so a missing avatar
        // view makes binding fail rather than shortening the list.
        target.ivSubAvatars = Utils.listFilteringNull(new ImageView[] {
                Utils.findRequiredViewAsType(source, R.id.iv_sub_avatar_1, "field 'ivSubAvatars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_sub_avatar_2, "field 'ivSubAvatars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_sub_avatar_3, "field 'ivSubAvatars'", ImageView.class)});
    }

    @Override
    public void unbind() {
        TopicSublineHelper target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubLineContent = null;
        target.ivSubAvatars = null;
    }
}
