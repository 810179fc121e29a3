/*
 * Inflates or wraps gradual_media_item, whose root is a GradualLinearLayout. The binding exposes a
 * RelativeLayout, an ImageView and two TextViews found by id. inflate passes the tree to bind,
 * which checks gradualMask, ivChosen, tvAddress and tvName in that order. It constructs the
 * binding only if all four are present, and otherwise throws naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GradualMediaItemBinding implements ViewBinding {
   private final GradualLinearLayout rootView;

   /**
    * Bound from the gradualMask id, which this layout requires to be a RelativeLayout.
    */
   public final RelativeLayout relativeLayout;

   public final ImageView imageView;

   /**
    * firstText comes from tvAddress and secondText from tvName; the constructor takes them by
    * position, so swapping the two arguments would still compile.
    */
   public final TextView firstText;

   public final TextView secondText;

   private GradualMediaItemBinding(GradualLinearLayout rootView, RelativeLayout relativeLayout,
      ImageView imageView, TextView firstText, TextView secondText) {
      this.rootView = rootView;
      this.relativeLayout = relativeLayout;
      this.imageView = imageView;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   @Override
   public GradualLinearLayout getRoot() {
      return rootView;
   }

   public static GradualMediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent is used for layout params without attaching; the addView below attaches it, so
      // attachToParent true with a null parent fails there.
      View root = inflater.inflate(R.layout.gradual_media_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static GradualMediaItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static GradualMediaItemBinding bind(View rootView) {
      int id;
      missingId: {
         id = R.id.gradualMask;
         // The generic lookup casts to the declared type, so a gradualMask that is not a
         // RelativeLayout throws ClassCastException instead of returning null.
         RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
         if (relativeLayout == null) {
            break missingId;
         }

         id = R.id.ivChosen;
         ImageView imageView = ViewBindings.findChildViewById(rootView, id);
         if (imageView == null) {
            break missingId;
         }

         id = R.id.tvAddress;
         TextView firstText = ViewBindings.findChildViewById(rootView, id);
         if (firstText == null) {
            break missingId;
         }

         id = R.id.tvName;
         TextView secondText = ViewBindings.findChildViewById(rootView, id);
         if (secondText == null) {
            break missingId;
         }

         // The root cast to GradualLinearLayout happens only here, after all four lookups have
         // passed.
         return new GradualMediaItemBinding((GradualLinearLayout) rootView, relativeLayout,
             imageView, firstText, secondText);
      }
      // id keeps the id from the step that broke out, so, for example, a missing tvName after the
      // other three succeed produces a message naming tvName.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
