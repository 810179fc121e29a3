/*
 * Shows a placeholder bubble with an upgrade button for a chat message this type of holder cannot
 * display. The container's border, fill and corner radius are applied once in the constructor, and
 * the click subscription on the button is also made there, so it lasts for the whole holder rather
 * than being renewed on each bind.
 */
package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.data.neo.server.meta.chat.message.UnknownChatMessage;
import com.weltatix.jike.util.ChatRouter;
import app.core.JikeRouter;
import app.api.ConfigApi;
import com.weltatix.jike.widget.view.ViewStyler;

public class UnknownContentHolder extends ChatContentHolder<UnknownChatMessage> {

    @BindView(R.id.lay_container)
    RelativeLayout layContainer;
    @BindView(R.id.tv_upgrade)
    TextView tvUpgrade;

    public UnknownContentHolder(ViewGroup parent, boolean datumLeft) {
        super(parent, datumLeft);

        ViewStyler.stroke(R.color.divider_gray).strokeWidth(0.5f).color(R.color.jike_background_white).cornerRadius(23f).into(layContainer);

        RxView.clicks(tvUpgrade).subscribe(o -> {
            // The parent's context is used; in the not-logged-in branch it is cast to Activity, so
            // the parent must sit in an Activity for that path.
            Context context = parent.getContext();
            if (!ConfigApi.INSTANCE.isLoggedIn()) {
                ChatRouter.openUpgrade((Activity) context);
            } else {
                JikeRouter.openUrl(context, "jike://page.jk/about/autocheck");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_list_item_message_content_unknown;
    }
}
