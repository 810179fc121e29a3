package com.weltatix.jike.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.MessageObject;

/**
 * Written for this project from its callers (the older popular list and search): one row of the
 * given layout per message, with its content.
 */
public class MessageAdapter extends ListAdapter<MessageAdapter.ViewHolder, MessageObject> {

    private final Context context;
    @LayoutRes
    private final int layoutRes;

    public MessageAdapter(Context context, @LayoutRes int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /** Whether the rows are search results (the older search pages' hook). */
    protected boolean isSearchMode() {
        return false;
    }

    @Override
    protected ViewHolder createItemHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    protected void bindItemHolder(ViewHolder holder, MessageObject item, int position) {
        holder.tvMessageContent.setText(item.getContent());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvMessageContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvMessageContent = itemView.findViewById(R.id.tv_message_content);
        }
    }
}
