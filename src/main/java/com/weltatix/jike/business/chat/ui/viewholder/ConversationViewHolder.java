/*
 * Shows one conversation row with avatar, name, description, formatted update time, an unread dot,
 * and a debug line when ChatFeatures enables it. bind fills every view from the Conversation. A
 * tap opens the user's profile, and a long press opens a dialog whose first option posts a
 * DeleteConversationEvent on the event bus. The unread state decides both the dot's size and
 * whether it shows a count.
 */
package com.weltatix.jike.business.chat.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.event.DeleteConversationEvent;
import com.weltatix.jike.business.chat.domain.ChatFeatures;
import com.weltatix.jike.business.chat.domain.ConversationUtils;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.util.ChatRouter;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.library.widget.view.CircleTextView;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

public class ConversationViewHolder extends JViewHolder<Conversation> {
    @BindView(R.id.divider_top)
    View topDivider;
    @BindView(R.id.iv_avatar)
    BadgeImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_datetime)
    TextView tvDatetime;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_dot)
    CircleTextView tvDot;
    @BindView(R.id.tv_debug_info)
    TextView tvDebugInfo;

    public ConversationViewHolder(ViewGroup parent, ViewHolderHost host) {
        // Inflates with attachToRoot false, so the parent only supplies layout params and the view
        // is not added to it here.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_item_conversation, parent, false), host);
    }

    public ConversationViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        // The binding fills the fields in its constructor; the instance itself is discarded.
        new ConversationViewHolder_ViewBinding(this, itemView);
    }

    @Override
    public void bind(final Conversation data, int position) {
        // Computed once with the "chat" key and reused for both the dot size and the count text.
        final boolean unread = ConversationUtils.isUnread(data, "chat");
        updateDotSize(unread);
        // avatar
        AvatarLoader.load(data.user, ivAvatar);
        // title
        tvName.setText(data.name);
        // divider
        topDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // dot
        tvDot.setVisibility(data.hasNewMessage() ? View.VISIBLE : View.GONE);
        // Visibility follows hasNewMessage while the text follows unread, so a visible dot shows
        // no count when the conversation is not unread.
        tvDot.setText(unread ? data.getUnReadCountStr() : "");
        // description
        tvDescription.setText(data.description);
        // date time
        tvDatetime.setText(ConversationUtils.formatDatetime(data.updatedAt));

        // Listeners are set again on every bind so they capture this bind's data rather than a
        // recycled row's earlier data.
        RxView.clicks(itemView).subscribe(o -> Navigator.openUser(itemView.getContext(), data.user));
        RxView.longClicks(itemView).subscribe(o -> ChatRouter.showItemsDialog(itemView.getContext(), R.array.conversation_operation, "", (dialog, which) -> {
            // Only the first entry of the conversation_operation array acts; any other choice does
            // nothing.
            if (which == 0) {
                EventBusHelper.post(new DeleteConversationEvent(data));
            }
        }));

        if (ChatFeatures.isDebugEnabled()) {
            tvDebugInfo.setVisibility(View.VISIBLE);
            tvDebugInfo.setText(ChatFeatures.debugInfo(data));
        } else {
            tvDebugInfo.setVisibility(View.GONE);
        }
    }

    private void updateDotSize(boolean isUnread) {
        ViewGroup.LayoutParams lp = tvDot.getLayoutParams();
        // An unread dot is 20dp so it can hold the count; otherwise it is a 6dp marker. For
        // example, going from unread to read shrinks it from 20dp to 6dp.
        int size = DisplayUtils.dpToPx(isUnread ? 20.0F : 6.0F);
        // The size is compared first, so rebinding a row in the same state causes no relayout.
        if (lp.width != size || lp.height != size) {
            lp.height = size;
            lp.width = size;
            tvDot.requestLayout();
        }
    }

}
