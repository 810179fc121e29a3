/*
 * Fills layMessageRefer after the UgcMessageViewHolder binding fills inherited fields; the lookup
 * throws if lay_refer is missing or not a MessageReferLayout.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

public class RepostViewHolder_ViewBinding extends UgcMessageViewHolder_ViewBinding {
    private RepostViewHolder target;

    public RepostViewHolder_ViewBinding(RepostViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.layMessageRefer = Utils.findRequiredViewAsType(source, R.id.lay_refer, "field 'layMessageRefer'", MessageReferLayout.class);
    }
}
