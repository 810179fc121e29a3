package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

/**
 * Written from its callers (the content holders of business/chat/ui/viewholder/content, and the containers
 * PlainContainerViewHolder and UserContainerViewHolder that make them): what a chat row shows of its message,
 * made once for one side of the row (the other's on the left, mine on the right) in the container's frame. Its
 * layout is getLayoutId, or per side getLeftLayoutId / getRightLayoutId; its views are bound once it is made.
 */
public abstract class ChatContentHolder<T extends ChatMessage> {
    /** The content's view, which its container adds to its frame. */
    public final View view;

    protected ChatContentHolder(ViewGroup parent, boolean left) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(left ? getLeftLayoutId() : getRightLayoutId(), parent, false);
        ButterKnife.bind(this, view);
    }

    public void bind(T model) {
    }

    /** The row's status indicator is hidden when the content shows the message's status itself. */
    public boolean isStatusHidden(T model) {
        return handleStatus(model);
    }

    /** Shows the message's status in the content; false: the content does not, the indicator does. */
    public boolean handleStatus(T model) {
        return false;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLeftLayoutId() {
        return getLayoutId();
    }

    protected int getRightLayoutId() {
        return getLayoutId();
    }

    /** The view that shows the message itself (none for a system line). */
    protected View getContentView() {
        return view;
    }
}
