/*
 * Binds the layout_account_settings layout: a LinearLayout root holding four AccountSettingItem
 * views and two RgSettingTab views. Each inflate call ends in bind. bind looks up each of the six
 * by id and either builds the binding or throws a NullPointerException naming the first id it did
 * not find. The fields are final and public, so callers reach the views directly but cannot
 * replace them.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.account.R;
import com.weltatix.jike.business.account.ui.widget.AccountSettingItem;
import com.weltatix.jike.library.widget.view.RgSettingTab;

public final class LayoutAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four fields share the AccountSettingItem type (layBindPhone, layQQ, layWechat, layWeibo), so
   * only the id used in bind tells them apart.
   */
  @NonNull
  public final AccountSettingItem layBindPhone;

  /**
   * layMore and layResetPassword are RgSettingTab views from a library widget package, unlike the
   * AccountSettingItem fields.
   */
  @NonNull
  public final RgSettingTab layMore;

  @NonNull
  public final AccountSettingItem layQQ;

  @NonNull
  public final RgSettingTab layResetPassword;

  @NonNull
  public final AccountSettingItem layWechat;

  @NonNull
  public final AccountSettingItem layWeibo;

  /**
   * Argument order mirrors the lookup order in bind. Swapping two same-typed arguments would still
   * compile, so keep the order aligned when editing.
   */
  private LayoutAccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AccountSettingItem layBindPhone, @NonNull RgSettingTab layMore,
      @NonNull AccountSettingItem layQQ, @NonNull RgSettingTab layResetPassword,
      @NonNull AccountSettingItem layWechat, @NonNull AccountSettingItem layWeibo) {
    this.rootView = rootView;
    this.layBindPhone = layBindPhone;
    this.layMore = layMore;
    this.layQQ = layQQ;
    this.layResetPassword = layResetPassword;
    this.layWechat = layWechat;
    this.layWeibo = layWeibo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive layout params. addView is called only when
   * attachToParent is true, and only then must parent be non-null.
   */
  @NonNull
  public static LayoutAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run layBindPhone, layMore, layQQ, layResetPassword, layWechat, then layWeibo. If
    // layQQ and layWeibo are both missing, the message names layQQ.
    missingId: {
      id = R.id.layBindPhone;
      AccountSettingItem layBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (layBindPhone == null) {
        break missingId;
      }

      id = R.id.layMore;
      RgSettingTab layMore = ViewBindings.findChildViewById(rootView, id);
      if (layMore == null) {
        break missingId;
      }

      id = R.id.layQQ;
      AccountSettingItem layQQ = ViewBindings.findChildViewById(rootView, id);
      if (layQQ == null) {
        break missingId;
      }

      id = R.id.layResetPassword;
      RgSettingTab layResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (layResetPassword == null) {
        break missingId;
      }

      id = R.id.layWechat;
      AccountSettingItem layWechat = ViewBindings.findChildViewById(rootView, id);
      if (layWechat == null) {
        break missingId;
      }

      id = R.id.layWeibo;
      AccountSettingItem layWeibo = ViewBindings.findChildViewById(rootView, id);
      if (layWeibo == null) {
        break missingId;
      }

      // Reached only with all six views non-null; rootView must be a LinearLayout for the cast to
      // succeed.
      return new LayoutAccountSettingsBinding((LinearLayout) rootView, layBindPhone, layMore, layQQ,
          layResetPassword, layWechat, layWeibo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
