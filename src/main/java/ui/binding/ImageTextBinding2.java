/*
 * Inflates or wraps image_text2 and exposes its ConstraintLayout root with an ImageView and two
 * TextViews found by id. inflate builds the tree and calls bind. bind looks up ivArrow, tvContent
 * and tvTitle through nested null checks, and builds the binding only when all three exist. If any
 * is missing, control falls through to a throw that names the id being searched when the lookup
 * failed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ImageTextBinding2 implements ViewBinding {
   private final ConstraintLayout rootView;

   /**
    * Bound from ivArrow.
    */
   public final ImageView imageView;

   /**
    * firstText is tvContent and secondText is tvTitle; both are TextViews, so swapping them in the
    * constructor call would still compile.
    */
   public final TextView firstText;

   public final TextView secondText;

   private ImageTextBinding2(ConstraintLayout rootView, ImageView imageView, TextView firstText,
      TextView secondText) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static ImageTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent provides layout params without attaching; the addView below attaches it, so
      // attachToParent true requires a non-null parent.
      View root = inflater.inflate(R.layout.image_text2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ImageTextBinding2 inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ImageTextBinding2 bind(View rootView) {
      // Each nested level reassigns id before its lookup, so after a failed check id names the
      // view that was not found.
      int id = R.id.ivArrow;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
         id = R.id.tvContent;
         TextView firstText = ViewBindings.findChildViewById(rootView, id);
         if (firstText != null) {
            id = R.id.tvTitle;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
               // The root is cast only here, after all three lookups succeed, so a
               // non-ConstraintLayout root fails with ClassCastException only at this point.
               return new ImageTextBinding2((ConstraintLayout) rootView, imageView, firstText,
                   secondText);
            }
         }
      }
      // For example, if ivArrow and tvContent are found but tvTitle is not, the message names
      // tvTitle.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
