/*
 * Rebuilds a row of four equally weighted slots on each bind: one inflated avatar-and-name cell
 * per user, for at most the first four users, with Space fillers in the slots left over. Tapping a
 * user cell calls the onUserClicked hook and then opens that user's page.
 */
package com.weltatix.jike.business.search.ui.integrate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.data.search.SearchUserWrapper;
import com.weltatix.jike.global.RouterUtil;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.util.CountFormatter;

/**
 * 存放用户列表的 viewholder
 */

public class SearchUserViewHolder extends JViewHolder<SearchUserWrapper> {
    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;

    public SearchUserViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindData(SearchUserWrapper userWrapper, int position) {
        // The row is rebuilt on every bind; views from an earlier bind are cleared first.
        if (mLayContainer.getChildCount() > 0) {
            mLayContainer.removeAllViews();
        }

        int itemSize = userWrapper.data.size();
        // At most four users are shown; for example, two users give two user cells followed by two
        // Space fillers.
        itemSize = Math.min(itemSize, 4);
        for (int i = 0; i < 4; i++) {
            if (i < itemSize) {
                View userView = LayoutInflater.from(a.getContext())
                        .inflate(R.layout.list_item_search_user, mLayContainer, false);
                mLayContainer.addView(userView);

                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) userView.getLayoutParams();
                // The outer margins of the first and last cell are removed so the row lines up
                // with its edges; index 3 is reached only when there are four users.
                if (i == 0) {
                    p.leftMargin = 0;
                }
                if (i == 3) {
                    p.rightMargin = 0;
                }
                p.weight = 1f;

                ImageView imageView = (ImageView) ViewUtils.find(userView, R.id.iv_avatar);
                TextView tvName = (TextView) ViewUtils.find(userView, R.id.tv_name);
                AvatarLoader.load(userWrapper.data.get(i), imageView, 0);
                tvName.setText(CountFormatter.ellipsize(userWrapper.data.get(i).getScreenName(), 20, 20.0F));
                // A final copy of the loop index lets the click lambda read the right user later.
                final int index = i;
                userView.setOnClickListener(v -> {
                    onUserClicked(userWrapper.data.get(index).getScreenName(), index);
                    RouterUtil.startUserPage(a.getContext(), userWrapper.data.get(index));
                });
            } else {
                Space space = new Space(a.getContext());
                mLayContainer.addView(space);
                // addView without params makes the parent create default layout params, and the
                // cast expects them to be LinearLayout params; the fixed width plus weight 1 keeps
                // each filler the same size as a user cell.
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) space.getLayoutParams();
                p.weight = 1;
                p.width = DensityUtil.getDimen(R.dimen.search_integrate_user_width);
            }
        }
    }


    /**
     * Does nothing here; it runs before the user page opens, so a subclass can react to the tapped
     * name and slot index.
     */
    protected void onUserClicked(String screenName, int position) {
    }
}
