/*
 * Shows a media post as a floating card over a blurred snapshot of the screen that ActivityStack
 * reports as top, and mirrors the shared MediaPlayerManager's state for that audio. After
 * parseIntent accepts the MediaCard, initContent builds the background and card, registers a
 * listener with the player and flags the card as showing; onDestroy undoes both. Tapping the cover
 * posts a MediaToggleEvent over RxBus; the player's callbacks then drive the cover rotation, play
 * icon and progress ring. Leaving by tapping outside the card or pressing back runs a
 * fade-and-shrink animation, and only its end calls finish.
 */
package com.weltatix.jike.business.media.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.weltatix.jike.R;
import com.weltatix.jike.business.main.ui.topicdetail.RoundCornerTransformation;
import com.weltatix.jike.business.media.MediaPlayer;
import com.weltatix.jike.business.media.domain.MediaCard;
import com.weltatix.jike.business.media.domain.MediaContext;
import com.weltatix.jike.business.media.MediaPlayerManager;
import com.weltatix.jike.business.media.MediaPlayerListener;
import com.weltatix.jike.business.media.event.MediaToggleEvent;
import com.weltatix.jike.core.anim.SimpleAnimatorListener;
import com.weltatix.jike.core.app.ActivityStack;
import com.weltatix.jike.core.util.ResourceUtil;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.device.DeviceUtil;
import com.weltatix.jike.library.data.server.meta.Audio;
import com.weltatix.jike.global.event.RxBus;
import com.weltatix.jike.glide.GlideRequestListener;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.lib.util.BitmapUtil;
import com.weltatix.jike.lib.util.ScreenUtil;
import com.weltatix.jike.lib.util.ColorTinter;
import com.weltatix.jike.model.loader.BitmapBlurLoader;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.widget.ViewVisibility;
import com.weltatix.jike.widget.transformation.CircleCropTransformation;
import com.weltatix.jike.widget.transformation.BlurTransformation;
import com.weltatix.jike.widget.transformation.DarkenTransformation;

import java.util.Locale;

public class MediaCardActivity extends JActivity {

