package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.event.ImagePreviewEvent;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.data.server.meta.chat.message.ImageChatMessage;
import com.weltatix.jike.global.event.EventBusHelper;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.business.picture.widget.FanShapeProgressBar;
import com.weltatix.jike.view.widget.grid.GridSizeCalculator;
import com.weltatix.jike.widget.transform.CornerType;
import com.weltatix.jike.widget.transform.RoundCornerTransform;

public class ImageContentHolder extends ChatContentHolder<ImageChatMessage> {

    @BindView
    ImageView ivImage;
    @BindView
    FanShapeProgressBar progressBar;

    public ImageContentHolder(ViewGroup parent, boolean left) {
        super(parent, left);
    }

    @Override
    public void bind(ImageChatMessage model) {
        super.bind(model);
        Picture picture = model.getUsablePicture();
        loadImage(picture);

        b_2
                .c(ivImage)
                .e(o -> {
                    loadImage(picture);
                    EventBusHelper.post(new ImagePreviewEvent(model));
                });
    }

    @Override
    public boolean handleStatus(ImageChatMessage model) {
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
        adjustImageSize(picture);

        GlideRequests.with(ivImage.getContext())
                .load(picture.preferMiddleUrl())
                .placeholder(R.drawable.placeholder_chat_image)
                .transform(new RoundCornerTransform(ivImage.getContext(), ResourceUtils.getDimension(R.dimen.chat_message_corner_radius),
                        CornerType.ALL, DisplayUtils.dpToPx(0.5f), ColorUtils.getColor(ivImage.getContext(), R.color.divider_gray)))
                .into(ivImage);
    }

    private void adjustImageSize(Picture picture) {
        int max = ScreenUtils.getScreenWidth() / 2;

        int[] widthHeight = GridSizeCalculator.calculate(new int[]{}, new int[]{});
        ViewGroup.LayoutParams params = ivImage.getLayoutParams();
        if (params.width != widthHeight[0] || params.height != widthHeight[1]) {
            params.width = widthHeight[0];
            params.height = widthHeight[1];
            ivImage.requestLayout();
        }
    }
}
