/*
 * Binds the personal_settings layout, whose root is a FrameLayout, into final fields: two images,
 * nine PersonalInfoLayout rows, a NestedScrollView and a text view. bind looks up the thirteen
 * children in a fixed order and stops at the first one that is missing. It then throws
 * NullPointerException with that ID's resource name. The inflate overloads create the tree without
 * letting the inflater attach it, then pass the root to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bun.miitmdid.R;
import com.weltatix.jike.bu.personal.widget.PersonalInfoLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalSettingsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView avatarImage;

  /**
   * Filled from the child with ID ivBackground.
   */
  public final ImageView bannerImage;

  /**
   * Filled from the child with ID layBio.
   */
  public final PersonalInfoLayout nicknameItem;

  /**
   * Filled from the child with ID layBirthdayZodiac.
   */
  public final PersonalInfoLayout genderItem;

  /**
   * Filled from the child with ID layGender.
   */
  public final PersonalInfoLayout birthdayItem;

  /**
   * Filled from the child with ID layIndustry.
   */
  public final PersonalInfoLayout cityItem;

  /**
   * Filled from the child with ID layLocation.
   */
  public final PersonalInfoLayout schoolItem;

  /**
   * Filled from the child with ID layRelationship.
   */
  public final PersonalInfoLayout companyItem;

  /**
   * Filled from the child with ID laySchool.
   */
  public final PersonalInfoLayout bioItem;

  /**
   * Filled from the child with ID layScreenName.
   */
  public final PersonalInfoLayout phoneItem;

  /**
   * Filled from the child with ID laySponsorIcon.
   */
  public final PersonalInfoLayout emailItem;

  public final NestedScrollView scrollContainer;

  /**
   * Filled from the child with ID tvChangeBackground.
   */
  public final TextView titleText;

  private PersonalSettingsBinding(FrameLayout rootView, ImageView avatarImage,
      ImageView bannerImage, PersonalInfoLayout nicknameItem, PersonalInfoLayout genderItem,
      PersonalInfoLayout birthdayItem, PersonalInfoLayout cityItem, PersonalInfoLayout schoolItem,
      PersonalInfoLayout companyItem, PersonalInfoLayout bioItem, PersonalInfoLayout phoneItem,
      PersonalInfoLayout emailItem, NestedScrollView scrollContainer, TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.bannerImage = bannerImage;
    this.nicknameItem = nicknameItem;
    this.genderItem = genderItem;
    this.birthdayItem = birthdayItem;
    this.cityItem = cityItem;
    this.schoolItem = schoolItem;
    this.companyItem = companyItem;
    this.bioItem = bioItem;
    this.phoneItem = phoneItem;
    this.emailItem = emailItem;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PersonalSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonalSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so root is the new FrameLayout rather than parent.
    // Attaching follows only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonalSettingsBinding bind(View rootView) {
    int id;
    // Each step writes id before its lookup, so after a break id names the missing child. For
    // example, if layGender is absent, the error names it even when later rows are also absent.
    missingId: {
      id = R.id.ivAvatar;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.layBio;
      PersonalInfoLayout nicknameItem = (PersonalInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (nicknameItem == null) {
        break missingId;
      }

      id = R.id.layBirthdayZodiac;
      PersonalInfoLayout genderItem = (PersonalInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (genderItem == null) {
        break missingId;
      }

      id = R.id.layGender;
      PersonalInfoLayout birthdayItem = (PersonalInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (birthdayItem == null) {
        break missingId;
      }

      id = R.id.layIndustry;
      PersonalInfoLayout cityItem = (PersonalInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (cityItem == null) {
        break missingId;
      }

      id = R.id.layLocation;
      PersonalInfoLayout schoolItem = (PersonalInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (schoolItem == null) {
        break missingId;
      }

      id = R.id.layRelationship;
      PersonalInfoLayout companyItem = (PersonalInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (companyItem == null) {
        break missingId;
      }

      id = R.id.laySchool;
      PersonalInfoLayout bioItem = (PersonalInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (bioItem == null) {
        break missingId;
      }

      id = R.id.layScreenName;
      PersonalInfoLayout phoneItem = (PersonalInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.laySponsorIcon;
      PersonalInfoLayout emailItem = (PersonalInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailItem == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tvChangeBackground;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The FrameLayout cast is applied last, so a root of another type throws ClassCastException
      // only after all thirteen lookups pass.
      return new PersonalSettingsBinding((FrameLayout) rootView, avatarImage, bannerImage,
          nicknameItem, genderItem, birthdayItem, cityItem, schoolItem, companyItem, bioItem,
          phoneItem, emailItem, scrollContainer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
