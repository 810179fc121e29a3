/*
 * Binds the topic reference view into the topics view holder, after the base class's bindings. The
 * lookup throws if the view is absent or of the wrong type.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.TopicsReferView;

public class PersonalUpdateTopicsViewHolder_ViewBinding extends PersonalUpdateBaseViewHolder_ViewBinding {

    private PersonalUpdateTopicsViewHolder target;

    public PersonalUpdateTopicsViewHolder_ViewBinding(PersonalUpdateTopicsViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.topicsRefer = Utils.findRequiredViewAsType(source, R.id.topics_refer, "field 'topicsRefer'", TopicsReferView.class);
    }
}
