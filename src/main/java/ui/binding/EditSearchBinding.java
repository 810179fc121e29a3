/*
 * Inflates or wraps the edit_search layout and exposes its LinearLayout root, together with an
 * ImageButton, an EditText, an ImageView and a ProgressBar found by id. inflate builds the tree
 * and hands it to bind. bind looks up btn_back, etInput, ivClearQuery and pbSearch in that order,
 * and returns a binding only when all four are present. Any null lookup breaks out of the labeled
 * block to a shared throw that names the id that failed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class EditSearchBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final ImageButton imageButton;

   public final EditText editText;

   public final ImageView imageView;

   /**
    * Refers to the same object as rootView; bind casts the root once and passes it in both
    * positions.
    */
   public final LinearLayout contentLayout;

   public final ProgressBar progressBar;

   private EditSearchBinding(LinearLayout rootView, ImageButton imageButton, EditText editText,
      ImageView imageView, LinearLayout contentLayout, ProgressBar progressBar) {
      this.rootView = rootView;
      this.imageButton = imageButton;
      this.editText = editText;
      this.imageView = imageView;
      this.contentLayout = contentLayout;
      this.progressBar = progressBar;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static EditSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent is used only for layout params here; attaching happens in the addView call below,
      // so a null parent with attachToParent true fails there.
      View root = inflater.inflate(R.layout.edit_search, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static EditSearchBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static EditSearchBinding bind(View rootView) {
      int id;
      // Each step assigns id before searching, so when a break leaves the block, id holds exactly
      // the id whose lookup returned null.
      missingId: {
         id = R.id.btn_back;
         ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
         if (imageButton == null) {
            break missingId;
         }

         id = R.id.etInput;
         EditText editText = ViewBindings.findChildViewById(rootView, id);
         if (editText == null) {
            break missingId;
         }

         id = R.id.ivClearQuery;
         ImageView imageView = ViewBindings.findChildViewById(rootView, id);
         if (imageView == null) {
            break missingId;
         }

         // This cast comes after three lookups have passed, so a root that is not a LinearLayout
         // gets through those checks and then fails with ClassCastException.
         LinearLayout contentLayout = (LinearLayout) rootView;

         id = R.id.pbSearch;
         ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missingId;
         }

         return new EditSearchBinding((LinearLayout) rootView, imageButton, editText, imageView,
             contentLayout, progressBar);
      }
      // getResourceName turns the numeric id into its resource name for the message; for example,
      // if the first three views exist and pbSearch does not, the message names pbSearch.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
