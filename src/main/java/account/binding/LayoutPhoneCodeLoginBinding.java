/*
 * Binds the layout_phone_code_login layout: a LinearLayout root holding two EditText inputs, two
 * further LinearLayouts and three TextViews. Both inflate overloads return bind's result. bind
 * resolves all seven children by id and fails with a NullPointerException naming the first absent
 * one.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.account.R;

public final class LayoutPhoneCodeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etDown and etUp are bound from the ids et_down and et_up.
   */
  @NonNull
  public final EditText etDown;

  @NonNull
  public final EditText etUp;

  /**
   * layDown and layUp are LinearLayouts looked up separately from etDown and etUp, each directly
   * from the root.
   */
  @NonNull
  public final LinearLayout layDown;

  @NonNull
  public final LinearLayout layUp;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Takes seven child arguments plus the root. etDown/etUp and layDown/layUp are same-typed pairs,
   * so swapping either pair in the call from bind would compile unnoticed.
   */
  private LayoutPhoneCodeLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etDown,
      @NonNull EditText etUp, @NonNull LinearLayout layDown, @NonNull LinearLayout layUp,
      @NonNull TextView tvAction, @NonNull TextView tvCountryCode, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.etDown = etDown;
    this.etUp = etUp;
    this.layDown = layDown;
    this.layUp = layUp;
    this.tvAction = tvAction;
    this.tvCountryCode = tvCountryCode;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation. Only attachToParent true adds the root to
   * parent, and then parent must be non-null.
   */
  @NonNull
  public static LayoutPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_phone_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneCodeLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Ids mix snake_case (et_down, lay_up, tv_country_code) and camelCase (tvAction, tvGetCode);
    // each lookup uses the id exactly as spelled in the resources. If etUp and tvGetCode are both
    // absent, the break at et_up means only that id is reported.
    missingId: {
      id = R.id.et_down;
      EditText etDown = ViewBindings.findChildViewById(rootView, id);
      if (etDown == null) {
        break missingId;
      }

      id = R.id.et_up;
      EditText etUp = ViewBindings.findChildViewById(rootView, id);
      if (etUp == null) {
        break missingId;
      }

      id = R.id.lay_down;
      LinearLayout layDown = ViewBindings.findChildViewById(rootView, id);
      if (layDown == null) {
        break missingId;
      }

      id = R.id.lay_up;
      LinearLayout layUp = ViewBindings.findChildViewById(rootView, id);
      if (layUp == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutPhoneCodeLoginBinding((LinearLayout) rootView, etDown, etUp, layDown, layUp,
          tvAction, tvCountryCode, tvGetCode);
    }
    // Resolves the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