    @BindView(R.id.iv_pic_background)
    ImageView mIvPicBackground;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_music_info)
    TextView mTvMusicInfo;
    @BindView(R.id.tv_msg_content)
    TextView mTvMsgContent;
    @BindView(R.id.tv_msg_topic)
    TextView mTvMsgTopic;
    @BindView(R.id.lay_bottom_container)
    LinearLayout mLayBottomContainer;
    @BindView(R.id.lay_container)
    RelativeLayout mLayContainer;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.iv_background)
    ImageView mIvBackground;
    @BindView(R.id.iv_publisher_avatar)
    ImageView mIvPublisherAvatar;
    @BindView(R.id.iv_pic_play)
    ImageView mIvPicPlay;
    @BindView(R.id.circle_progress)
    CircleProgressView mCircleProgressView;

    private MediaCard mediaCard;
    private Audio audio;

    private MediaPlayer mediaPlayer;
    private boolean playing;
    private ObjectAnimator rotateAnimator;
    /**
     * Rotation position in milliseconds kept across pauses so a resumed spin continues from the
     * same angle; reset to 0 on stop.
     */
    private long savedPlayTime;
    private PlayIconDrawable playIconDrawable = new PlayIconDrawable();

    /**
     * Set as a side effect of isNightMode; while that stays unset it keeps the int default 0,
     * which equals Color.TRANSPARENT.
     */
    private int backgroundColor;

    private MediaPlayerListener playerListener = new MediaPlayerListener() {
        @Override
        public void onPlayStateChanged(Audio audio, boolean start) {
            if (start) {
                // Seeking only after start lets the restarted animator resume at the saved time
                // instead of beginning again at 0.
                rotateAnimator.start();
                rotateAnimator.setCurrentPlayTime(savedPlayTime);
            } else {
                savedPlayTime = rotateAnimator.getCurrentPlayTime();
                rotateAnimator.cancel();
            }
            // State changes from the player update the icon without animation; the animated change
            // happens on the tap itself.
            playIconDrawable.setPlaying(start, false);
            playing = start;
        }

        @Override
        public void onPlayStop(Audio audio) {
            rotateAnimator.cancel();
            savedPlayTime = 0;
            playing = false;
            mIvPic.setRotation(0);
            playIconDrawable.setPlaying(false, false);
            mCircleProgressView.setProgress(0);
        }

        @Override
        public void onPlayProgress(Audio audio, float progress) {
            // Progress reports that arrive while paused or stopped are ignored, so the ring keeps
            // its last value or the 0 set on stop.
            if (playing) {
                mCircleProgressView.setProgress(progress);
            }
        }
    };

    @Override
    protected boolean shouldUseTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_media_card;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // Without a MediaCard under "data" the screen closes at once and reports failure.
        mediaCard = intent.getParcelableExtra("data");
        if (mediaCard != null) {
            audio = mediaCard.audio;
            return true;
        } else {
            finish();
        }
        return false;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setupBackground();
        setupClickListeners();

        // The cover spins through a 6000 ms animator from the start and is cancelled straight away
        // unless this card's media is already playing.
        rotateAnimator = ViewVisibility.rotate(mIvPic, 6000L);
        if (!MediaPlayerManager.getInstance().isPlaying(mediaCard.mediaParam)) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Any early return here leaves mediaPlayer null, which is why onDestroy checks it.
     */
    private void setupBackground() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (!(activity instanceof JActivity)) {
            finish();
            return;
        }

        mRootView.setBackgroundColor(backgroundColor);

        View decorView = activity.getWindow().getDecorView();
        View contentView = decorView.findViewById(android.R.id.content);

        contentView.setDrawingCacheEnabled(true);
        contentView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        contentView.buildDrawingCache();
        Bitmap cache = contentView.getDrawingCache();

        if (cache == null) {
            finish();
            return;
        }

        int statusHeight = 0;
        // Cuts the navigation bar and, when shown, the status bar out of the snapshot: a 1920 px
        // cache with a 126 px nav bar and a 72 px status bar gives a crop starting at y 72 that is
        // 1722 px tall.
        int screenHeight = cache.getHeight() - ScreenUtil.getNavigationBarHeight();
        if (!DeviceUtil.isStatusBarHidden()) {
            statusHeight = ScreenUtil.getStatusBarHeight();
            screenHeight -= statusHeight;
        }
        Bitmap bitmap = BitmapUtil.crop(cache, 0, statusHeight, cache.getWidth(), screenHeight);
        // The crop has been taken, so the snapshot's cache is released before the blur runs.
        contentView.destroyDrawingCache();

        // Blurring a copy scaled to a third of its size keeps the work small; the result only
        // fills the full-screen background view.
        BitmapBlurLoader.blur(BitmapUtil.scale(bitmap, 0.33333334f), 2)
                .b(bitmap1 -> mIvBackground.setImageBitmap(bitmap1))
                .g();

        // The card is four fifths of the screen width with a 3:4 shape, so a 1080 px screen gives
        // 864 by 1152 px.
        int width = ScreenUtil.getScreenWidth() * 4 / 5;
        mLayContainer.getLayoutParams().width = width;
        mLayContainer.getLayoutParams().height = width * 4 / 3;

        ColorTinter.of(R.color.jike_background_white).applyTo(mLayContainer);
        ColorTinter.of(R.color.black_ar50).radius(12).applyTo(mLayBottomContainer);

        GlideRequests.with(this).asBitmap().load(audio.picUrl())
                .priority(Priority.IMMEDIATE)
                .transforms(new DarkenTransformation(0.1f),
                        new RoundCornerTransformation(8),
                        new BlurTransformation())
                .listener(new GlideRequestListener<Bitmap>() {
                    // If the cover cannot load, the card closes; returning true marks the failure
                    // as handled.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                                boolean isFirstResource) {
                        finish();
                        return true;
                    }
                })
                .onReady(() -> playEnterAnimation())
                .into(mIvPicBackground);

        GlideRequests.with(this).asBitmap().load(audio.picUrl())
                .transform(new CircleCropTransformation())
                .into(mIvPic);


        mTvMsgContent.setText(String.format(Locale.CHINA, "%s", mediaCard.content));
        mTvMusicInfo.setText(audio.getInfo());
        // 为了让 TextView 一直滚动，需要给它设置一个为 true 的 selected 属性
        mTvMusicInfo.setSelected(true);
        mTvMsgTopic.setText(String.format(Locale.CHINA, "%s", mediaCard.publisherInfo));
        // With no publisher picture the avatar keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(mediaCard.publisherPic)) {
            mIvPublisherAvatar.setVisibility(View.VISIBLE);
            GlideRequests.with(this).load(mediaCard.publisherPic)
                    .transform(new CircleCropTransformation())
                    .placeholder(R.color.image_placeholder)
                    .into(mIvPublisherAvatar);
        }

        mediaPlayer = MediaPlayerManager.getInstance();
        mediaPlayer.addListener(playerListener);
        // Cleared again in onDestroy together with the listener.
        mediaPlayer.setCardShowing(true);

        playIconDrawable.prepare();
        mIvPicPlay.setImageDrawable(playIconDrawable);
        // The icon starts in the player's current state for this card's media.
        playing = mediaPlayer.isPlaying(mediaCard.mediaParam);
        playIconDrawable.setPlaying(playing, false);
        RxUtil.clicks(mIvPic).e(ignore -> {
            // The icon flips at once with animation while the toggle request goes out; the
            // player's later callbacks confirm the real state.
            playIconDrawable.setPlaying(!playIconDrawable.isPlaying(), true);
            RxBus.post(new MediaToggleEvent(new MediaContext(audio, mediaCard.mediaParam)));
        });
    }

    private void setupClickListeners() {
        // A tap anywhere outside the card closes it with the exit animation.
        mRootView.setOnClickListener(v -> playExitAnimation());

        // consume clicks on the card so they don't reach the root view
        mLayContainer.setOnClickListener(v -> {

        });
    }


    private void playEnterAnimation() {
        ViewVisibility.fadeIn(mIvBackground, 200);
        ViewVisibility.fadeIn(mLayContainer, 200);

        ValueAnimator enterAnimator = ValueAnimator.ofFloat(0f, 1f);
        enterAnimator.addUpdateListener(animation -> {
            // Scale grows from 0.8 to 1.0 over 300 ms, 0.9 at fraction 0.5; the overshoot
            // interpolator lets it pass 1.0 briefly before settling.
            mLayContainer.setScaleX((float) (0.8f + animation.getAnimatedFraction() * 0.2));
            mLayContainer.setScaleY((float) (0.8f + animation.getAnimatedFraction() * 0.2));
        });
        enterAnimator.setInterpolator(new OvershootInterpolator(1));
        enterAnimator.setDuration(300);
        enterAnimator.start();
    }

    private void playExitAnimation() {
        ValueAnimator exitAnimator = ValueAnimator.ofFloat(1f, 0f);
        exitAnimator.addUpdateListener(animation -> {
            // Over 200 ms the whole root fades out while the card shrinks from 1.0 to 0.8.
            mRootView.setAlpha(1f - animation.getAnimatedFraction());
            mLayContainer.setScaleX((float) (1 - animation.getAnimatedFraction() * 0.2));
            mLayContainer.setScaleY((float) (1 - animation.getAnimatedFraction() * 0.2));
        });
        exitAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        exitAnimator.setDuration(200);
        exitAnimator.start();
        // Added after start, the listener still fires because the animation ends on a later frame;
        // finish runs only then.
        exitAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the window transition, since the exit animation has already
        // hidden the card.
        overridePendingTransition(0, 0);
    }


    @Override
    public void onBackPressed() {
        // Back is routed through the exit animation instead of closing at once.
        playExitAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.setCardShowing(false);
            mediaPlayer.removeListener(playerListener);
        }
    }

    @Override
    protected boolean isNightMode() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (!(activity instanceof JActivity)) {
            return false;
        } else {
            // Night mode follows the screen underneath, and the root background becomes the faint
            // white_a01 tint at night and transparent otherwise.
            boolean isNightMode = ((JActivity) activity).isNightModeEnabled();
            if (isNightMode) {
                backgroundColor = ResourceUtil.getColor(R.color.white_a01);
            } else {
                backgroundColor = Color.TRANSPARENT;
            }
            return isNightMode;
        }
    }

    @Override
    protected boolean isNavTransparent() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // The navigation bar is translucent only when the top screen is a JActivity that has one.
        return activity instanceof JActivity && ((JActivity) activity).hasTranslucentNavBar();
    }
}
