/*
 * Inflates or wraps gradual_relative, whose root is a GradualRelativeLayout. The binding exposes a
 * plain View, an ImageView, a DimImageView and two TextViews found by id. inflate passes the new
 * tree to bind. bind checks gradualMask, ivAvatar, ivBg, tvSubtitle and tvTitle in that order, and
 * stops at the first null. It then throws with that id's resource name; otherwise it builds the
 * binding and casts the root at that point.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;
import com.weltatix.jike.library.widget.view.DimImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GradualRelativeBinding implements ViewBinding {
   private final GradualRelativeLayout rootView;

   /**
    * Bound from gradualMask and typed as plain View, so any view type under that id is accepted
    * here.
    */
   public final View contentView;

   public final ImageView imageView;

   /**
    * Bound from ivBg; the lookup's cast requires that view to be a DimImageView.
    */
   public final DimImageView dimImageView;

   /**
    * firstText is tvSubtitle and secondText is tvTitle, in the order the constructor takes them.
    */
   public final TextView firstText;

   public final TextView secondText;

   private GradualRelativeBinding(GradualRelativeLayout rootView, View contentView,
      ImageView imageView, DimImageView dimImageView, TextView firstText, TextView secondText) {
      this.rootView = rootView;
      this.contentView = contentView;
      this.imageView = imageView;
      this.dimImageView = dimImageView;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   @Override
   public GradualRelativeLayout getRoot() {
      return rootView;
   }

   public static GradualRelativeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent gives layout params only; the addView below does the attaching, so parent must be
      // non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.gradual_relative, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static GradualRelativeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static GradualRelativeBinding bind(View rootView) {
      int id;
      missingId: {
         id = R.id.gradualMask;
         // Declared as View, so this step fails only when gradualMask is absent, never on its
         // type.
         View contentView = ViewBindings.findChildViewById(rootView, id);
         if (contentView == null) {
            break missingId;
         }

         id = R.id.ivAvatar;
         ImageView imageView = ViewBindings.findChildViewById(rootView, id);
         if (imageView == null) {
            break missingId;
         }

         id = R.id.ivBg;
         DimImageView dimImageView = ViewBindings.findChildViewById(rootView, id);
         if (dimImageView == null) {
            break missingId;
         }

         id = R.id.tvSubtitle;
         TextView firstText = ViewBindings.findChildViewById(rootView, id);
         if (firstText == null) {
            break missingId;
         }

         id = R.id.tvTitle;
         TextView secondText = ViewBindings.findChildViewById(rootView, id);
         if (secondText == null) {
            break missingId;
         }

         // Casting the root here means a root of another type is detected only after all five ids
         // are found.
         return new GradualRelativeBinding((GradualRelativeLayout) rootView, contentView, imageView,
             dimImageView, firstText, secondText);
      }
      // id holds the id that came back null; for example, if ivBg is missing, the message names
      // ivBg and neither TextView is searched.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
