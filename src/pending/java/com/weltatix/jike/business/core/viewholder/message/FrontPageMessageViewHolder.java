/*
 * Message row that reuses the recommend layout and adds a front-page title, read by casting the
 * dto to FrontPageMessageDto, so it must be bound only with that type or the cast throws.
 */
package com.weltatix.jike.business.core.viewholder.message;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.data.message.FrontPageMessageDto;
import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class FrontPageMessageViewHolder extends MessageRecommendViewHolder {
    @BindView(R.id.tv_front_page_title)
    TextView tvFrontPageTitle;

    public FrontPageMessageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindData(MessageDto dto, int position) {
        super.bindData(dto, position);
        tvFrontPageTitle.setText(((FrontPageMessageDto) dto).frontPageTitle);
    }

    @Override
    protected String getSubtitle(MessageDto dto) {
        // The subtitle is the formatted creation time rather than a recommend subtitle.
        return dto.createdAt.formatTime();
    }
}
