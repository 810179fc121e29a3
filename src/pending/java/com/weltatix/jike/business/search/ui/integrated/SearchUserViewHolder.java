/*
 * Fills its container with one row of four user slots for a SearchUserWrapperDto. Each of the
 * first four users gets an inflated avatar-and-name view that opens that user's profile on click.
 * Empty slots get Space views of the integrated user width, so four equal-weight slots always fill
 * the row. Rebinding data equal to the last bound wrapper keeps the existing views.
 */
package com.weltatix.jike.business.search.ui.integrated;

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
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.data.search.SearchUserWrapperDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.RoundRectHelper;
import com.weltatix.jike.text.NumberFormatter;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.ui.image.ImageOptions;

/**
 * 用户搜索结果
 */
public class SearchUserViewHolder extends JViewHolder<SearchUserWrapperDto> {
    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;

    /**
     * The last wrapper bound; it is never cleared, so the equality check compares against whatever
     * was shown last.
     */
    private SearchUserWrapperDto boundWrapper;

    public SearchUserViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bind(SearchUserWrapperDto data, int pos) {
        if (data.equals(boundWrapper)) {
            return;
        }
        boundWrapper = data;

        mLayContainer.removeAllViews();

        // at most four users per row; the remaining slots are filled with spaces
        int count = Math.min(data.data.size(), 4);

        // Example: with two users, slots 0 and 1 get user views and slots 2 and 3 get Space views;
        // with six users only the first four show.
        for (int i = 0; i < 4; i++) {
            if (i < count) {
                View itemView = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.list_item_search_user, mLayContainer, false);
                mLayContainer.addView(itemView);
                // The cast requires mLayContainer to be a LinearLayout. Inflating with it as
                // parent but unattached gives the view layout params of that type.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                // Only the outer margins of slot 0 and slot 3 are zeroed, so with fewer than four
                // users the last user keeps its right margin.
                if (i == 0) {
                    params.leftMargin = 0;
                }
                if (i == 3) {
                    params.rightMargin = 0;
                }
                params.weight = 1;

                ImageView ivAvatar = (ImageView) RoundRectHelper.findView(itemView, R.id.iv_avatar);
                TextView tvName = (TextView) RoundRectHelper.findView(itemView, R.id.tv_name);
                AvatarLoader.load(data.data.get(i), ivAvatar, ImageOptions.builder().placeholder(0).build());
                tvName.setText(NumberFormatter.format(data.data.get(i).screenName(), 20, 20.0F));

                // A copy of i is needed because the click lambda can only capture an effectively
                // final local.
                int finalI = i;
                RxViews.clicks(itemView).subscribe(v -> Navigator.openUserProfile(this.itemView.getContext(), data.data.get(finalI)));
            } else {
                Space space = new Space(this.itemView.getContext());
                mLayContainer.addView(space);
                // addView gave the Space default params from the container, which are then set to
                // weight 1 and a fixed width.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) space.getLayoutParams();
                params.weight = 1;
                params.width = DensityUtil.dimenToPx(R.dimen.search_integrated_user_width);
            }
        }
    }
}
