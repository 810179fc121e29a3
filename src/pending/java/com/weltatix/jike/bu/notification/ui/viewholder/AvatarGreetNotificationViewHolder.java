/*
 * Renders one avatar-greet notification row in a list. bindItem sets the divider inset, shows the
 * reference image when the item carries one, and hands the item to the action layout. initViews
 * points both the action layout's user callback and a click on the whole row at
 * AvatarGreetListFragment, so the row opens the same list whichever part is tapped.
 */
package com.weltatix.jike.bu.notification.ui.viewholder;

import com.weltatix.jike.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.base.list.viewholder.BaseViewHolder;
import com.weltatix.jike.bu.notification.ui.AvatarGreetListFragment;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.type.notification.Notification;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.view.widget.NotificationActionLayout;

import io.belvinor.android.sdk.ktx.dimen.ContextSizeKt;

import kotlin.Unit;

public class AvatarGreetNotificationViewHolder extends BaseViewHolder<Notification> {
    @BindView(R.id.dividerLine)
    public View dividerLine;
    @BindView(R.id.ivRefer)
    ImageView ivRefer;
    @BindView(R.id.layNotificationAction)
    NotificationActionLayout layNotificationAction;
    @BindView(R.id.tvRefer)
    TextView tvRefer;

    public AvatarGreetNotificationViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    /**
     * Returns null when the notification has no reference item, which bindItem treats like an
     * empty URL and hides ivRefer.
     */
    private String getReferenceImageUrl(Notification item) {
        if (item.referenceItem == null) {
            return null;
        }
        return item.referenceItem.referenceImageUrl;
    }

    /**
     * Returns Unit.INSTANCE because the callback is a Kotlin function type; the notification
     * argument is not used.
     */
    private Unit openGreetList(Notification item) {
        Navigator.openFragment(getContext(), AvatarGreetListFragment.class);
        return Unit.INSTANCE;
    }

    private void onGreetListClick(View v) {
        Navigator.openFragment(getContext(), AvatarGreetListFragment.class);
    }

    @Override
    protected void bindItem(Notification meta, Notification item, int position) {
        // Example: with 10 items, position 9 is last; if the adapter also reports no more pages
        // the divider runs full width (margin 0), otherwise it is inset by 15 dp.
        boolean isLastItem = position == getAdapter().getItems().size() - 1;
        ((LinearLayout.LayoutParams) dividerLine.getLayoutParams()).leftMargin = (isLastItem && !getAdapter().hasMore()) ? 0 : ContextSizeKt.dip(itemView, 15);
        // Rows with no acting users skip everything below, so a reused row keeps its earlier image
        // visibility and action layout contents; only the divider margin is updated.
        if (item.actionItem.users.isEmpty()) {
            return;
        }
        String imageUrl = getReferenceImageUrl(item);
        boolean hasImage = !TextUtils.isEmpty(imageUrl);
        ivRefer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        // tvRefer is hidden in every case, so a row without an image shows neither reference view.
        tvRefer.setVisibility(View.GONE);
        if (hasImage) {
            GlideRequests.with(ivRefer).b().O0(imageUrl).d0(2131099794).J0(ivRefer);
        }
        layNotificationAction.bind(item);
    }

    @Override
    public void initViews() {
        super.initViews();
        layNotificationAction.setActionIcon(2131230903);
        layNotificationAction.setViewUserCallback(notification -> openGreetList(notification));
        itemView.setOnClickListener(v -> onGreetListClick(v));
    }
}
