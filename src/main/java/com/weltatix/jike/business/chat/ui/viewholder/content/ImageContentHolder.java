/*
 * Shows an image chat message as a rounded, gray-bordered picture that fits within half the screen
 * width, with a fan-shaped progress bar driven by the message status. bind loads the picture and
 * subscribes to clicks that reload it and post an ImagePreviewEvent for the message. handleStatus
 * shows or hides the bar for statuses 0 and 2 and hands every other status to the base class. Each
 * load resizes the ImageView before Glide fills it.
 */
package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.event.ImagePreviewEvent;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.data.neo.server.meta.Picture;
import com.weltatix.jike.data.neo.server.meta.chat.message.ImageChatMessage;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.glide.request.GlideApp;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.business.picture.widget.FanShapeProgressBar;
import app.sizing.ImageSizes;
import transform.CornerFlags;
import transform.RoundedCornersTransformation;

public class ImageContentHolder extends ChatContentHolder<ImageChatMessage> {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.progress_bar)
    FanShapeProgressBar progressBar;

    public ImageContentHolder(ViewGroup parent, boolean left) {
        super(parent, left);
    }

    @Override
    public void bind(ImageChatMessage model) {
        super.bind(model);
        // The picture and model captured here are reused by the click handler below, so a click
        // reloads and previews the message this bind received.
        Picture picture = model.getUsablePicture();
        loadImage(picture);

        RxView
                .clicks(ivImage)
                .subscribe(o -> {
                    loadImage(picture);
                    EventBusHelper.post(new ImagePreviewEvent(model));
                });
    }

    @Override
    public boolean handleStatus(ImageChatMessage model) {
        // Returns true when the status was handled here: status 0 shows the bar at model.progress,
        // status 2 hides it, and any other value is decided by the base class.
        switch (model.status) {
            case 0:
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(model.progress);
                break;
            case 2:
                progressBar.setVisibility(View.GONE);
                break;
            default:
                return super.handleStatus(model);
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_list_item_message_content_image;
    }

    @Override
    protected View getContentView() {
        return ivImage;
    }

    private void loadImage(Picture picture) {
        // Resizing comes first so the view's layout params already match the picture when the
        // Glide request starts.
        adjustImageSize(picture);

        GlideApp.with(ivImage.getContext())
                .load(picture.preferMiddleUrl())
                .placeholder(R.drawable.placeholder_chat_image)
                .transform(new RoundedCornersTransformation(ivImage.getContext(), ResourceUtils.getDimension(R.dimen.chat_message_corner_radius),
                        CornerFlags.ALL, DisplayUtils.dpToPx(0.5f), ColorUtils.getColor(ivImage.getContext(), R.color.divider_gray)))
                .into(ivImage);
    }

    private void adjustImageSize(Picture picture) {
        // The same bound is used for width and height; for example, a 1080 px wide screen gives a
        // 540 by 540 box.
        int max = ScreenUtils.getScreenWidth() / 2;

        int[] widthHeight = ImageSizes.scaleWithin(new int[]{picture.width, picture.height}, new int[]{max, max});
        ViewGroup.LayoutParams params = ivImage.getLayoutParams();
        // Layout is requested only when the size changes, so rebinding a recycled view to a
        // picture of the same size skips an extra layout pass.
        if (params.width != widthHeight[0] || params.height != widthHeight[1]) {
            params.width = widthHeight[0];
            params.height = widthHeight[1];
            ivImage.requestLayout();
        }
    }
}
