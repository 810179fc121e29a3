/*
 * Binds activity_school_select, a LinearLayout root with seven required parts: an included
 * toolbar, the text input, two icons, a progress bar, a list and a FrameLayout container. bind
 * resolves them in the order the fields are declared, and that order decides which missing view is
 * reported when several are absent. The toolbar is wrapped in its own binding; the other six are
 * plain typed views handed straight to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import ui.binding.ToolbarBinding;

/**
 * View binding for R.layout.activity_school_select. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ActivitySchoolSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included toolbar's binding; its root view is the child found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView ivClearQuery;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout layContainer;

  /**
   * Takes every part at once so the fields can stay final; only bind calls it, after all seven
   * lookups have succeeded.
   */
  private ActivitySchoolSelectBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull EditText etInput, @NonNull ImageView iconEnd, @NonNull ImageView ivClearQuery, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull FrameLayout layContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etInput = etInput;
    this.iconEnd = iconEnd;
    this.ivClearQuery = ivClearQuery;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.layContainer = layContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent lends its layout params to the root; attachToParent true with a null parent ends in a
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.activity_school_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before etInput is searched, so the included toolbar is bound even
      // on calls that later fail on a view further down.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iconEnd;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.ivClearQuery;
      ImageView ivClearQuery = ViewBindings.findChildViewById(rootView, id);
      if (ivClearQuery == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      return new ActivitySchoolSelectBinding((LinearLayout) rootView, toolbar, etInput, iconEnd, ivClearQuery, progressBar, recyclerView, layContainer);
    }
    // With toolbar through progressBar present and the RecyclerView absent, id was last set to
    // R.id.recyclerView, so layContainer is never searched and the message names id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
