/*
 * Full-screen picture view: a single tap finishes the activity, a double tap toggles between 1x
 * and 2x, and a vertical drag that starts at an image edge shifts the drawable, fades the host
 * background and finishes PictureActivity on dismiss. Enter and exit transitions run between the
 * thumbnail rect passed to bind and the screen by animating port rects, each a pair of an
 * on-screen rect and a drawable region. Oversized drawables, drawn on a software layer, are
 * animated through a downscaled copy. The drag helper is made in onAttachedToWindow, so bind and
 * the animations must follow attach.
 */
package com.weltatix.jike.business.picture.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.weltatix.jike.business.picture.ui.PictureActivity;
import com.weltatix.jike.business.picture.ui.PictureBackgroundHost;
import com.weltatix.jike.core.animation.AnimatorCallbackAdapter;
import com.weltatix.jike.core.callback.BundleCallback;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.night.NightHelper;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.model.api.ImmersiveUtils;
import com.weltatix.jike.view.helper.DragDismissHelper;
import com.weltatix.jike.view.helper.RectTransitionAnimator;
import com.weltatix.jike.widget.util.AnimatorUtil;
import com.weltatix.jike.widget.util.BitmapUtils;
import com.weltatix.jike.widget.view.CropperUtils;

public class JPhotoView extends JBasePhotoView {

    /**
     * Recreated on every attach to a window; it is null before the first attach, and bind calls
     * into it.
     */
    private DragDismissHelper dismissHelper;
    /**
     * True while dismissHelper has claimed the current single-pointer gesture; lets a second
     * finger cancel the drag.
     */
    private boolean gestureActive;

    /**
     * Edge found in the current gesture: 0 none yet, 1 image bottom within the view, 2 image top
     * within the view; reset to 0 on up or cancel.
     */
    private int edgeState;
    private Picture picture;
    /**
     * Thumbnail bounds set by bind, where enter starts and exit ends; an empty Rect when bind was
     * given null.
     */
    private Rect cropRect;
    /**
     * True while an enter or exit animation runs; setImageDrawable is ignored meanwhile.
     */
    private boolean animating;

    public JPhotoView(Context context) {
        this(context, null);
    }

