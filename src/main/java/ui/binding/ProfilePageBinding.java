/*
 * Binds the profile page layout, rooted at a RelativeLayout, to nineteen typed fields, one of them
 * a nested ProfileHeaderBinding. Both inflate overloads end in bind, which looks up nineteen ids
 * in a fixed order, starting with the header view. It throws a NullPointerException naming the
 * first missing id. Instances are built only through bind and never change afterward.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bun.miitmdid.R;
import com.weltatix.jike.library.widget.view.AvatarStackLayout;

public final class ProfilePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarStackLayout avatarStack;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout frame;

  /**
   * Nested binding built from the view with id appbar, so its fields reach that sub-layout's
   * children.
   */
  @NonNull
  public final ProfileHeaderBinding header;

  /**
   * iconA through iconE are filled from ivBackground, iv_finger, iv_no_follow, ivQrCode and
   * ivTopicPic respectively, in that lookup order.
   */
  @NonNull
  public final ImageView iconA;

  @NonNull
  public final ImageView iconB;

  @NonNull
  public final ImageView iconC;

  @NonNull
  public final ImageView iconD;

  @NonNull
  public final ImageView iconE;

  /**
   * Found under R.id.layContainer, which must be a RelativeLayout in this layout.
   */
  @NonNull
  public final RelativeLayout infoRow;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final RelativeLayout bottomRow;

  /**
   * Found under R.id.lay_topic_content.
   */
  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout tagRow;

  /**
   * Found under R.id.tv_topic_subscribe_count.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the lookup order. A new view must be added both to this list
   * and at the matching position in the call at the end of bind.
   */
  private ProfilePageBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarStackLayout avatarStack, @NonNull TextView commentText,
      @NonNull ScrollView scrollView, @NonNull TextView countText, @NonNull FrameLayout frame,
      @NonNull ProfileHeaderBinding header, @NonNull ImageView iconA, @NonNull ImageView iconB,
      @NonNull ImageView iconC, @NonNull ImageView iconD, @NonNull ImageView iconE,
      @NonNull RelativeLayout infoRow, @NonNull TextView likeText,
      @NonNull RelativeLayout bottomRow, @NonNull ConstraintLayout statsLayout,
      @NonNull TextView shareText, @NonNull TextView subtitleText, @NonNull LinearLayout tagRow,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarStack = avatarStack;
    this.commentText = commentText;
    this.scrollView = scrollView;
    this.countText = countText;
    this.frame = frame;
    this.header = header;
    this.iconA = iconA;
    this.iconB = iconB;
    this.iconC = iconC;
    this.iconD = iconD;
    this.iconE = iconE;
    this.infoRow = infoRow;
    this.likeText = likeText;
    this.bottomRow = bottomRow;
    this.statsLayout = statsLayout;
    this.shareText = shareText;
    this.subtitleText = subtitleText;
    this.tagRow = tagRow;
    this.titleText = titleText;
  }

  /**
   * Returns the root passed to bind, typed as the RelativeLayout it was cast to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView. With false, parent is used only for
   * the root's layout params during inflation.
   */
  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views among rootView's descendants. Every field must resolve, because a single
   * missing id aborts the whole binding with an exception rather than leaving a field null.
   */
  @NonNull
  public static ProfilePageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Lookups run in the order written, and the first null breaks here with id unchanged. For a
    // layout lacking both iv_finger and tv_scan, the message names only iv_finger.
    missingId: {
      id = R.id.appbar;
      // Kept as a plain View because only its existence is checked before it goes to
      // ProfileHeaderBinding.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Builds the nested binding at once, before any other view is looked up.
      ProfileHeaderBinding headerBinding = ProfileHeaderBinding.bind(header);

      id = R.id.ivBackground;
      ImageView iconA = ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      ImageView iconB = ViewBindings.findChildViewById(rootView, id);
      if (iconB == null) {
        break missingId;
      }

      id = R.id.iv_no_follow;
      ImageView iconC = ViewBindings.findChildViewById(rootView, id);
      if (iconC == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView iconD = ViewBindings.findChildViewById(rootView, id);
      if (iconD == null) {
        break missingId;
      }

      id = R.id.ivTopicPic;
      ImageView iconE = ViewBindings.findChildViewById(rootView, id);
      if (iconE == null) {
        break missingId;
      }

      id = R.id.lay_avatar;
      AvatarStackLayout avatarStack = ViewBindings.findChildViewById(rootView, id);
      if (avatarStack == null) {
        break missingId;
      }

      id = R.id.layBottomMenu;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.layContainer;
      RelativeLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.lay_detail_content;
      LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.laySnapshot;
      RelativeLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.lay_topic_content;
      ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvScreenName;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.tv_topic_description;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_topic_subscribe_count;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // headerBinding, not the raw appbar view, fills the header field. rootView is cast to
      // RelativeLayout here, so a root of another type fails only after all nineteen lookups.
      return new ProfilePageBinding((RelativeLayout) rootView, avatarStack, commentText,
          scrollView, countText, frame, headerBinding, iconA, iconB, iconC, iconD, iconE, infoRow,
          likeText, bottomRow, statsLayout, shareText, subtitleText, tagRow, titleText);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
