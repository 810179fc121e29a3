/*
 * Binds the recycler page layout, rooted at a RelativeLayout, to six typed child views. inflate
 * hands the new view tree to bind, which resolves six ids in order. bind throws a
 * NullPointerException naming the first absent id, or else constructs the immutable binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class RecyclerPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the Button found under R.id.btnOpenWeb.
   */
  @NonNull
  public final Button backButton;

  /**
   * Holds the ScrollView found under R.id.layContainer.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the TextView found under R.id.tvApiHost.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Parameters follow the lookup order rather than the field order, and bind passes them by
   * position. The compiler cannot tell the two TextView arguments, titleText and emptyText, apart,
   * so their order must be kept by hand.
   */
  private RecyclerPageBinding(@NonNull RelativeLayout rootView, @NonNull Button backButton,
      @NonNull EditText inputField, @NonNull ScrollView scrollView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.inputField = inputField;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent before binding when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. The cast happens only after all six lookups succeed.
   */
  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // A null result breaks out with id still naming the failed lookup. If rv is missing, for
    // example, btnOpenWeb, etWeb and layContainer were found and the message names rv.
    missingId: {
      id = R.id.btnOpenWeb;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.etWeb;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.layContainer;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvApiHeader;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvApiHost;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new RecyclerPageBinding((RelativeLayout) rootView, backButton, inputField, scrollView,
          recyclerView, titleText, emptyText);
    }
    // Resolves the integer id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
