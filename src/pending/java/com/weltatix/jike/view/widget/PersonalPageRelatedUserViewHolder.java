/*
 * Reuses the user recommendation row for a personal page's related-user list, with a black_ar40
 * container background, hasMoreCard returning false, onMoreClicked sending dislike feedback, and
 * its own recommend tag.
 */
package com.weltatix.jike.view.widget;

import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.UserRecommendViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.ktx.common.ColorUtils;

/**
 * 个人页的“相关用户”列表项
 */
public class PersonalPageRelatedUserViewHolder extends UserRecommendViewHolder {

    PersonalPageRelatedUserViewHolder(View view, ViewHolderHost listHost) {
        super(view, listHost);
    }

    @Override
    public void onBind() {
        super.onBind();
        // Set after super.onBind, so it replaces any background the parent bind may have applied.
        layContainer.setBackgroundColor(ColorUtils.getColor(layContainer.getContext(), R.color.black_ar40));
        com.b.a.b.b_2.c(ivMore).e(o -> onMoreClicked());
    }

    @Override
    protected boolean hasMoreCard() {
        return false;
    }

    protected void onMoreClicked() {
        sendDislikeFeedback();
    }

    @Override
    protected String getRecommendTag() {
        return "similar_user_recommendation";
    }

}
