/*
 * Looks up each view of a daily message row by id and stores it in the matching public field of
 * DailyMessageViewHolder, then clears those fields on unbind. Every lookup is optional, so a
 * layout lacking an id leaves that field null, which is why the holder checks each field before
 * using it.
 */
package com.weltatix.jike.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.CropImageView;

public class DailyMessageViewHolder$$ViewBinder<T extends DailyMessageViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Plain View fields (indexBg, layMessageTitle, mMask) take the found view as is; typed fields
     * go through castView, whose quoted field name labels the failure if the view has another
     * type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.index_bg, null);
        target.indexBg = view;
        view = finder.findOptionalView(source, R.id.tv_index_number, null);
        target.tvIndexNumber = finder.castView(view, R.id.tv_index_number, "field 'tvIndexNumber'");
        view = finder.findOptionalView(source, R.id.iv_message_pic, null);
        target.ivMessagePic = finder.castView(view, R.id.iv_message_pic, "field 'ivMessagePic'");
        view = finder.findOptionalView(source, R.id.tv_message_content, null);
        target.tvMessageContent = finder.castView(view, R.id.tv_message_content, "field 'tvMessageContent'");
        view = finder.findOptionalView(source, R.id.tv_message_comments, null);
        target.tvMessageComments = finder.castView(view, R.id.tv_message_comments, "field 'tvMessageComments'");
        view = finder.findOptionalView(source, R.id.lay_message_title, null);
        target.layMessageTitle = view;
        view = finder.findOptionalView(source, R.id.tv_message_title, null);
        target.tvMessageTitle = finder.castView(view, R.id.tv_message_title, "field 'tvMessageTitle'");
        view = finder.findOptionalView(source, R.id.iv_message_type, null);
        target.ivMessageType = finder.castView(view, R.id.iv_message_type, "field 'ivMessageType'");
        view = finder.findOptionalView(source, R.id.lay_message_item_bg, null);
        target.mMask = view;
    }

    /**
     * Nulls the same nine fields that bind set, so the holder stops referencing the item's views.
     */
    @Override public void unbind(T target) {
        target.indexBg = null;
        target.tvIndexNumber = null;
        target.ivMessagePic = null;
        target.tvMessageContent = null;
        target.tvMessageComments = null;
        target.layMessageTitle = null;
        target.tvMessageTitle = null;
        target.ivMessageType = null;
        target.mMask = null;
    }
}
