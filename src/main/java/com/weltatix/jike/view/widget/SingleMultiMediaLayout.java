/*
 * A square image tile that shows one preview for a message, link or URL, with an optional badge on
 * top. loadMessageWithCallback picks a source in a fixed order (video, audio, first picture, link
 * picture, author avatar, topic thumbnail) and returns false when none applies. Each path sets the
 * badge first. loadImage then runs the loader with a color overlay, a center crop and optional
 * rounded corners, and calls the optional CompletableObserver once loading completes. The corner
 * bitmask is read once from XML when the view is built.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.Unit;

import com.weltatix.jike.R;
import com.weltatix.jike.library.data.server.meta.Audio;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.library.data.server.meta.Video;
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;

import transform.ColorOverlayTransform;
import transform.CornerFlags;
import transform.RoundedCornersTransformation;

import io.reactivex.CompletableObserver;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.theme.DimensionsKt;

import ui.binding.ImagePairBinding2;

import app.image2.ImageLoader;

public class SingleMultiMediaLayout extends FrameLayout {

    private ImageView imageView;
    private ImageView badgeView;

    private int cornerMask = 0;

    public SingleMultiMediaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleMultiMediaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The flag only picks one of two overlay colors, and it is true for video, audio and GIF
     * previews. Transformations apply in list order, so corners are rounded after cropping.
     */
    private BitmapTransformation[] createTransformations(boolean isVideo) {
        List<BitmapTransformation> transformations = new ArrayList<>();
        transformations.add(new ColorOverlayTransform(getContext(), isVideo ? 2131099718 : 2131099710));
        transformations.add(new CenterCrop());
        // A mask of 0 or below skips rounding entirely.
        if (cornerMask > 0) {
            transformations.add(new RoundedCornersTransformation(getContext(), DimensionsKt.dip(this, 4), getRoundCornerOption()));
        }
        return transformations.toArray(new BitmapTransformation[0]);
    }

    private void initView(Context context, AttributeSet attrs) {
        ImagePairBinding2 binding = ImagePairBinding2.inflate(LayoutInflater.from(context), this);
        imageView = binding.imageSecond;
        badgeView = binding.imageFirst;

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.SingleMultiMediaLayout);
        // Reads the first attribute of the styleable; the default of 0 leaves the corners
        // unrounded.
        cornerMask = a.getInt(0, 0);
        a.recycle();
    }

    private void loadAudio(Audio audio, CompletableObserver callback) {
        badgeView.setVisibility(VISIBLE);
        // Audio shares the play badge and the video overlay with video.
        badgeView.setImageResource(R.drawable.ic_media_play_filled_t);
        loadImage(audio.thumbnailPicUrl(), true, callback);
    }

    private void loadPicture(Picture pic, CompletableObserver callback) {
        boolean isGif = pic.isGif();
        if (isGif) {
            // The GIF badge image is set only here; a non-GIF picture hides the badge instead.
            badgeView.setImageResource(2131231258);
        }
        badgeView.setVisibility(isGif ? VISIBLE : GONE);
        loadImage(pic.preferMiddleUrl(), isGif, callback);
    }

    private void loadVideo(Video video, CompletableObserver callback) {
        badgeView.setVisibility(VISIBLE);
        badgeView.setImageResource(R.drawable.ic_media_play_filled_t);
        loadImage(video.thumbnailPicUrl(), true, callback);
    }

    /**
     * Each bit adds one corner: 1 is top-left, 2 top-right, 4 bottom-left and 8 bottom-right.
     * Example: a mask of 5 rounds both left corners.
     */
    private CornerFlags getRoundCornerOption() {
        CornerFlags cornerType = new CornerFlags();
        if ((cornerMask & 0x1) > 0) {
            cornerType.withTopLeft();
        }
        if ((cornerMask & 0x2) > 0) {
            cornerType.withTopRight();
        }
        if ((cornerMask & 0x4) > 0) {
            cornerType.withBottomLeft();
        }
        if ((cornerMask & 0x8) > 0) {
            cornerType.withBottomRight();
        }
        return cornerType;
    }

    private void loadImage(String url, boolean isVideo, CompletableObserver callback) {
        ImageLoader.forView(this).asBitmap()
                .load(url)
                .placeholder(2131099810)
                .transforms(createTransformations(isVideo))
                .setCallback(() -> onLoadCompleted(callback))
                .into(imageView);
    }

    /**
     * Returns Unit to the loader. A null callback is allowed and simply skipped.
     */
    private static Unit onLoadCompleted(CompletableObserver callback) {
        if (callback != null) {
            callback.onComplete();
        }
        return Unit.INSTANCE;
    }

    //region ---------- 暴露出来的接口 ----------
    public void loadUrl(String url) {
        loadUrlWithCallback(url, null);
    }

    public void loadUrlWithCallback(String url, CompletableObserver callback) {
        // A plain URL always hides the badge and uses the non-video overlay.
        badgeView.setVisibility(GONE);
        loadImage(url, false, callback);
    }

    public boolean loadMessage(UgcMessage message) {
        return loadMessageWithCallback(message, null);
    }

    public boolean loadMessageWithCallback(UgcMessage messageBean, CompletableObserver callback) {
        // The order of checks sets the priority: a message with both a video and pictures shows
        // the video.
        if (messageBean.hasVideo()) {
            loadVideo(messageBean.getVideo(), callback);
        } else if (messageBean.hasAudio()) {
            loadAudio(messageBean.getAudio(), callback);
        } else if (messageBean.hasPic()) {
            // Only the first picture is shown.
            loadPicture(messageBean.pictures.get(0), callback);
        } else if (messageBean.hasLinkPic()) {
            loadUrlWithCallback(messageBean.linkInfo.pictureUrl, callback);
        } else if (messageBean.user != null && messageBean.user.avatarImage != null) {
            // Reached only when both the user and the avatar image are present.
            loadUrlWithCallback(messageBean.user.avatarImage.picUrl, callback);
        } else if (messageBean.hasTopic()) {
            loadUrlWithCallback(messageBean.getTopic().preferThumbnailUrl(), callback);
        } else {
            // Nothing is loaded, and the views keep whatever they showed before.
            return false;
        }
        return true;
    }
    //endregion

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to the width, which makes the tile square.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY));
    }
}
