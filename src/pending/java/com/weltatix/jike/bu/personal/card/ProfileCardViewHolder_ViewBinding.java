/*
 * Base binding for the profile cards. The constructor stores the holder and fills tvTitle,
 * tvContent and ivIcon; unbind nulls those three fields and drops the holder. Subclasses call this
 * constructor first and then add their own lookups.
 */
package com.weltatix.jike.bu.personal.card;

import com.weltatix.jike.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileCardViewHolder_ViewBinding implements Unbinder {

    private ProfileCardViewHolder target;

    public ProfileCardViewHolder_ViewBinding(final ProfileCardViewHolder profileCardViewHolder,View view) {
        this.target = profileCardViewHolder;
        profileCardViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        profileCardViewHolder.tvContent = Utils.findRequiredViewAsType(view, R.id.tvContent, "field 'tvContent'", TextView.class);
        // ivIcon is optional: findOptionalViewAsType yields null when the layout has no ivIcon, so
        // holder code must handle a null icon.
        profileCardViewHolder.ivIcon = Utils.findOptionalViewAsType(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProfileCardViewHolder target = this.target;
        // Throws on a second call, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.ivIcon = null;
    }
}
