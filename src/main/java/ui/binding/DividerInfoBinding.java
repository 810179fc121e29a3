/*
 * Collects 21 child views that the divider_info layout adds to a caller-supplied parent, including
 * images, two layout containers and text fields. Unlike the detached pattern, inflate attaches the
 * layout's views straight into the parent and then binds the parent itself, so the parent becomes
 * the binding's root. bind looks up every view in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. A returned binding therefore has all 21 fields set,
 * including the seven without @NonNull.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;

public final class DividerInfoBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view is passed to bind, for example the
   * parent given to inflate, and no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  /**
   * Filled in order from ivAvatar, ivPersonalCardBg, ivProfileInfoBg and iv_riband.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  /**
   * Filled from layPersonalStatus. content comes from layProfileInfo.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ConstraintLayout content;

  /**
   * The seven numbered text fields come in order from tvBio, tvCardRecall, tvFollow, tvFollower,
   * tvName, tvSponsor and tvVerified.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  public final TextView tvScreenName;

  public final TextView tvVerify;

  public final TextView tvFollowingCount;

  public final TextView tvFollowedCount;

  public final TextView tvJoinDays;

  public final ImageView ivBadge;

  public final ImageView ivFooterIcon;

  private DividerInfoBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull RelativeLayout container,
      @NonNull ConstraintLayout content, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull TextView sixthText, @NonNull TextView seventhText, TextView tvScreenName, TextView tvVerify, TextView tvFollowingCount, TextView tvFollowedCount, TextView tvJoinDays, ImageView ivBadge, ImageView ivFooterIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.container = container;
    this.content = content;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.tvScreenName = tvScreenName;
    this.tvVerify = tvVerify;
    this.tvFollowingCount = tvFollowingCount;
    this.tvFollowedCount = tvFollowedCount;
    this.tvJoinDays = tvJoinDays;
    this.ivBadge = ivBadge;
    this.ivFooterIcon = ivFooterIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: this layout is only ever inflated into an existing
   * ViewGroup.
   */
  @NonNull
  public static DividerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a message
    // naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the root is non-null, this two-argument inflate attaches the inflated views to
    // parent. Its return value is not needed because bind searches the parent directly.
    inflater.inflate(R.layout.divider_info, parent);
    // Binds the parent and not a separate layout root, so getRoot returns the ViewGroup that the
    // caller passed in.
    return bind(parent);
  }

  @NonNull
  public static DividerInfoBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The lookups cover the parent's whole subtree, so ids from this layout should not also appear
    // on other views already inside the parent. Example: if tvJoinDays is missing, the first 17
    // lookups pass and the block exits with id set to R.id.tvJoinDays.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.ivPersonalCardBg;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, R.id.ivPersonalCardBg);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.ivProfileInfoBg;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, R.id.ivProfileInfoBg);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.iv_riband;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, R.id.iv_riband);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.layPersonalStatus;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.layPersonalStatus);
      if (container == null) {
        break missingId;
      }

      id = R.id.layProfileInfo;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, R.id.layProfileInfo);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.tvBio);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tvCardRecall;
      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.tvCardRecall);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView thirdText = ViewBindings.findChildViewById(rootView, R.id.tvFollow);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tvFollower;
      TextView fourthText = ViewBindings.findChildViewById(rootView, R.id.tvFollower);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView fifthText = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.tvSponsor;
      TextView sixthText = ViewBindings.findChildViewById(rootView, R.id.tvSponsor);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.tvVerified;
      TextView seventhText = ViewBindings.findChildViewById(rootView, R.id.tvVerified);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.tvScreenName;
      TextView tvScreenName = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenName == null) {
          break missingId;
      }

      id = R.id.tvVerify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
          break missingId;
      }

      id = R.id.tvFollowingCount;
      TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCount == null) {
          break missingId;
      }

      id = R.id.tvFollowedCount;
      TextView tvFollowedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowedCount == null) {
          break missingId;
      }

      id = R.id.tvJoinDays;
      TextView tvJoinDays = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDays == null) {
          break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
          break missingId;
      }

      id = R.id.ivFooterIcon;
      ImageView ivFooterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterIcon == null) {
          break missingId;
      }

      // The argument order must match the constructor's parameter order. Swapping two views of the
      // same type would still compile but would bind the wrong view.
      return new DividerInfoBinding(rootView, divider, firstImage, secondImage, thirdImage,
          fourthImage, container, content, firstText, secondText, thirdText, fourthText, fifthText,
          sixthText, seventhText, tvScreenName, tvVerify, tvFollowingCount, tvFollowedCount, tvJoinDays, ivBadge, ivFooterIcon);
    }
    // Runs only after a break, so id always refers to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
