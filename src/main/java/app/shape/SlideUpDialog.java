/*
 * Bottom-sheet dialog that runs its own slide and fade instead of a window dim. The window fills
 * the screen undimmed, and a backdrop view's background fades between clear and half-opaque black.
 * setContentView must run before show or dismiss, since it finds the sheet, backdrop and behavior.
 * show hides the sheet and posts animateShow so the height is measured first. dismiss slides the
 * sheet down and only then really dismisses, while dragging the sheet shades the backdrop through
 * the behavior callback.
 */
package app.shape;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weltatix.jike.library.widget.R;

import app.lifecycle2.AnimatorListener;
import app.logging.LogForest;
import app.theme.ResourcesKt;
import app.util.ContextUtils;

/**
 * Dialog built on the material bottom sheet, with slide-up and fade animations.
 */
public class SlideUpDialog extends BottomSheetDialog {

  /**
   * Measured in animateShow. It is the start of the show slide and the end of the dismiss slide.
   */
  private float sheetHeight;
  /**
   * The window's decor view, or the sheet's parent when there is no window. Its background color
   * is the fade.
   */
  private View backdrop;
  private ValueAnimator showAnimator;
  private ValueAnimator dismissAnimator;
  private Interpolator interpolator;
  private int animDuration;

  public SlideUpDialog(Context context) {
    super(context);
    // Shared by both animators, so showing and dismissing follow the same easing curve.
    this.interpolator = PathInterpolatorCompat.create(0.1f, 0.8f, 0.2f, 1f);
  }

  /**
   * Package-visible so ShowAnimationListener can make it visible.
   */
  View sheetView;
  private BottomSheetBehavior behavior;

  /**
   * Calls the real dismiss and logs any exception instead of letting it escape.
   */
  private void dismissSafely() {
    try {
      // Log instead of crashing if dismissal fails
      super.dismiss();
    } catch (Exception e) {
      LogForest.INSTANCE.error(null, e);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applyWindowStyle();
  }

  @Override
  public void setContentView(int layoutResId) {
    // Inflated against the content view so layout params are built, but not attached; the view
    // overload below does the sheet setup.
    ViewGroup parent = ContextUtils.getContentView(getContext());
    View view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
    setContentView(view);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);

    // Find the bottomSheet containing the content view
    ViewParent parent = view.getParent();
    // super.setContentView places the view inside the bottom-sheet container. Its direct parent is
    // the view BottomSheetBehavior.from expects.
    sheetView = (View) parent;

    Window window = getWindow();
    backdrop = window == null ? (View) sheetView.getParent() : window.getDecorView();
    behavior = BottomSheetBehavior.from(sheetView);
    animDuration = view.getResources().getInteger(R.integer.bottom_sheet_anim_duration);
    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        if (Float.isNaN(slideOffset)) {
          return;
        }
        // Maps the drag offset to backdrop alpha: -1 gives 0, 0 gives 127, and 1 gives 254. NaN
        // offsets are ignored.
        int alpha = (int) ((slideOffset + 1) * 127);
        backdrop.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
      }

      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          // A sheet dragged to hidden takes dismiss's first branch, which closes at once without
          // animating.
          dismiss();
        }
      }
    });
  }

  @SuppressLint("InlinedApi")
  private void applyWindowStyle() {
    Window window = getWindow();
    if (window == null) {
      return;
    }
    // Dimming is turned off because the backdrop color handles it.
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    window.setLayout(MATCH_PARENT, MATCH_PARENT);
    window.setGravity(Gravity.TOP);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    window.setNavigationBarColor(ResourcesKt.getColor(getContext(), R.color.bg_body_1));
    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

    window.setWindowAnimations(R.style.BottomSheet);
  }

  @Override
  public void show() {
    super.show();
    // Kept invisible until the slide starts. post runs after layout, so animateShow reads a real
    // height.
    sheetView.setVisibility(View.INVISIBLE);
    sheetView.post(this::animateShow);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    // Params are stored on the view, and the view then goes through the one-argument overload so
    // the sheet setup still runs.
    view.setLayoutParams(params);
    setContentView(view);
  }

  private void animateShow() {
    sheetHeight = sheetView.getHeight();

    //Try to start the animation from the end
    if (dismissAnimator != null && dismissAnimator.isRunning()) {
      dismissAnimator.end();
    }

    // A show already in progress is left to finish rather than restarted.
    if (showAnimator != null && showAnimator.isRunning()) {
      return;
    }

    // Slides from one sheet height below its resting place up to a translation of 0.
    showAnimator = ValueAnimator.ofFloat(sheetHeight, 0f);
    showAnimator.addListener(new ShowAnimationListener(this));

    showAnimator.addUpdateListener(this::updateShowAnimation);
    showAnimator.setInterpolator(interpolator);
    showAnimator.setDuration(animDuration);
    showAnimator.start();
  }

  private void updateShowAnimation(ValueAnimator animation) {
    sheetView.setTranslationY((float) animation.getAnimatedValue());
    // Backdrop alpha goes from 0 to 127 as the animation progresses.
    backdrop.setBackgroundColor(Color.argb((int) (127 * animation.getAnimatedFraction()), 0, 0, 0));
  }

  @Override
  public void dismiss() {
    // If the sheet is already hidden, it closes directly. Otherwise a new slide-down starts only
    // when none is running, so repeated calls are ignored.
    if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
      dismissSafely();
    } else if (dismissAnimator == null || !dismissAnimator.isRunning()) {

      // The starting alpha is taken from the current backdrop color, for example 127 after a full
      // show or less mid-drag, so the fade continues from there.
      int alpha = ((ColorDrawable) backdrop.getBackground()).getAlpha();

      // Starts from the current translation, so a sheet caught partway through showing slides down
      // from where it is.
      dismissAnimator = ValueAnimator.ofFloat(sheetView.getTranslationY(), sheetHeight);
      dismissAnimator.addUpdateListener(animation -> updateDismissAnimation(alpha, animation));

      dismissAnimator.addListener(new AnimatorListener() {

        @Override
        public void onAnimationEnd(Animator animation) {
          dismissSafely();
        }
      });

      dismissAnimator.setInterpolator(interpolator);
      dismissAnimator.setDuration(animDuration);
      dismissAnimator.start();
    }
  }

  private void updateDismissAnimation(int initialBackgroundAlpha, ValueAnimator animation) {
    sheetView.setTranslationY((float) animation.getAnimatedValue());

    float fraction = animation.getAnimatedFraction();
    // Example: a starting alpha of 127 at fraction 0.5 gives 63.
    backdrop.setBackgroundColor(Color.argb((int) (initialBackgroundAlpha * (1 - fraction)), 0, 0, 0));
  }
}