    public JPhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public JPhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        edgeState = 0;
        NightHelper nightHelper = new NightHelper(this, context, attr);
        nightHelper.apply(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initDismissHelper();
        // Zoom levels for PhotoView's scale steps; onDoubleTap below only switches between 1 and
        // 2.
        setScaleLevels(1F, 2F, 3F);
        setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                ActivityUtils.finishActivity(getContext());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 goes back to 1 around the tap point, otherwise it zooms to 2:
                // at 3x a double tap returns to 1x.
                if (getScale() > 1f) {
                    setScale(1f, e.getX(), e.getY(), true);
                } else {
                    setScale(2f, e.getX(), e.getY(), true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }

    private void initDismissHelper() {
        dismissHelper = new DragDismissHelper(this, true) {
            private boolean bottomOverflow;

            @Override
            protected void onRestore() {
                // Animates the drag offset back to 0 over 250 ms while the background fader moves
                // toward 255 on the same fraction; the view is disabled until the animation ends.
                ValueAnimator animator = ValueAnimator.ofFloat(getDrawableTranslationY(), 0);
                if (getContext() instanceof PictureBackgroundHost) {
                    BundleCallback fadeBg = ((PictureBackgroundHost) getContext()).getBackgroundFader().fadeTo(255);
                    animator.addUpdateListener(animation -> fadeBg.call((float) animation.getAnimatedFraction()));
                }
                animator.addUpdateListener(animation -> setDrawableTranslationY((Float) animation.getAnimatedValue()));
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(250);
                animator.addListener(new AnimatorCallbackAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setEnabled(true);
                    }
                });
                animator.start();
            }

            @Override
            protected void onDismiss() {
                if (getContext() instanceof PictureActivity) {
                    ((PictureActivity) getContext()).finish();
                }
            }

            @Override
            protected boolean canStartDrag(boolean downward) {
                // The argument is passed straight through, so a downward drag needs the top of the
                // image on screen and an upward drag its bottom.
                return isAtEdge(downward);
            }

            @Override
            protected void onDragStart() {
                RectF rectF = getDisplayRect();
                // Set when the image already reaches more than 0.1 px below the view at drag
                // start; shouldDrag then accepts only moves it reports as vertical.
                bottomOverflow = rectF != null && rectF.bottom > getHeight() + 0.1f;
            }

            @Override
            protected boolean shouldDrag(boolean dx, boolean dy) {
                return dy || !bottomOverflow;
            }

            @Override
            protected void onDragOffset(int offset) {
                setDrawableTranslationY(offset);
            }
        };
        if (getContext() instanceof PictureBackgroundHost) {
            // Only positive progress values feed the fade toward 0, so negative values leave the
            // background unchanged.
            BundleCallback fadeBg = ((PictureBackgroundHost) getContext()).getBackgroundFader().fadeTo(0);
            dismissHelper.setOnDragProgressListener(offset -> {
                if (offset > 0) {
                    fadeBg.call(offset);
                }
            });
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Every listener is wrapped so the drag helper sees single-pointer events first. setAction
        // changes the event in place, so anything reading it afterwards sees CANCEL.
        super.setOnTouchListener((v, event) -> {

            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // The edge found by isAtEdge is kept only for one gesture.
                edgeState = 0;
            }
            // A second finger during an active drag sends CANCEL to the helper and consumes the
            // event; later multi-finger events then go to the wrapped listener.
            if (gestureActive && event.getPointerCount() > 1) {
                gestureActive = false;  // reset gesture detection
                event.setAction(MotionEvent.ACTION_CANCEL);
                dismissHelper.handleTouchEvent(event);
                return true;
            }
            gestureActive = event.getPointerCount() == 1 && dismissHelper.handleTouchEvent(event);
            // When the helper claims the event, the wrapped listener gets a CANCEL instead so it
            // drops its own gesture, and the event is consumed.
            if (gestureActive) {
                event.setAction(MotionEvent.ACTION_CANCEL);
                l.onTouch(JPhotoView.this, event);
                return true;
            }
            return l.onTouch(JPhotoView.this, event);
        });
    }

    private boolean isAtEdge(boolean up) {
        // Re-checks only when nothing is stored or the stored edge is for the other direction;
        // once an edge is stored it holds until the gesture ends, even if the image moves.
        if (edgeState == 0 || (up != (edgeState == 2))) {
            RectF imgRect = getDisplayRect();
            if (imgRect == null) {
                edgeState = 0;
            } else {
                if (up) {
                    // A 0.1 px tolerance: a top of -0.05 still counts as at the edge, -0.2 does
                    // not.
                    if (imgRect.top >= -0.1) {
                        edgeState = 2;
                    }
                } else {
                    if (imgRect.bottom <= getHeight() + 0.1) {
                        edgeState = 1;
                    }
                }
            }
        }
        // True only when the stored edge matches the direction asked for: state 2 for true, 1 for
        // false.
        if (edgeState == 0 || (up != (edgeState == 2))) {
            return false;
        }
        return true;
    }

    private Rect getFullscreenRect() {
        // A new instance per call, so callers may scale or change it.
        return new Rect(0, 0, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    }

    public void bind(Picture picture, Rect rect) {
        this.picture = picture;
        // Null becomes an empty Rect so later animations can read cropRect. dismissHelper must
        // exist, so this runs after onAttachedToWindow; a later re-attach makes a new helper
        // without these bounds.
        cropRect = rect == null ? new Rect() : rect;
        dismissHelper.setBounds(getFullscreenRect(), cropRect);
    }

    public Picture getData() {
        return picture;
    }

    @Override
    public void setImageDrawable(Drawable d) {
        // Drawables arriving mid-animation are dropped, not queued.
        if (animating) {
            Logger.d("can not set drawable in animating " + d);
            return;
        }
        if (d != null) {
            // Port rects are recomputed from the drawable's intrinsic size against the screen, and
            // the layer type is chosen per drawable, so a normal image set after an oversized one
            // goes back to no layer.
            setPortRects(com.weltatix.jike.business.picture.PictureRectUtils.computePortRects(getFullscreenRect(), new Rect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight())));
            boolean immersive = ImmersiveUtils.isOversized(d.getIntrinsicWidth(), d.getIntrinsicHeight());
            setLayerType(immersive ? LAYER_TYPE_SOFTWARE : LAYER_TYPE_NONE, null);
        }
        super.setImageDrawable(d);
    }

