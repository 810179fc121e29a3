/*
 * Binds the views of the activity_media_pick layout, whose root is a RelativeLayout, to typed
 * fields. inflate builds the tree and passes the root to bind. bind looks up each required child
 * by ID in order, wraps the laySend child in a SendLayoutBinding, and constructs the binding only
 * when all lookups succeed. Otherwise it throws, naming the first missing ID.
 */
package app.picture.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.picture.R;

import send.SendLayoutBinding;

public final class TalroLiaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so no widget-specific methods are available through it.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout folderLayout;

  /**
   * Holds the nested binding made from the laySend child, not the view itself.
   */
  @NonNull
  public final SendLayoutBinding sendLayout;

  @NonNull
  public final RecyclerView folderList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView folderText;

  private TalroLiaBinding(@NonNull RelativeLayout rootView, @NonNull View shadow,
      @NonNull ImageView arrow, @NonNull FrameLayout container,
      @NonNull LinearLayout folderLayout, @NonNull SendLayoutBinding sendLayout,
      @NonNull RecyclerView folderList, @NonNull Toolbar toolbar, @NonNull TextView folderText) {
    this.rootView = rootView;
    this.shadow = shadow;
    this.arrow = arrow;
    this.container = container;
    this.folderLayout = folderLayout;
    this.sendLayout = sendLayout;
    this.folderList = folderList;
    this.toolbar = toolbar;
    this.folderText = folderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalroLiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalroLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_media_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalroLiaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the first view not found. For
    // example, if layContainer is absent, bg_shadow and iv_arrow are found, the block exits there,
    // and the message names layContainer.
    missingId: {
      id = R.id.bg_shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layFolder;
      LinearLayout folderLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderLayout == null) {
        break missingId;
      }

      id = R.id.laySend;
      View laySend = ViewBindings.findChildViewById(rootView, id);
      if (laySend == null) {
        break missingId;
      }
      // Runs only after the null check above, so SendLayoutBinding.bind always receives a non-null
      // view.
      SendLayoutBinding binding_laySend = SendLayoutBinding.bind(laySend);

      id = R.id.rvFolder;
      RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      TextView folderText = ViewBindings.findChildViewById(rootView, id);
      if (folderText == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, no layout field is kept; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new TalroLiaBinding((RelativeLayout) rootView, shadow, arrow, container,
          folderLayout, binding_laySend, folderList, toolbar, folderText);
    }
    // Turns the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
