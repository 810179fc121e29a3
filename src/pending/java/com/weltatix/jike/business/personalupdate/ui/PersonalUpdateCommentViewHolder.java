/*
 * Renders a personal update in which users commented. The base class fills the avatar, the name
 * line and the time, and this subclass supplies the action text and fills the comment body, the
 * referenced message and a menu button. The bound update must be a PersonalUpdateCommentBean,
 * because bindContent casts it. The menu offers deletion and is shown only to the update's own
 * first user.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.data.comment.CommentBean;
import com.weltatix.jike.data.personalupdate.PersonalUpdateBean;
import com.weltatix.jike.data.personalupdate.PersonalUpdateCommentBean;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.view.widget.MessageReferLayout;

import java.util.Locale;

/**
 * comment type
 */

public class PersonalUpdateCommentViewHolder extends PersonalUpdateViewHolder {

    /**
     * Menu button; setupViews also attaches the delete popup to it.
     */
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.tv_comment_content)
    TextView mTvCommentContent;
    @BindView(R.id.msg_refer)
    MessageReferLayout mMsgRefer;

    public PersonalUpdateCommentViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // A successful delete from this menu is tracked under this event name.
        setLongPressMenu(mIvMenu, "DELETE_PERSONAL_UPDATE");
    }

    @Override
    protected String getActionText(PersonalUpdateBean data) {
        // Means "commented". bindData prefixes it with a space and, when there are more than two
        // usernames, with " 等人".
        return "评论了";
    }

    @Override
    protected void bindContent(PersonalUpdateBean data) {
        // The cast throws ClassCastException if the update is another subtype.
        PersonalUpdateCommentBean bean = ((PersonalUpdateCommentBean) data);
        CommentBean comment = bean.comment;
        String text = comment.getContent();
        if (comment.replyToComment != null) {
            // A reply appends the parent comment. For example, content "ok" replying to A's "hi"
            // gives "ok //@A: hi".
            text = String.format(Locale.CHINA, "%s //@%s: %s", text, comment.replyToComment.getScreenName(), comment.replyToComment.getContent());
        }
        mTvCommentContent.setText(text);
        mMsgRefer.setMessage(bean.message);
        // Visible only when the update has users and AccountManager reports the first one as the
        // signed-in account; otherwise the button is hidden and takes no space.
        mIvMenu.setVisibility(!data.users.isEmpty() && AccountManager.getInstance().isSelf(data.users.get(0)) ? View.VISIBLE : View.GONE);
    }
}
