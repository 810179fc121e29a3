/*
 * Inflates or wraps the frame_layout_2 layout, whose root is a FrameLayout with no child views
 * looked up. bind checks the root for null and casts it, so rootView and frameLayout hold the same
 * object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltatix.jike.R;
import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
   private final FrameLayout rootView;

   public final FrameLayout frameLayout;

   private FrameLayoutBinding(FrameLayout rootView, FrameLayout frameLayout) {
      this.rootView = rootView;
      this.frameLayout = frameLayout;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   public static FrameLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent only supplies layout params; the addView below does the attaching, so parent must
      // be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.frame_layout_2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FrameLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FrameLayoutBinding bind(View rootView) {
      // A null root throws NullPointerException with the message "rootView"; a root of another
      // type fails the cast with ClassCastException.
      Objects.requireNonNull(rootView, "rootView");
      FrameLayout frameLayout = (FrameLayout) rootView;
      return new FrameLayoutBinding((FrameLayout) rootView, frameLayout);
   }
}
