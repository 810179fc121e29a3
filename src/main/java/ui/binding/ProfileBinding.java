/*
 * Binds a large RelativeLayout-rooted screen with an avatar, five images, several section
 * containers, a scroll view, four text views and two nested bindings. inflate builds the tree and
 * hands its root to bind, which resolves nineteen children in a fixed order. Partway through, bind
 * passes the appbar and layCommentContent views to AppBarDividerBinding.bind and
 * CropImageBinding.bind. The first failed lookup, or any exception from those nested calls, stops
 * the bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bun.miitmdid.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

public final class ProfileBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * headerBinding wraps the appbar child and actionBinding wraps layCommentContent. Both are whole
   * binding objects rather than single views.
   */
  @NonNull
  public final AppBarDividerBinding headerBinding;

  @NonNull
  public final AvatarImageView avatarView;

  /**
   * firstImage through fifthImage hold iv_logo_bottom, iv_logo_top, ivMsgPic, ivMsgPicIcon and
   * ivQrCode, in that order.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  /**
   * sectionOne is layBottomCardContainer, sectionTwo layContainer and sectionThree laySnapshot.
   * frameContainer is layBottomMenu, frameSection layMsgPic and linearSection layContentContainer.
   */
  @NonNull
  public final RelativeLayout sectionOne;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CropImageBinding actionBinding;

  @NonNull
  public final RelativeLayout sectionTwo;

  @NonNull
  public final LinearLayout linearSection;

  @NonNull
  public final FrameLayout frameSection;

  @NonNull
  public final RelativeLayout sectionThree;

  @NonNull
  public final ScrollView scrollContainer;

  /**
   * titleText holds tvBottomCardContent, subtitleText tvBottomCardTitle, nameText
   * tv_long_press_qr_code and bodyText tvUsername.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView bodyText;

  private ProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarDividerBinding headerBinding, @NonNull AvatarImageView avatarView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage, @NonNull RelativeLayout sectionOne,
      @NonNull FrameLayout frameContainer, @NonNull CropImageBinding actionBinding,
      @NonNull RelativeLayout sectionTwo, @NonNull LinearLayout linearSection,
      @NonNull FrameLayout frameSection, @NonNull RelativeLayout sectionThree,
      @NonNull ScrollView scrollContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView nameText, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.avatarView = avatarView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sectionOne = sectionOne;
    this.frameContainer = frameContainer;
    this.actionBinding = actionBinding;
    this.sectionTwo = sectionTwo;
    this.linearSection = linearSection;
    this.frameSection = frameSection;
    this.sectionThree = sectionThree;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      // Unlike the other children, appbar is tested with a positive check that wraps the rest of
      // the bind. When it is null, control skips straight to the throw with id still set to
      // appbar.
      View headerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (headerBinding != null) {
        // The header binding is built at once, before ivAvatar is sought. Any exception from
        // AppBarDividerBinding.bind therefore propagates from here, and none of the outer children
        // after appbar are checked.
        AppBarDividerBinding binding_headerBinding = AppBarDividerBinding.bind(headerBinding);
        id = R.id.ivAvatar;
        // A view with this ID that is not an AvatarImageView throws ClassCastException rather than
        // the missing-ID error.
        AvatarImageView avatarView = (AvatarImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
        if (avatarView == null) {
          break missingId;
        }

        id = R.id.iv_logo_bottom;
        ImageView firstImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_logo_bottom);
        if (firstImage == null) {
          break missingId;
        }

        id = R.id.iv_logo_top;
        ImageView secondImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_logo_top);
        if (secondImage == null) {
          break missingId;
        }

        id = R.id.ivMsgPic;
        ImageView thirdImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivMsgPic);
        if (thirdImage == null) {
          break missingId;
        }

        id = R.id.ivMsgPicIcon;
        ImageView fourthImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivMsgPicIcon);
        if (fourthImage == null) {
          break missingId;
        }

        id = R.id.ivQrCode;
        ImageView fifthImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivQrCode);
        if (fifthImage == null) {
          break missingId;
        }

        id = R.id.layBottomCardContainer;
        RelativeLayout sectionOne = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layBottomCardContainer);
        if (sectionOne == null) {
          break missingId;
        }

        id = R.id.layBottomMenu;
        FrameLayout frameContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layBottomMenu);
        if (frameContainer == null) {
          break missingId;
        }

        id = R.id.layCommentContent;
        View actionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layCommentContent);
        if (actionView == null) {
          break missingId;
        }
        // This runs only after the null check above. Any exception from CropImageBinding.bind
        // propagates from here, and the outer lookups that follow are skipped.
        CropImageBinding binding_actionView = CropImageBinding.bind(actionView);

        id = R.id.layContainer;
        RelativeLayout sectionTwo = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layContainer);
        if (sectionTwo == null) {
          break missingId;
        }

        id = R.id.layContentContainer;
        LinearLayout linearSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layContentContainer);
        if (linearSection == null) {
          break missingId;
        }

        id = R.id.layMsgPic;
        FrameLayout frameSection = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layMsgPic);
        if (frameSection == null) {
          break missingId;
        }

        id = R.id.laySnapshot;
        RelativeLayout sectionThree = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.laySnapshot);
        if (sectionThree == null) {
          break missingId;
        }

        id = R.id.scrollView;
        // For example, if everything up to laySnapshot is found but scrollView is missing, id was
        // set to scrollView just before the lookup. The message then names scrollView, and the
        // four text views are never searched.
        ScrollView scrollContainer = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.scrollView);
        if (scrollContainer == null) {
          break missingId;
        }

        id = R.id.tvBottomCardContent;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvBottomCardContent);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.tvBottomCardTitle;
        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvBottomCardTitle);
        if (subtitleText == null) {
          break missingId;
        }

        id = R.id.tv_long_press_qr_code;
        TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_long_press_qr_code);
        if (nameText == null) {
          break missingId;
        }

        id = R.id.tvUsername;
        TextView bodyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvUsername);
        if (bodyText == null) {
          break missingId;
        }

        // The root is cast to RelativeLayout only here. A root of another type throws
        // ClassCastException after all nineteen lookups and both nested binds have succeeded.
        return new ProfileBinding((RelativeLayout) rootView, binding_headerBinding, avatarView,
            firstImage, secondImage, thirdImage, fourthImage, fifthImage, sectionOne,
            frameContainer, binding_actionView, sectionTwo, linearSection, frameSection,
            sectionThree, scrollContainer, titleText, subtitleText, nameText, bodyText);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
