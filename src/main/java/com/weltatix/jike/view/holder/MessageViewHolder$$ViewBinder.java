/*
 * Implements ButterKnife's ViewBinder for MessageViewHolder. bind looks up each of twelve view ids
 * in the source and stores the result in the holder's matching public field. unbind sets those
 * same twelve fields back to null. Every lookup goes through findOptionalView with a null
 * description, so an id missing from the inflated layout leaves its field null instead of failing,
 * which is why the holder checks its views for null. bind must run before the holder reads any
 * view, and unbind drops the holder's references to them.
 */
package com.weltatix.jike.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.grid.GridPicLayout;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;
import com.weltatix.jike.widget.view.PortDuffImageView;
import com.weltatix.jike.view.widget.RoundImageView;

public class MessageViewHolder$$ViewBinder<T extends MessageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        // castView casts the found view to the field's declared type and, on a type mismatch,
        // reports the id and the quoted field name; a null lookup result stays null through the
        // Java cast.
        holder.tvMessageTitle = ((TextView) finder.castView(finder.findOptionalView(source, R.id.tv_message_title, null), R.id.tv_message_title, "field 'tvMessageTitle'"));
        holder.tvMessageContent = ((TextView) finder.castView(finder.findOptionalView(source, R.id.tv_message_content, null), R.id.tv_message_content, "field 'tvMessageContent'"));
        holder.tvMessageDate = ((TextView) finder.castView(finder.findOptionalView(source, R.id.tv_message_date, null), R.id.tv_message_date, "field 'tvMessageDate'"));
        holder.ivMessageType = ((ImageView) finder.castView(finder.findOptionalView(source, R.id.iv_message_type, null), R.id.iv_message_type, "field 'ivMessageType'"));
        holder.ivMessageCollect = ((PortDuffImageView) finder.castView(finder.findOptionalView(source, R.id.iv_message_collect, null), R.id.iv_message_collect, "field 'ivMessageCollect'"));
        holder.ivMessageShare = ((ImageView) finder.castView(finder.findOptionalView(source, R.id.iv_message_share, null), R.id.iv_message_share, "field 'ivMessageShare'"));
        // The background, topic and item layouts are declared as plain View, so they are stored
        // without a castView type check.
        holder.layMessageItemBg = ((View) finder.findOptionalView(source, R.id.lay_message_item_bg, null));
        holder.tvMessageCollectCount = ((PopTextView) finder.castView(finder.findOptionalView(source, R.id.tv_message_collect_count, null), R.id.tv_message_collect_count, "field 'tvMessageCollectCount'"));
        holder.layMessageTopic = ((View) finder.findOptionalView(source, R.id.lay_message_topic, null));
        holder.ivMessageTopicPic = ((RoundImageView) finder.castView(finder.findOptionalView(source, R.id.iv_message_topic_pic, null), R.id.iv_message_topic_pic, "field 'ivMessageTopicPic'"));
        holder.layMessageItem = ((View) finder.findOptionalView(source, R.id.lay_message_item, null));
        holder.glPics = ((GridPicLayout) finder.castView(finder.findOptionalView(source, R.id.gl_pics, null), R.id.gl_pics, "field 'glPics'"));
    }

    @Override
    public void unbind(T holder) {
        // Clears every field that bind set, so after unbinding the holder keeps no view reference
        // and any field read returns null.
        holder.tvMessageTitle = null;
        holder.tvMessageContent = null;
        holder.tvMessageDate = null;
        holder.ivMessageType = null;
        holder.ivMessageCollect = null;
        holder.ivMessageShare = null;
        holder.layMessageItemBg = null;
        holder.tvMessageCollectCount = null;
        holder.layMessageTopic = null;
        holder.ivMessageTopicPic = null;
        holder.layMessageItem = null;
        holder.glPics = null;
    }
}
