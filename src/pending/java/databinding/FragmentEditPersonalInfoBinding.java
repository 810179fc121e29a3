package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.setting.ui.widget.SettingItemView;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

/**
 * View binding for R.layout.fragment_edit_personal_info. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentEditPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvChangeBackground;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final SettingItemView layScreenName;

  @NonNull
  public final SettingItemView layBio;

  @NonNull
  public final SettingItemView layGender;

  @NonNull
  public final SettingItemView layBirthdayZodiac;

  @NonNull
  public final SettingItemView layRelationship;

  @NonNull
  public final SettingItemView layLocation;

  @NonNull
  public final SettingItemView layIndustry;

  @NonNull
  public final SettingItemView laySchool;

  @NonNull
  public final SettingItemView laySponsor;

  private FragmentEditPersonalInfoBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ImageView ivBackground, @NonNull TextView tvChangeBackground, @NonNull AvatarImageView ivAvatar, @NonNull SettingItemView layScreenName, @NonNull SettingItemView layBio, @NonNull SettingItemView layGender, @NonNull SettingItemView layBirthdayZodiac, @NonNull SettingItemView layRelationship, @NonNull SettingItemView layLocation, @NonNull SettingItemView layIndustry, @NonNull SettingItemView laySchool, @NonNull SettingItemView laySponsor) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.ivBackground = ivBackground;
    this.tvChangeBackground = tvChangeBackground;
    this.ivAvatar = ivAvatar;
    this.layScreenName = layScreenName;
    this.layBio = layBio;
    this.layGender = layGender;
    this.layBirthdayZodiac = layBirthdayZodiac;
    this.layRelationship = layRelationship;
    this.layLocation = layLocation;
    this.layIndustry = layIndustry;
    this.laySchool = laySchool;
    this.laySponsor = laySponsor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvChangeBackground;
      TextView tvChangeBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBackground == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layScreenName;
      SettingItemView layScreenName = ViewBindings.findChildViewById(rootView, id);
      if (layScreenName == null) {
        break missingId;
      }

      id = R.id.layBio;
      SettingItemView layBio = ViewBindings.findChildViewById(rootView, id);
      if (layBio == null) {
        break missingId;
      }

      id = R.id.layGender;
      SettingItemView layGender = ViewBindings.findChildViewById(rootView, id);
      if (layGender == null) {
        break missingId;
      }

      id = R.id.layBirthdayZodiac;
      SettingItemView layBirthdayZodiac = ViewBindings.findChildViewById(rootView, id);
      if (layBirthdayZodiac == null) {
        break missingId;
      }

      id = R.id.layRelationship;
      SettingItemView layRelationship = ViewBindings.findChildViewById(rootView, id);
      if (layRelationship == null) {
        break missingId;
      }

      id = R.id.layLocation;
      SettingItemView layLocation = ViewBindings.findChildViewById(rootView, id);
      if (layLocation == null) {
        break missingId;
      }

      id = R.id.layIndustry;
      SettingItemView layIndustry = ViewBindings.findChildViewById(rootView, id);
      if (layIndustry == null) {
        break missingId;
      }

      id = R.id.laySchool;
      SettingItemView laySchool = ViewBindings.findChildViewById(rootView, id);
      if (laySchool == null) {
        break missingId;
      }

      id = R.id.laySponsor;
      SettingItemView laySponsor = ViewBindings.findChildViewById(rootView, id);
      if (laySponsor == null) {
        break missingId;
      }

      return new FragmentEditPersonalInfoBinding((FrameLayout) rootView, scrollView, ivBackground, tvChangeBackground, ivAvatar, layScreenName, layBio, layGender, layBirthdayZodiac, layRelationship, layLocation, layIndustry, laySchool, laySponsor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
