/*
 * Binds a ConstraintLayout root and its one required TextView. The inflate overloads inflate the
 * layout detached, may attach it, and pass the root to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.weltatix.jike.R;

public final class TextOnlyBinding2 implements androidx.viewbinding.ViewBinding {
   private final ConstraintLayout root;
   public final TextView label;

   private TextOnlyBinding2(ConstraintLayout root, TextView label) {
      this.root = root;
      this.label = label;
   }

   public static TextOnlyBinding2 bind(View view) {
      // With only one lookup there is no missingId variable; the failure branch names the ID
      // directly.
      TextView label = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvFooter);
      if (label != null) {
         return new TextOnlyBinding2((ConstraintLayout)view, label);
      } else {
         // Reached only when tvFooter is absent; the message then ends with that ID's full
         // resource name.
         String resourceName = view.getResources().getResourceName(R.id.tvFooter);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static TextOnlyBinding2 inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static TextOnlyBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.text_only2, parent, false);
      // parent must be non-null when this is true. The view is attached before bind runs, so it
      // stays attached if bind throws.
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
