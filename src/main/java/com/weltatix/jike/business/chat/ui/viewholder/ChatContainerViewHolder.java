/*
 * Base view holder for chat message rows. inflateContent replaces a ViewStub with the layout a
 * subclass names in getContentLayoutId. bind shows a debug text line only when the ChatFeatures
 * debug switch is on. Subclasses extend both methods and call super first.
 */
package com.weltatix.jike.business.chat.ui.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.domain.ChatFeatures;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

public class ChatContainerViewHolder extends JViewHolder<ChatMessage> {
    @BindView(R.id.tv_debug_info)
    TextView mTvDebugInfo;

    protected ChatContainerViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void inflateContent() {
        ViewStub viewStub = ViewFinder.find(itemView, R.id.view_stub);
        viewStub.setLayoutResource(getContentLayoutId());
        // The stub is inflated before super.inflateContent runs, so the content layout's views
        // already exist when the base step sees the item view.
        viewStub.inflate();

        super.inflateContent();
    }

    @Override
    public void bind(ChatMessage message, int position) {
        // The debug line is explicitly set to GONE when the switch is off, so a recycled row never
        // keeps text from an earlier bind.
        if (ChatFeatures.isDebugEnabled()) {
            mTvDebugInfo.setVisibility(View.VISIBLE);
            mTvDebugInfo.setText(ChatFeatures.debugInfo(message, position));
        } else {
            mTvDebugInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses override this to name the layout that inflateContent puts into the stub.
     */
    protected int getContentLayoutId() {
        return 0;
    }

}
