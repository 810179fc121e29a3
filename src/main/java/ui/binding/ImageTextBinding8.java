/*
 * Binds three required children of a layout whose views are inflated directly into a parent
 * supplied by the caller, so the parent itself becomes the binding's root. Only a two-argument
 * inflate exists, and it refuses a null parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import java.util.Objects;

public final class ImageTextBinding8 implements androidx.viewbinding.ViewBinding {
   /**
    * Typed as plain View and stored without a cast, because it is simply the parent given to
    * inflate or the view given to bind.
    */
   private final View root;
   public final LinearLayout container;
   public final ImageView icon;
   public final TextView label;

   private ImageTextBinding8(View root, LinearLayout container, ImageView icon, TextView label) {
      this.root = root;
      this.container = container;
      this.icon = icon;
      this.label = label;
   }

   public static ImageTextBinding8 bind(View view) {
      // ID of the view currently looked up, reported if it is missing
      int missingId = R.id.gradualMask;
      LinearLayout container = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.gradualMask);
      if (container != null) {
         missingId = R.id.ivIcon;
         ImageView icon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivIcon);
         if (icon != null) {
            missingId = R.id.tvDesc;
            TextView label = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvDesc);
            if (label != null) {
               return new ImageTextBinding8(view, container, icon, label);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ImageTextBinding8 inflate(LayoutInflater inflater, ViewGroup parent) {
      Objects.requireNonNull(parent, "parent");
      // The two-argument inflate with a non-null root attaches the new views to parent, so bind
      // then searches from parent. Any view already under parent that carries a matching ID may
      // also be found.
      inflater.inflate(R.layout.image_text8, parent);
      return bind(parent);
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
