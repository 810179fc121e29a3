/*
 * Wraps a layout whose root is a LinearLayout and gives typed access to its two required children,
 * a FrameLayout and a TextView. Each inflate overload inflates the layout detached, may add it to
 * a parent, and then passes the root to bind. bind looks up each child and builds the instance, or
 * throws naming the first ID it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.weltatix.jike.R;

public final class FrameTextBinding4 implements androidx.viewbinding.ViewBinding {
   private final LinearLayout root;
   public final FrameLayout frame;
   public final TextView label;

   private FrameTextBinding4(LinearLayout root, FrameLayout frame, TextView label) {
      this.root = root;
      this.frame = frame;
      this.label = label;
   }

   public static FrameTextBinding4 bind(View view) {
      // ID of the view currently looked up, reported if it is missing
      int missingId = R.id.layRvContainer;
      // Lookups run in field order and stop at the first null, so the tvTitle lookup only happens
      // once layRvContainer has been found.
      FrameLayout frame = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layRvContainer);
      if (frame != null) {
         missingId = R.id.tvTitle;
         TextView label = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvTitle);
         if (label != null) {
            return new FrameTextBinding4((LinearLayout)view, frame, label);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FrameTextBinding4 inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static FrameTextBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false so inflate returns the layout root, which is what bind needs,
      // rather than the parent. Attaching happens below only when requested, and parent must then
      // be non-null.
      View view = inflater.inflate(R.layout.frame_text4, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }
}
