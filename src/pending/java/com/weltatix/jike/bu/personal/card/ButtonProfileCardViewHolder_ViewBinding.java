/*
 * Adds two lookups to the ProfileCardViewHolder_ViewBinding base: layContainer as a plain View and
 * btnCard as a TextView. The inherited unbind clears only the base's three fields, not these two.
 */
package com.weltatix.jike.bu.personal.card;

import com.weltatix.jike.R;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public final class ButtonProfileCardViewHolder_ViewBinding extends ProfileCardViewHolder_ViewBinding {

    public ButtonProfileCardViewHolder_ViewBinding(final ButtonProfileCardViewHolder buttonProfileCardViewHolder,View view) {
        super(buttonProfileCardViewHolder,view);
        buttonProfileCardViewHolder.layContainer = Utils.findRequiredView(view, R.id.layContainer, "field 'layContainer'");
        buttonProfileCardViewHolder.btnCard = Utils.findRequiredViewAsType(view, R.id.btnCard, "field 'btnCard'", TextView.class);
    }
}
