/*
 * Binds the medal layout. inflate builds R.layout.medal, and bind finds a MedalView and two
 * TextViews by id, then stores them with the root cast to LinearLayout. A missing id makes bind
 * throw, so each field of a returned binding is set.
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
import com.weltatix.jike.bu.personal.widget.MedalView;

public final class MedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MedalView medalView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private MedalBinding(@NonNull LinearLayout rootView, @NonNull MedalView medalView,
      @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.medalView = medalView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; parent, when present, only gives layout params. The explicit addView
    // that follows requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the error path can name the missing view; with
    // medal_view present and tvTime absent, the message names tvTime.
    missingId: {
      id = R.id.medal_view;
      MedalView medalView = ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new MedalBinding((LinearLayout) rootView, medalView, textFirst, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
