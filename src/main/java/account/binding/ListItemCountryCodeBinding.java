/*
 * Binds one list_item_country_code item: a GradualLinearLayout root with the RelativeLayout
 * gradualMask and three TextViews. Each inflate call goes through bind. bind resolves the four
 * children by id and returns the binding, or throws a NullPointerException naming the first
 * missing id.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.account.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class ListItemCountryCodeBinding implements ViewBinding {
  /**
   * The root has the library GradualLinearLayout type, so getRoot returns that type and bind casts
   * to it.
   */
  @NonNull
  private final GradualLinearLayout rootView;

  @NonNull
  public final RelativeLayout gradualMask;

  /**
   * Uses the same R.id.tv_country_code id as LayoutPhoneCodeLoginBinding. Each binding searches
   * only under its own root, so the shared id does not mix the two up.
   */
  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvCountryTitle;

  private ListItemCountryCodeBinding(@NonNull GradualLinearLayout rootView,
      @NonNull RelativeLayout gradualMask, @NonNull TextView tvCountryCode,
      @NonNull TextView tvCountryName, @NonNull TextView tvCountryTitle) {
    this.rootView = rootView;
    this.gradualMask = gradualMask;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
    this.tvCountryTitle = tvCountryTitle;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout params. attachToParent true additionally adds the root with addView, which
   * requires parent to be non-null.
   */
  @NonNull
  public static ListItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run gradualMask, tv_country_code, tv_country_name, then tv_country_title. If
    // gradualMask is absent, the block exits at once and no TextView is searched.
    missingId: {
      id = R.id.gradualMask;
      RelativeLayout gradualMask = ViewBindings.findChildViewById(rootView, id);
      if (gradualMask == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_country_title;
      TextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTitle == null) {
        break missingId;
      }

      // All four children were found; the cast requires the root to be a GradualLinearLayout.
      return new ListItemCountryCodeBinding((GradualLinearLayout) rootView, gradualMask,
          tvCountryCode, tvCountryName, tvCountryTitle);
    }
    // id still holds the failed lookup's value, which becomes a resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
