/*
 * Binds a ConstraintLayout root that holds an ImageView, a Layer helper and a TextView, all of
 * them required. The inflate overloads inflate the layout detached, may attach it, and pass the
 * root to bind. bind checks the three IDs in order and throws naming the first one that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.weltatix.jike.R;

public final class LayerBadgeBinding implements androidx.viewbinding.ViewBinding {
   private final ConstraintLayout root;
   public final ImageView icon;
   public final Layer layer;
   public final TextView label;

   private LayerBadgeBinding(ConstraintLayout root, ImageView icon, Layer layer, TextView label) {
      this.root = root;
      this.icon = icon;
      this.layer = layer;
      this.label = label;
   }

   public static LayerBadgeBinding bind(View view) {
      // ID of the view currently looked up, reported if it is missing
      int missingId = R.id.ivClose;
      ImageView icon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivClose);
      if (icon != null) {
         missingId = R.id.layerClose;
         // The Layer helper is looked up by ID just like an ordinary child view, so it must also
         // be present in the layout or binding fails.
         Layer layer = (Layer)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layerClose);
         if (layer != null) {
            missingId = R.id.tvContent;
            TextView label = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvContent);
            if (label != null) {
               // The root is cast only after all three lookups succeed, so a missing child is
               // reported before a wrong root type would be.
               return new LayerBadgeBinding((ConstraintLayout)view, icon, layer, label);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static LayerBadgeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static LayerBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.layer_badge, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
