/*
 * Binds the profile editing screen under a FrameLayout root: a scroll view, a background image
 * with its change label, an avatar and nine PersonalInfoLayout rows. The inflate overloads only
 * produce a root and pass it to bind. bind walks thirteen ids in a fixed order, stops at the first
 * absent one, and reaches the private constructor only after a complete pass. Every field is final
 * and non-null once constructed, so callers can use any row without checks.
 */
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
import com.weltatix.jike.bu.personal.widget.PersonalInfoLayout;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

/**
 * View binding for R.layout.fragment_edit_personal_info. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentEditPersonalInfoBinding implements ViewBinding {
  /**
   * The FrameLayout root. scrollView is a distinct descendant, since lookups never match the root
   * itself.
   */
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

  /**
   * The nine fields from here to laySponsor share the PersonalInfoLayout type and are each found
   * by their own id. Swapping two ids in the layout would silently swap rows rather than fail.
   */
  @NonNull
  public final PersonalInfoLayout layScreenName;

  @NonNull
  public final PersonalInfoLayout layBio;

  @NonNull
  public final PersonalInfoLayout layGender;

  @NonNull
  public final PersonalInfoLayout layBirthdayZodiac;

  @NonNull
  public final PersonalInfoLayout layRelationship;

  @NonNull
  public final PersonalInfoLayout layLocation;

  @NonNull
  public final PersonalInfoLayout layIndustry;

  @NonNull
  public final PersonalInfoLayout laySchool;

  @NonNull
  public final PersonalInfoLayout laySponsor;

  /**
   * Argument order must match the field list. With thirteen views, nine of one type, a misordered
   * call still compiles.
   */
  private FragmentEditPersonalInfoBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ImageView ivBackground, @NonNull TextView tvChangeBackground, @NonNull AvatarImageView ivAvatar, @NonNull PersonalInfoLayout layScreenName, @NonNull PersonalInfoLayout layBio, @NonNull PersonalInfoLayout layGender, @NonNull PersonalInfoLayout layBirthdayZodiac, @NonNull PersonalInfoLayout layRelationship, @NonNull PersonalInfoLayout layLocation, @NonNull PersonalInfoLayout layIndustry, @NonNull PersonalInfoLayout laySchool, @NonNull PersonalInfoLayout laySponsor) {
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

  /**
   * parent supplies layout params when given. With attachToParent true it must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static FragmentEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own FrameLayout. Passing true would return
    // parent and hand bind the wrong view.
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
      // The order of these checks decides the reported id. If both layBio and laySchool are
      // absent, the message names layBio.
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
      // Each PersonalInfoLayout lookup checks the class at assignment. A view of another class
      // under one of these ids throws ClassCastException instead of taking the missing-id path.
      PersonalInfoLayout layScreenName = ViewBindings.findChildViewById(rootView, id);
      if (layScreenName == null) {
        break missingId;
      }

      id = R.id.layBio;
      PersonalInfoLayout layBio = ViewBindings.findChildViewById(rootView, id);
      if (layBio == null) {
        break missingId;
      }

      id = R.id.layGender;
      PersonalInfoLayout layGender = ViewBindings.findChildViewById(rootView, id);
      if (layGender == null) {
        break missingId;
      }

      id = R.id.layBirthdayZodiac;
      PersonalInfoLayout layBirthdayZodiac = ViewBindings.findChildViewById(rootView, id);
      if (layBirthdayZodiac == null) {
        break missingId;
      }

      id = R.id.layRelationship;
      PersonalInfoLayout layRelationship = ViewBindings.findChildViewById(rootView, id);
      if (layRelationship == null) {
        break missingId;
      }

      id = R.id.layLocation;
      PersonalInfoLayout layLocation = ViewBindings.findChildViewById(rootView, id);
      if (layLocation == null) {
        break missingId;
      }

      id = R.id.layIndustry;
      PersonalInfoLayout layIndustry = ViewBindings.findChildViewById(rootView, id);
      if (layIndustry == null) {
        break missingId;
      }

      id = R.id.laySchool;
      PersonalInfoLayout laySchool = ViewBindings.findChildViewById(rootView, id);
      if (laySchool == null) {
        break missingId;
      }

      id = R.id.laySponsor;
      PersonalInfoLayout laySponsor = ViewBindings.findChildViewById(rootView, id);
      if (laySponsor == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The FrameLayout cast is the last check and
      // throws ClassCastException for any other root class.
      return new FragmentEditPersonalInfoBinding((FrameLayout) rootView, scrollView, ivBackground, tvChangeBackground, ivAvatar, layScreenName, layBio, layGender, layBirthdayZodiac, layRelationship, layLocation, layIndustry, laySchool, laySponsor);
    }
    // getResourceName turns the failed id into a package:id/name string, such as package:id/layBio
    // in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