    public void animateEnter(BundleCallback<Float> onUpdate, AnimatorCallbackAdapter callback) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        if (getLayerType() == LAYER_TYPE_SOFTWARE) {
            int maxBoundary = ImmersiveUtils.getMaxTextureSize();
            // Downscale factor that makes the longer side equal the max texture size: with 4096
            // and a 1080 x 8000 image it is 0.512, giving about 553 x 4096. If scaling fails, the
            // original drawable is animated instead.
            float scale = (float) maxBoundary / Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Drawable scaleDrawable = scaleDrawable(drawable, scale);
            if (scaleDrawable != null) {
                runEnterAnimation(scaleDrawable, drawable, onUpdate, callback);
                return;
            }
        }
        runEnterAnimation(drawable, null, onUpdate, callback);
    }

    private void runEnterAnimation(Drawable drawable, Drawable toStateDrawable, BundleCallback<Float> onUpdate, AnimatorCallbackAdapter callback) {
        boolean hasToState = toStateDrawable != null;
        // Rects are measured on the original image even when the scaled copy is shown; toRect is
        // the part of it that the thumbnail crop showed.
        Rect fromRect = hasToState ? new Rect(0, 0, toStateDrawable.getIntrinsicWidth(), toStateDrawable.getIntrinsicHeight()) : new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Rect toRect = computeCropRect(fromRect);
        Rect[] rects = com.weltatix.jike.business.picture.PictureRectUtils.computePortRects(getFullscreenRect(), fromRect);
        // Starts on the thumbnail: the crop bounds on screen, showing the cropped part of the
        // image.
        setPortRects(cropRect, toRect);
        if (hasToState) {
            setImageDrawable(drawable);
            // Converts original-image coordinates to the scaled copy's: 553 / 1080 is about 0.512,
            // so a crop left of 250 becomes 128.
            float scale = (float) drawable.getIntrinsicWidth() / toStateDrawable.getIntrinsicWidth();
            scaleRect(toRect, scale);
            scaleRect(rects[1], scale);
        }
        // The on-screen rect moves from the thumbnail to the full-screen rect while the drawable
        // region moves from the crop to the full-image region on the same fraction.
        new RectTransitionAnimator(this, cropRect, rects[0])
                .setDuration(250)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .onProgress(onUpdate)
                .onRectUpdate((f, rect) ->
                        setPortRects(rect, AnimatorUtil.evaluateRect(toRect, rects[1], f))
                )
                .addListener(new AnimatorCallbackAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setEnabled(false);
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setEnabled(true);
                        // animating is cleared before the swap; setImageDrawable ignores calls
                        // while it is true, so the other order would leave the scaled copy in
                        // place.
                        animating = false;
                        if (hasToState) {
                            setImageDrawable(toStateDrawable);
                        }
                        DragDismissHelper.applyLayoutParams(JPhotoView.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
                    }
                })
                .addListener(callback)
                .start();
    }

    public void animateExit(BundleCallback<Float> onUpdate, AnimatorCallbackAdapter callback) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        if (getLayerType() == LAYER_TYPE_SOFTWARE) {
            int maxBoundary = ImmersiveUtils.getMaxTextureSize();
            float scale = (float) maxBoundary / Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Drawable scaleDrawable = scaleDrawable(drawable, scale);
            if (scaleDrawable != null) {
                runExitAnimation(scaleDrawable, drawable, onUpdate, callback);
                return;
            }
        }
        runExitAnimation(drawable, null, onUpdate, callback);
    }

    private void runExitAnimation(Drawable drawable, Drawable toStateDrawable, BundleCallback<Float> onUpdate, AnimatorCallbackAdapter callback) {
        boolean hasToState = toStateDrawable != null;
        Rect fromRect = hasToState ? new Rect(0, 0, toStateDrawable.getIntrinsicWidth(), toStateDrawable.getIntrinsicHeight()) : new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Exit starts from what is on screen now, including zoom and pan, and ends on the
        // thumbnail showing the cropped part.
        Rect fromCropRect = computeCropRect(fromRect);
        Rect[] rects = computeRects(fromRect);
        if (hasToState) {
            setImageDrawable(drawable);
            float scale = (float) drawable.getIntrinsicWidth() / toStateDrawable.getIntrinsicWidth();
            scaleRect(rects[1], scale);
            scaleRect(fromCropRect, scale);
        }
        new RectTransitionAnimator(this, rects[0], cropRect)
                .setDuration(250)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .onProgress(onUpdate)
                .onRectUpdate((f, rect) ->
                        setPortRects(rect, AnimatorUtil.evaluateRect(rects[1], fromCropRect, f))
                )
                .addListener(callback)
                .addListener(new AnimatorCallbackAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setEnabled(false);
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }
                }).start();
    }

    public boolean isAnimating() {
        return animating;
    }

    private void scaleRect(Rect rect, float scale) {
        // Compound assignment casts back to int, truncating toward zero: 250 * 0.512 gives 128.
        rect.left *= scale;
        rect.top *= scale;
        rect.right *= scale;
        rect.bottom *= scale;
    }

    /**
     * Splits the current display rect into the part visible on screen (start, screen coordinates)
     * and the matching part of the image (end, image pixels). On a 1080 x 1920 screen with a 1000
     * x 2000 image shown at (-540, -960, 1620, 3360), start is (0, 0, 1080, 1920) and end is (250,
     * 444, 750, 1334). getDisplayRect must not be null here.
     */
    private Rect[] computeRects(Rect imgRect) {
        Rect[] rects = new Rect[2];
        RectF displayRect = getDisplayRect();
        Rect start = new Rect();
        Rect end = new Rect();
        if (displayRect.left <= 0) {
            start.left = 0;
            end.left = (int) (-displayRect.left * imgRect.width() / displayRect.width());
        } else {
            start.left = (int) displayRect.left;
            end.left = 0;
        }
        if (displayRect.top <= 0) {
            start.top = 0;
            end.top = (int) (-displayRect.top * imgRect.height() / displayRect.height());
        } else {
            start.top = (int) displayRect.top;
            end.top = 0;
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        if (displayRect.right > screenWidth) {
            start.right = screenWidth;
            // The part past the right screen edge is converted to image pixels and taken off the
            // full width.
            end.right = imgRect.width() - (int) ((displayRect.right - screenWidth) * imgRect.width() / displayRect.width());
        } else {
            start.right = (int) displayRect.right;
            end.right = imgRect.right;
        }
        int screenHeight = ScreenUtils.getScreenHeight();
        if (displayRect.bottom >= screenHeight) {
            start.bottom = screenHeight;
            end.bottom = imgRect.height() - (int) ((displayRect.bottom - screenHeight) * imgRect.height() / displayRect.height());
        } else {
            start.bottom = (int) displayRect.bottom;
            end.bottom = imgRect.bottom;
        }
        rects[0] = start;
        rects[1] = end;
        return rects;
    }

    private Rect computeCropRect(Rect rect) {
        // Depends on bind: uses cropRect and the bound picture's cropper position, so picture must
        // be non-null.
        RectF result = CropperUtils.calculateCropRect(new RectF(cropRect), new RectF(rect), picture.getCropperPosX(), picture.getCropperPosY());
        Rect ret = new Rect();
        // round takes the nearest integer for each side.
        result.round(ret);
        return ret;
    }

    /**
     * Returns null when the drawable can't be turned into a bitmap or the scaling fails; both
     * callers then fall back to the unscaled drawable.
     */
    private Drawable scaleDrawable(Drawable drawable, float scale) {
        Bitmap bitmap = BitmapUtils.toBitmap(drawable);
        if (bitmap != null) {
            Bitmap bitmap1 = BitmapUtils.scale(bitmap, scale);
            if (bitmap1 != null) {
                return new BitmapDrawable(getResources(), bitmap1);
            }
        }
        return null;
    }
}
