/*
 * Inflates or wraps letter_index and exposes its RelativeLayout root with a FrameLayout, a
 * LetterLocationBar, a RecyclerView and a TextView found by id. inflate passes the new tree to
 * bind. bind checks letter_bar_container, letter_location_bar, rvSchool and tvSelected in that
 * order. It throws naming the first missing id; otherwise it casts the root and builds the
 * binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.LetterLocationBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LetterIndexBinding implements ViewBinding {
   private final RelativeLayout rootView;

   /**
    * Bound from letter_bar_container.
    */
   public final FrameLayout frameLayout;

   /**
    * Bound from letter_location_bar; the lookup's cast requires a LetterLocationBar under that id.
    */
   public final LetterLocationBar letterLocationBar;

   /**
    * Bound from rvSchool.
    */
   public final RecyclerView recyclerView;

   /**
    * Bound from tvSelected.
    */
   public final TextView titleText;

   private LetterIndexBinding(RelativeLayout rootView, FrameLayout frameLayout,
      LetterLocationBar letterLocationBar, RecyclerView recyclerView, TextView titleText) {
      this.rootView = rootView;
      this.frameLayout = frameLayout;
      this.letterLocationBar = letterLocationBar;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   public static LetterIndexBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent supplies layout params but is not attached to here; the addView below attaches it,
      // so attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.letter_index, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static LetterIndexBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static LetterIndexBinding bind(View rootView) {
      int id;
      // Every step sets id before searching, so a break out of this block leaves id on the lookup
      // that returned null.
      missingId: {
         id = R.id.letter_bar_container;
         FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
         if (frameLayout == null) {
            break missingId;
         }

         id = R.id.letter_location_bar;
         LetterLocationBar letterLocationBar = ViewBindings.findChildViewById(rootView, id);
         if (letterLocationBar == null) {
            break missingId;
         }

         id = R.id.rvSchool;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
            break missingId;
         }

         id = R.id.tvSelected;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText == null) {
            break missingId;
         }

         // The cast to RelativeLayout runs only after all four lookups pass, so a root of another
         // type fails here with ClassCastException.
         return new LetterIndexBinding((RelativeLayout) rootView, frameLayout, letterLocationBar,
             recyclerView, titleText);
      }
      // For example, if the first three views exist but tvSelected does not, the message names
      // tvSelected.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
