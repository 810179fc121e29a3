/*
 * Renders a banner item with a blurred picture and a close button, and handles closing it.
 * onPostBind runs the base post-bind first, then hooks the close button to a confirmation dialog;
 * on confirm, the onClose hook runs, the host removes the row, and closeBanner is sent with the
 * banner's id. loadBanner replaces the base picture load: it shows the close button and blurs the
 * image.
 */
package com.weltatix.jike.business.banner.ui;

import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.type.banner.Banner;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.model.api.BannerApi;
import com.weltatix.jike.util.ActivityUtils;
import com.weltatix.jike.widget.transform.BlurTransform;

import io.reactivex.c.f;
import io.reactivex.c.j;

import kotlin.s;

public class BannerSectionItemViewHolder extends BannerViewHolder {
    @BindView(R.id.iv_close)
    View ivClose;
    @BindView(R.id.lay_gradual)
    View layGradual;

    public BannerSectionItemViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    @Override
    public void onPostBind() {
        super.onPostBind();
        // The first lambda returns canHandleClick() and the second opens the dialog. Neither the
        // row removal nor the server call happens until the user presses the confirm button.
        com.b.a.b.b_2.c(ivClose)
                .a((j<Object>) o -> canHandleClick())
                .e((f<Object>) o -> {
                    ActivityUtils.showConfirmDialog(itemView.getContext(), "关闭后将不再看到此活动", "确认", () -> {
                        // onClose runs before removeItem and closeBanner, so an override still
                        // sees the item in the host at getItemPosition().
                        onClose();
                        getHost().removeItem(getItemPosition());
                        BannerApi.closeBanner(getItem().id).m();
                        return s.a;
                    });
                });
    }

    @Override
    protected void loadBanner(Banner data) {
        ivClose.setVisibility(View.VISIBLE);
        // The chain receives, in order, the picture URL, a BlurTransform built from the context
        // and the value computed for 8, the image_placeholder color, and finally the banner
        // ImageView as target.
        GlideRequests.with(getIvBanner().getContext())
                .a(data.picture.picUrl)
                .b(new BlurTransform(getIvBanner().getContext(), org.jetbrains.anko.b_2.a(getContext(), 8)))
                .d(R.color.image_placeholder)
                .a(getIvBanner());
    }

    // Hook run when the user confirms closing the banner; does nothing by default.
    public void onClose() {
    }
}
