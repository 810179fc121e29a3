/*
 * Holds typed references to the views of the feed_search layout, whose root is a ConstraintLayout.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up twelve
 * children by ID in a fixed order and wraps two of them, which are included layouts, in
 * EmptyStateBinding and ToolbarBinding. If a child is missing, bind throws NullPointerException
 * naming that child's ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import common.EmptyStateBinding;

import com.weltatix.jike.view.widget.HorizontalOverScrollLayout;

import ui.binding.ToolbarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;

public final class FeedSearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText searchInput;

  public final ImageView clearButton;

  /**
   * Nested binding built by EmptyStateBinding.bind from the child with ID layAppBar.
   */
  public final EmptyStateBinding emptyStateBinding;

  public final HorizontalOverScrollLayout tagScrollLayout;

  public final RecyclerView resultList;

  /**
   * hintText, countText, statusText and actionText are filled from tvBioTips, tvDisplayAction,
   * tvDisplayTip and tvRemainCount, in that order.
   */
  public final TextView hintText;

  public final TextView countText;

  public final TextView statusText;

  public final TextView actionText;

  public final EditText etBio;

  public final TextView tvCount;

  /**
   * Nested binding built by ToolbarBinding.bind from the child with ID layAppbarRightText.
   */
  public final ToolbarBinding layAppbarRightText;

  private FeedSearchBinding(ConstraintLayout rootView, EditText searchInput, ImageView clearButton,
      EmptyStateBinding emptyStateBinding, HorizontalOverScrollLayout tagScrollLayout,
      RecyclerView resultList, TextView hintText, TextView countText, TextView statusText,
      TextView actionText, EditText etBio, TextView tvCount, ToolbarBinding layAppbarRightText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.emptyStateBinding = emptyStateBinding;
    this.tagScrollLayout = tagScrollLayout;
    this.resultList = resultList;
    this.hintText = hintText;
    this.countText = countText;
    this.statusText = statusText;
    this.actionText = actionText;
    this.etBio = etBio;
    this.tvCount = tvCount;
    this.layAppbarRightText = layAppbarRightText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FeedSearchBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the layout root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static FeedSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned value is the new
    // layout root and not parent. Attaching is done by hand below. If attachToParent is true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.feed_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedSearchBinding bind(View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labelled block leaves id
    // naming the missing view. Lookups run in field order and stop at the first miss: if both
    // etInput and tvCount are absent, only etInput is reported.
    missingId: {
      id = R.id.etInput;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView clearButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.layAppBar;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyState);

      id = R.id.layRvContainer;
      HorizontalOverScrollLayout tagScrollLayout = (HorizontalOverScrollLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagScrollLayout == null) {
        break missingId;
      }

      id = R.id.rvDisplayPic;
      RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.tvBioTips;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvDisplayAction;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvDisplayTip;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvRemainCount;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.etBio;
      // No explicit cast is needed because findChildViewById is generic and the type comes from
      // the variable. A view of another type still fails with ClassCastException at this
      // assignment.
      EditText etBio = ViewBindings.findChildViewById(rootView, id);
      if (etBio == null) {
          break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
          break missingId;
      }

      id = R.id.layAppbarRightText;
      View layAppbarRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (layAppbarRightTextView == null) {
          break missingId;
      }
      ToolbarBinding layAppbarRightText = ToolbarBinding.bind(layAppbarRightTextView);

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after every lookup has passed.
      return new FeedSearchBinding((ConstraintLayout) rootView, searchInput, clearButton,
          emptyStateBinding, tagScrollLayout, resultList, hintText, countText, statusText,
          actionText, etBio, tvCount, layAppbarRightText);
    }
    // Turns the numeric ID into its full resource name for the message, for example a name ending
    // in id/etInput when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
