/*
 * Inflates or wraps the input_layout layout and exposes its RelativeLayout root with a
 * RelativeLayout, an InputLayout and a FrameLayout found by id. inflate hands the new tree to
 * bind. bind looks up lay_child_root, layInput and lay_input_container in that order, and breaks
 * to a shared throw at the first null result. When all three are found, the root is cast and the
 * binding is built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.component.input.InputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputLayoutBinding implements ViewBinding {
   private final RelativeLayout rootView;

   /**
    * Bound from lay_child_root, a child found by id and distinct from rootView, which is the
    * layout's own root.
    */
   public final RelativeLayout relativeLayout;

   /**
    * Bound from layInput; the lookup's generic cast requires that view to be an InputLayout.
    */
   public final InputLayout inputLayout;

   /**
    * Bound from lay_input_container.
    */
   public final FrameLayout frameLayout;

   private InputLayoutBinding(RelativeLayout rootView, RelativeLayout relativeLayout,
      InputLayout inputLayout, FrameLayout frameLayout) {
      this.rootView = rootView;
      this.relativeLayout = relativeLayout;
      this.inputLayout = inputLayout;
      this.frameLayout = frameLayout;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   public static InputLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent is used only for layout params; attachment is done by addView below, so parent must
      // be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.input_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static InputLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static InputLayoutBinding bind(View rootView) {
      int id;
      missingId: {
         // Lookups stop at the first null; for example, a missing layInput leaves
         // lay_input_container unchecked and makes layInput the id reported.
         id = R.id.lay_child_root;
         RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
         if (relativeLayout == null) {
            break missingId;
         }

         id = R.id.layInput;
         InputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
         if (inputLayout == null) {
            break missingId;
         }

         id = R.id.lay_input_container;
         FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
         if (frameLayout == null) {
            break missingId;
         }

         // The root is cast to RelativeLayout only here, so a root of another type is detected
         // only after all three ids are found.
         return new InputLayoutBinding((RelativeLayout) rootView, relativeLayout, inputLayout,
             frameLayout);
      }
      // getResourceName converts the failing numeric id into its resource name for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
