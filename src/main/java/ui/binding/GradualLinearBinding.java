/*
 * Inflates or wraps gradual_linear_2, whose root is a GradualLinearLayout. The binding exposes a
 * ConstraintLayout and a TextView found beneath that root by id. inflate hands the new tree to
 * bind, which looks up gradualMask and then tvContent. A null result breaks to a shared throw that
 * names the id that failed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GradualLinearBinding implements ViewBinding {
   private final GradualLinearLayout rootView;

   public final ConstraintLayout constraintLayout;

   public final TextView textView;

   private GradualLinearBinding(GradualLinearLayout rootView, ConstraintLayout constraintLayout,
      TextView textView) {
      this.rootView = rootView;
      this.constraintLayout = constraintLayout;
      this.textView = textView;
   }

   @Override
   public GradualLinearLayout getRoot() {
      return rootView;
   }

   public static GradualLinearBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent gives layout params only; attaching is done by the addView below, which needs a
      // non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.gradual_linear_2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static GradualLinearBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static GradualLinearBinding bind(View rootView) {
      int id;
      missingId: {
         id = R.id.gradualMask;
         // The found view is cast to ConstraintLayout here, so a gradualMask of another type in
         // this layout would throw ClassCastException instead of reaching the null check.
         ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
         if (constraintLayout == null) {
            break missingId;
         }

         id = R.id.tvContent;
         TextView textView = ViewBindings.findChildViewById(rootView, id);
         if (textView == null) {
            break missingId;
         }

         // The root is cast only here, after both lookups succeed, so a wrong root type shows up
         // as ClassCastException only when both ids exist.
         return new GradualLinearBinding((GradualLinearLayout) rootView, constraintLayout, textView);
      }
      // Reached only by a break; id then names the lookup that returned null, e.g. tvContent when
      // gradualMask was found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
