/*
 * Shared base for message rows. It shows a snackbar hint when a row that cannot be opened is
 * tapped. The hint stops appearing for good once the user presses its acknowledge action, which
 * stores a flag in LocalCache.
 */
package com.weltatix.jike.view.holder.message;

import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.lib.ui.SnackbarUtils;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.view.holder.JikeViewHolder;

public abstract class BaseMessageViewHolder<T> extends JikeViewHolder<T> {

    public BaseMessageViewHolder(View itemView, ViewHolderHost viewHolderHost) {
        super(itemView, viewHolderHost);
    }

    protected void showShakeTips() {
        // The flag defaults to false, so the hint shows on every call until disableLinkShake has
        // run once; the flag survives as long as LocalCache keeps it.
        if (!LocalCache.getInstance().get("message_no_link_shake", false)) {
            SnackbarUtils.showNotice(itemView, itemView.getContext().getString(R.string.message_shake_tips),
                    itemView.getContext().getString(R.string.got_it), view -> disableLinkShake(view));
        }
    }

    private static void disableLinkShake(View view) {
        LocalCache.getInstance().put("message_no_link_shake", true);
    }

}
