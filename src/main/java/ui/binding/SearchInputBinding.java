/*
 * Binds the search_input layout: a ConstraintLayout root containing an inner ConstraintLayout, an
 * EditText and three TextViews. Callers obtain an instance from inflate or bind; bind resolves the
 * five children in order and builds the binding only if all exist. The class holds view references
 * only, so text, listeners and input state live in the views themselves and are shared with anyone
 * else holding them.
 */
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
import com.weltatix.jike.R;

public final class SearchInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView: this is the child with id clInput, found inside the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView counterView;

  private SearchInputBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull EditText input,
      @NonNull TextView titleView,
      @NonNull TextView hintView,
      @NonNull TextView counterView) {
    this.rootView = rootView;
    this.container = container;
    this.input = input;
    this.titleView = titleView;
    this.hintView = hintView;
    this.counterView = counterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only informs layout params during inflation. addView then attaches the root when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_input, parent, false);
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
      id = R.id.clInput;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etInput;
      // Typed as EditText through the generic lookup's cast, so a view under etInput that is not
      // an EditText throws ClassCastException here.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvKeywordListTitle;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      return new SearchInputBinding((ConstraintLayout) rootView, container, input, titleView,
          hintView, counterView);
    }
    // For example, with clInput, etInput and tvAdd present but tvKeywordListTitle missing, id
    // holds that entry and the message ends with id/tvKeywordListTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
