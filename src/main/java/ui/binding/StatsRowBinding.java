/*
 * Binds the stats_row layout, rooted in a GradualRelativeLayout, to twelve typed children. They
 * are an info container, an icon, four texts, a divider line, and a second group of title,
 * description, hint, picture and tip views. inflate creates the tree and passes it to bind. bind
 * looks each child up by id in order and builds the binding only after every lookup has returned a
 * view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatsRowBinding implements ViewBinding {
  @NonNull
  private final GradualRelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  public final View dividerLine;

  public final TextView tvTitle;

  public final TextView tvDescription;

  public final TextView tvHint;

  public final ImageView ivPic;

  public final TextView tvTip;

  /**
   * Private, so the null checks in bind are the only path into this constructor.
   */
  private StatsRowBinding(@NonNull GradualRelativeLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView image, @NonNull TextView nameText, @NonNull TextView detailText,
      @NonNull TextView timeText, @NonNull TextView statusText, View dividerLine, TextView tvTitle, TextView tvDescription, TextView tvHint, ImageView ivPic, TextView tvTip) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.nameText = nameText;
    this.detailText = detailText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.dividerLine = dividerLine;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvHint = tvHint;
    this.ivPic = ivPic;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public GradualRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root, so its layout_ attributes are dropped until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the view is added below only on request, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.stats_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child.
    int id;
    missingId: {
      // Field names and ids differ for the first five. container is info_container, image is
      // image_icon, nameText is primary_text, detailText is title_text, and timeText is date_text,
      // while statusText is status_text.
      id = R.id.info_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // detailText, not nameText, is bound to title_text, so a change to title_text in the layout
      // affects this field.
      id = R.id.title_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
          break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
          break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
          break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
          break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
          break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
          break missingId;
      }

      // Throws ClassCastException if the root is not a GradualRelativeLayout, after all twelve
      // children were found below it.
      return new StatsRowBinding((GradualRelativeLayout) rootView, container, image, nameText,
          detailText, timeText, statusText, dividerLine, tvTitle, tvDescription, tvHint, ivPic, tvTip);
    }
    // id holds the last lookup that ran. For example, if tvHint alone is missing, the message
    // names tvHint after the nine earlier lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
