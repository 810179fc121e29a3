package com.weltatix.jike.business.finduser.ui;

import android.view.View;
import android.widget.TextView;

import app.core.JikeRouter;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.library.data.server.meta.finduser.FindUser;

/**
 * Written for this project from its caller (ContactViewHolder, which shares its row with the invite holder): a
 * contact who is a user, shown by screen name and contact name in the row's user part; a tap opens the profile.
 */
public class FindUserViewHolder extends JViewHolder<FindUser> {

    public FindUserViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        itemView.findViewById(R.id.lay_user).setOnClickListener(v -> {
            if (hasItem()) JikeRouter.openUserPersonal(itemView.getContext(), getData(), null);
        });
    }

    @Override
    public void bind(FindUser user, int position) {
        super.bind(user, position);
        itemView.findViewById(R.id.lay_user).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.lay_invite).setVisibility(View.GONE);
        ((TextView) itemView.findViewById(R.id.user_name)).setText(user.screenName());
        ((TextView) itemView.findViewById(R.id.user_contact_name)).setText(user.getContactName());
    }
}
