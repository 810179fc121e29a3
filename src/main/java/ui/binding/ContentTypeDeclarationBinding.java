/*
 * Gives typed access to the views of the content_type_declaration layout, whose root must be a
 * LinearLayout. Callers inflate through either overload, both of which finish in bind, or they
 * call bind on a root they already hold. bind finds itemAIGC, tvCancel and tvConfirm in that order
 * and stores them as declarationItem, titleText and descriptionText. The first view it cannot find
 * stops the process with an exception, so a returned object always has all three fields set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.ContentTypeDeclarationItemLayout;

public final class ContentTypeDeclarationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentTypeDeclarationItemLayout declarationItem;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  private ContentTypeDeclarationBinding(@NonNull LinearLayout rootView,
      @NonNull ContentTypeDeclarationItemLayout declarationItem, @NonNull TextView titleText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.declarationItem = declarationItem;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTypeDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTypeDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and parent only supplies layout
    // params. Attaching is done by the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_type_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTypeDeclarationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Because id is reassigned before each lookup, breaking out of this block leaves it set to the
    // missing child's ID. The code after the block turns that ID into its resource name for the
    // message.
    missingId: {
      id = R.id.itemAIGC;
      ContentTypeDeclarationItemLayout declarationItem = ViewBindings.findChildViewById(rootView, id);
      if (declarationItem == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ContentTypeDeclarationBinding((LinearLayout) rootView, declarationItem, titleText,
          descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
