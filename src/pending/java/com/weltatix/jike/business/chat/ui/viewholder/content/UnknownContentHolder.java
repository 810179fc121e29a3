package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.data.server.meta.chat.message.UnknownChatMessage;
import com.weltatix.jike.global.Navigator;
import app.api.ConfigApi;
import com.weltatix.jike.widget.view.ColorDrawableHelper;

public class UnknownContentHolder extends ChatContentHolder<UnknownChatMessage> {

    @BindView
    RelativeLayout layContainer;
    @BindView
    TextView tvUpgrade;

    public UnknownContentHolder(ViewGroup parent, boolean datumLeft) {
        super(parent, datumLeft);

        ColorDrawableHelper.ofStrokeColor(R.color.divider_gray).strokeWidth(0.5f).color(R.color.jike_background_white).radius(23f).into(layContainer);

        b_2.c(tvUpgrade).e(o -> {
            Context context = parent.getContext();
            if (!ConfigApi.INSTANCE.isLoggedIn()) {
                Navigator.startUpgrade(context);
            } else {
                Navigator.openUrl(context, "jike://page.jk/about/autocheck");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_list_item_message_content_unknown;
    }
}
