/*
 * Inflates or wraps the constraint_text2 layout and exposes its ConstraintLayout root and three
 * TextViews found by id. The inflate overloads build the view tree and pass it to bind. bind looks
 * up tvEmpty, tvSubtitle and tvTitle in that order through nested null checks. It returns a new
 * binding when all three are found, and otherwise throws an exception naming the id that came back
 * null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ConstraintTextBinding2 implements ViewBinding {
   private final ConstraintLayout rootView;

   /**
    * Refers to the same object as rootView, because bind assigns the one cast root to both.
    */
   public final ConstraintLayout constraintLayout;

   public final TextView firstText;

   public final TextView secondText;

   public final TextView thirdText;

   private ConstraintTextBinding2(ConstraintLayout rootView, ConstraintLayout constraintLayout,
      TextView firstText, TextView secondText, TextView thirdText) {
      this.rootView = rootView;
      this.constraintLayout = constraintLayout;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static ConstraintTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent is passed only so the inflater can build layout params, with attach set to false;
      // the separate addView below does any attaching, so parent must be non-null when
      // attachToParent is true.
      View root = inflater.inflate(R.layout.constraint_text2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ConstraintTextBinding2 inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ConstraintTextBinding2 bind(View rootView) {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      int id = R.id.tvEmpty;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText != null) {
         id = R.id.tvSubtitle;
         TextView secondText = ViewBindings.findChildViewById(rootView, id);
         if (secondText != null) {
            id = R.id.tvTitle;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText != null) {
               return new ConstraintTextBinding2((ConstraintLayout) rootView, constraintLayout,
                   firstText, secondText, thirdText);
            }
         }
      }
      // id still holds the last id tried, so the message names the first missing view; for
      // example, with tvEmpty found and tvSubtitle absent, it names tvSubtitle and tvTitle is
      // never searched.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
