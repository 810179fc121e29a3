/*
 * A square thumbnail tile that starts or switches audio playback when tapped. bindAudio stores the
 * audio and its parameters, loads the thumbnail and sets the play/pause icon from the player held
 * by MediaPlayerHolder. A tap toggles the icon and runs the optional action when this media isn't
 * playing. It then posts bus events to switch the current media and shows a one-time tip. Calling
 * setAction with null leaves the tile as a static image.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.media.domain.MediaContext;
import com.weltatix.jike.bu.media.domain.MediaParam;
import com.weltatix.jike.library.data.server.meta.Audio;

import transform.RoundedCornersTransformation;
import transform.CornerFlags;

import media.playback.MediaPlayerHolder;

import app.media.state.MediaBundle;
import app.media.state.MediaContextHolder;

import app.feed3.PlayPauseIcon;

import ui.binding.DimImageBinding;

import app.toast.ToastAlert;
import app.toast.ToastPosition;
import app.toast.ToastSize;
import app.toast.ToastStatus;
import app.toast.ToastAlertStyle;

import app.common.BusManager;
import app.services.ServiceLocator;
import app.theme.DimensionsKt;
import app.image2.ImageLoader;

import kotlin.jvm.functions.Function0;

public class MediaPlayLayout extends FrameLayout {

    private ImageView playButton;
    private ImageView actionButton;
    private PlayPauseIcon playPauseIcon = new PlayPauseIcon();

    private Audio audio;
    private MediaParam mediaParam;
    private Function0<?> actionCallback;

    public MediaPlayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        DimImageBinding binding = DimImageBinding.inflate(LayoutInflater.from(getContext()), this);
        playButton = binding.dimImage;
        actionButton = binding.imageView;
        // In the layout editor the views are inflated without click handling or icon binding.
        if (isInEditMode()) {
            return;
        }
        playButton.setOnClickListener(this::onPlayClick);
        playPauseIcon.bind(actionButton);
    }

    private void onPlayClick(View v) {
        // The icon toggles even when nothing is bound, because this runs before the null check.
        playPauseIcon.togglePlaying();
        if (audio == null || mediaParam == null) {
            return;
        }
        if (actionCallback != null) {
            // Checked before the new media context is posted, so it reflects the player's state
            // before this tap.
            if (!MediaPlayerHolder.getPlayer().isPlaying(mediaParam)) {
                actionCallback.invoke();
            }
        }
        // 当前播放的是其他媒体时先发出事件
        MediaContext mediaContext = MediaPlayerHolder.getPlayer().getMedia();
        // Compares media ids; when the player has no media, no MediaBundle is posted.
        if (mediaContext != null &&
                !mediaContext.param.mediaId.equals(mediaParam.mediaId)) {
            MediaBundle bundle = new MediaBundle(0, null, null);
            BusManager.post(bundle);
        }
        // 切换播放源
        BusManager.post(new MediaContextHolder(new MediaContext(audio, mediaParam)));

        // 提示第一次点击时，可以添加到列表
        boolean showedTip = ServiceLocator.getStore().get("show_add_music_to_list_tip", Boolean.FALSE);
        // Once the flag is stored as true, later taps skip the tip.
        if (!showedTip) {
            ToastAlert.showStyled(getContext(), "🎹\n\n点击 … 按钮可以添加其他音乐到播放列表", new ToastAlertStyle(3000L, ToastPosition.CENTER, ToastStatus.INFO, ToastSize.LONG));
            ServiceLocator.getStore().put("show_add_music_to_list_tip", Boolean.TRUE);
        }
    }

    public void bindAudio(Audio audio, MediaParam mediaParam) {
        this.audio = audio;
        this.mediaParam = mediaParam;
        // The thumbnail is rounded at 4dp on its left corners only, and audio must be non-null
        // here.
        ImageLoader.forView(this).load(audio.thumbnailPicUrl())
                .placeholder(R.drawable.round_rect_radius_2_img_placeholder)
                .transform(new RoundedCornersTransformation(this.getContext(), DimensionsKt.dip(this, 4), CornerFlags.LEFT))
                .into(playButton);
        // 设置当前的状态
        playPauseIcon.setPlaying(MediaPlayerHolder.getPlayer().isPlaying(mediaParam), false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Forces the height to match the offered width, which makes the tile square.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAction(Function0<?> actionCallback) {
        this.actionCallback = actionCallback;
        // A non-null callback leaves the views as they are; it doesn't show or enable them again.
        if (this.actionCallback == null) {
            this.actionButton.setVisibility(GONE);
            this.playButton.setEnabled(false);
        }
    }
}
