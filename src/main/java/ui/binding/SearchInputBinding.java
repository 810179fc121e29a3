package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a ConstraintLayout-rooted search etInput with five required children.
 */
public final class SearchInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvKeywordListTitle;

  @NonNull
  public final TextView counterView;

  private SearchInputBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInput,
      @NonNull EditText etInput,
      @NonNull TextView titleView,
      @NonNull TextView tvKeywordListTitle,
      @NonNull TextView counterView) {
    this.rootView = rootView;
    this.clInput = clInput;
    this.etInput = etInput;
    this.titleView = titleView;
    this.tvKeywordListTitle = tvKeywordListTitle;
    this.counterView = counterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout parameters are ignored and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131558633, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131361983;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = 2131362074;
      // A view under this id that is not an EditText fails here with ClassCastException rather
      // than the missing-view error.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = 2131363181;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363290;
      TextView tvKeywordListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordListTitle == null) {
        break missingId;
      }

      id = 2131363404;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SearchInputBinding((ConstraintLayout) rootView, clInput, etInput, titleView,
          tvKeywordListTitle, counterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
