/*
 * Binds the views of a message item layout to the fields of MessageViewHolder, then clears them
 * again. The constructor looks up each view by id under the given root and writes it straight into
 * the holder's fields. unbind drops those references so the holder no longer points at the views.
 * The two calls go in that order: a second unbind throws.
 */
package com.weltatix.jike.business.core.viewholder.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.message.widget.MessageArticleLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.GridPicLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.widget.view.ConvertView;

/**
 * Required lookups throw if the view is missing from the layout. Optional ones leave the field
 * null, and MessageViewHolder checks each of those before use.
 */
public class MessageViewHolder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private MessageViewHolder target;

    /**
     * source is the root searched by id. Each description string names the field in the error
     * raised when a required view is missing or has the wrong type.
     */
    public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
        this.target = target;

        target.ivDropDown = Utils.findOptionalViewAsType(source, R.id.iv_drop_down, "field 'ivDropDown'", ImageView.class);
        // layContent and divider use the untyped required lookup, so they are stored as plain View
        // with no class check.
        target.layContent = Utils.findRequiredView(source, R.id.lay_content, "field 'layContent'");
        target.ctvContent = Utils.findRequiredViewAsType(source, R.id.ctv_content, "field 'ctvContent'", CollapseTextView.class);
        target.layArticle = Utils.findRequiredViewAsType(source, R.id.lay_article, "field 'layArticle'", MessageArticleLayout.class);
        target.tvMessageSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_message_subtitle, "field 'tvMessageSubtitle'", TextView.class);
        target.ivMessageType = Utils.findRequiredViewAsType(source, R.id.iv_message_type, "field 'ivMessageType'", ImageView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.ivMessageCollect = Utils.findOptionalViewAsType(source, R.id.iv_message_collect, "field 'ivMessageCollect'", ConvertView.class);
        target.glPics = Utils.findRequiredViewAsType(source, R.id.gl_pics, "field 'glPics'", GridPicLayout.class);
        target.layMediaArea = Utils.findRequiredViewAsType(source, R.id.lay_media_area, "field 'layMediaArea'", MediaAreaLayout.class);
        target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'layVideo'", VideoLayout.class);
        target.layLinkRefer = Utils.findOptionalViewAsType(source, R.id.lay_link_refer, "field 'layLinkRefer'", LinkReferLayout.class);
        // Plain findViewById with no type check, so it returns null when absent rather than
        // throwing.
        target.layAuthor = source.findViewById(R.id.lay_author);
        // Author avatar and name are optional, so a layout can show the author block without them.
        target.ivAuthor = Utils.findOptionalViewAsType(source, R.id.iv_author, "field 'ivAuthor'", ImageView.class);
        target.tvAuthor = Utils.findOptionalViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        // layAction must be an ActionLayoutStub. A layout with another class at this id fails here
        // at bind time rather than later.
        target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_action, "field 'layAction'", ActionLayoutStub.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local before clearing it, so the check and the nulling act on the
        // same value.
        MessageViewHolder target = this.target;
        // Guards against a double unbind: the second call finds target null and throws rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field, including optional ones the lookup may already have left null.
        target.ivDropDown = null;
        target.layContent = null;
        target.ctvContent = null;
        target.layArticle = null;
        target.tvMessageSubtitle = null;
        target.ivMessageType = null;
        target.divider = null;
        target.ivMessageCollect = null;
        target.glPics = null;
        target.layMediaArea = null;
        target.layVideo = null;
        target.layLinkRefer = null;
        target.layAuthor = null;
        target.ivAuthor = null;
        target.tvAuthor = null;
        target.layAction = null;
    }

}
