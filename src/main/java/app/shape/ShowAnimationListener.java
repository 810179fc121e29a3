/*
 * Makes the dialog's sheet visible when the show animation starts, because show() keeps it
 * invisible until then.
 */
package app.shape;

import android.animation.Animator;
import android.view.View;

import app.lifecycle2.AnimatorListener;

class ShowAnimationListener implements AnimatorListener {

  final SlideUpDialog dialog;

  ShowAnimationListener(SlideUpDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    dialog.sheetView.setVisibility(View.VISIBLE);
  }
}
