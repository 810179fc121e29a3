/*
 * Inflates or wraps the page_navigate layout and exposes its ConstraintLayout root with a
 * TextView, a PageNavigateDotBar and an RgViewPager found by id. inflate builds the tree and hands
 * it to bind. bind looks up emojiViewPagerTitle, navDotBar and viewPager in that order, and breaks
 * to a shared throw at the first null. Otherwise it casts the root and constructs the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;
import com.weltatix.jike.view.widget.PageNavigateDotBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageNavigateBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   /**
    * Bound from emojiViewPagerTitle.
    */
   public final TextView titleText;

   /**
    * Bound from navDotBar; the lookup's cast requires a PageNavigateDotBar under that id.
    */
   public final PageNavigateDotBar dotBar;

   /**
    * Bound from viewPager; the lookup's cast requires an RgViewPager there.
    */
   public final RgViewPager viewPager;

   private PageNavigateBinding(ConstraintLayout rootView, TextView titleText,
      PageNavigateDotBar dotBar, RgViewPager viewPager) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.dotBar = dotBar;
      this.viewPager = viewPager;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static PageNavigateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent provides layout params only; the addView below attaches it, so attachToParent true
      // with a null parent fails at that call.
      View root = inflater.inflate(R.layout.page_navigate, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static PageNavigateBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PageNavigateBinding bind(View rootView) {
      int id;
      missingId: {
         // Each step reassigns id first, so after a break id identifies the view that was not
         // found.
         id = R.id.emojiViewPagerTitle;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText == null) {
            break missingId;
         }

         id = R.id.navDotBar;
         PageNavigateDotBar dotBar = ViewBindings.findChildViewById(rootView, id);
         if (dotBar == null) {
            break missingId;
         }

         id = R.id.viewPager;
         RgViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
         if (viewPager == null) {
            break missingId;
         }

         // The root cast runs only after all three lookups succeed, so a non-ConstraintLayout root
         // is detected only at this point.
         return new PageNavigateBinding((ConstraintLayout) rootView, titleText, dotBar, viewPager);
      }
      // For example, if emojiViewPagerTitle is found but navDotBar is not, the message names
      // navDotBar and viewPager is never searched.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
