/*
 * Binds a RelativeLayout root that holds a nested toolbar section, a LinearLayout, a ScrollView
 * and a FrameLayout, all of them required. bind checks the four IDs in order and turns the appbar
 * view into a ToolbarBinding through that class's own bind. It throws naming the first missing ID.
 * The inflate overloads inflate the layout detached, may attach it, and then call bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.weltatix.jike.R;
import ui.binding.ToolbarBinding;

public final class ScrollContentBinding3 implements androidx.viewbinding.ViewBinding {
   private final RelativeLayout root;
   /**
    * Nested binding built from the view under appbar, giving typed access to that section's
    * children.
    */
   public final ToolbarBinding toolbar;
   public final LinearLayout listContainer;
   public final ScrollView scrollView;
   public final FrameLayout overlay;

   private ScrollContentBinding3(RelativeLayout root, ToolbarBinding toolbar, LinearLayout listContainer, ScrollView scrollView, FrameLayout overlay) {
      this.root = root;
      this.toolbar = toolbar;
      this.listContainer = listContainer;
      this.scrollView = scrollView;
      this.overlay = overlay;
   }

   public static ScrollContentBinding3 bind(View view) {
      // ID of the view currently looked up, reported if it is missing
      int missingId = R.id.appbar;
      View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.appbar);
      if (toolbarView != null) {
         // This runs before missingId moves on, so an exception from the nested bind passes out
         // unchanged instead of naming appbar.
         ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
         missingId = R.id.layContainer;
         LinearLayout listContainer = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layContainer);
         if (listContainer != null) {
            missingId = R.id.layScroll;
            ScrollView scrollView = (ScrollView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layScroll);
            if (scrollView != null) {
               missingId = R.id.layStatus;
               FrameLayout overlay = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layStatus);
               if (overlay != null) {
                  // Example: with appbar, layContainer and layScroll present but layStatus absent,
                  // this return is skipped and the message names layStatus.
                  return new ScrollContentBinding3((RelativeLayout)view, toolbar, listContainer, scrollView, overlay);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ScrollContentBinding3 inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ScrollContentBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.scroll_content3, parent, false);
      // The view is added before bind, so if bind throws it stays attached to parent. parent must
      // be non-null when this flag is true.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public RelativeLayout getRoot() {
      return this.root;
   }
}
