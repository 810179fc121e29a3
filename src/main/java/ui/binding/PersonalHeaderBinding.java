/*
 * Binds R.layout.personal_header, which is inflated straight into a caller's parent rather than
 * under a root of its own. inflate attaches the layout to parent and then binds parent itself, so
 * getRoot returns that parent. bind resolves thirty-seven views in a fixed order. It wraps three
 * row views in TwoTextBinding objects and one view in an AvatarGroupBinding. The first ID it
 * cannot find aborts binding with a NullPointerException that names that ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personal.widget.PersonalFollowButton;
import com.weltatix.jike.bu.personal.xmas.Xmas2023View;
import com.weltatix.jike.bu.respect.widget.RespectButtonView;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.view.AvatarStackLayout;
import com.weltatix.jike.library.widget.view.FlowLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

import java.util.Objects;

public final class PersonalHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received, which after inflate is the
   * caller's parent. bind never casts it.
   */
  private final @NonNull View rootView;

  public final @NonNull AvatarStackLayout avatarStack;

  /**
   * Bound to the view with ID bottomSpace, while spaceThird is bound to ID topSpace. Each field is
   * tied to its view by the ID used in bind, not by the field name, so check bind before relying
   * on a name.
   */
  public final @NonNull Space topSpace;

  public final @NonNull PersonalFollowButton followButton;

  public final @NonNull RespectButtonView respectButton;

  public final @NonNull AvatarImageView avatar;

  public final @NonNull ConstraintLayout headerLayout;

  /**
   * Nested binding over the view with ID layFollowed. userRowSecond and userRowThird wrap
   * layFollowing and layRespect the same way, each through TwoTextBinding.bind.
   */
  public final @NonNull TwoTextBinding userRowFirst;

  public final @NonNull TwoTextBinding userRowSecond;

  public final @NonNull ConstraintLayout contentLayout;

  public final @NonNull FrameLayout frameContainer;

  public final @NonNull FlowLayout flowTags;

  public final @NonNull LinearLayout linearFirst;

  public final @NonNull LinearLayout linearSecond;

  public final @NonNull FrameLayout frameSecond;

  /**
   * Nested binding built by AvatarGroupBinding.bind over the view with ID layRecentVisitor.
   */
  public final @NonNull AvatarGroupBinding statsItem;

  public final @NonNull FrameLayout frameThird;

  public final @NonNull ConstraintLayout constraintSecond;

  public final @NonNull TwoTextBinding userRowThird;

  public final @NonNull LinearLayout linearThird;

  public final @NonNull FlowLayout flowSecond;

  public final @NonNull Xmas2023View xmasView;

  public final @NonNull Space spaceSecond;

  /**
   * Barrier with ID recommendUserBarrier, and barrierSecond has ID usernameBarrier. Both are
   * looked up like any other view, so the layout must contain them or bind fails.
   */
  public final @NonNull Barrier barrierFirst;

  /**
   * The view with ID respectPositionView. It is kept as a plain View and only checked for
   * presence.
   */
  public final @NonNull View viewBelow;

  public final @NonNull Space spaceThird;

  /**
   * The text fields map to IDs in declaration order: nameText to tvAlias, bioText to
   * tvDescription, countText to tvEditPersonal, tagText to tvFollowed, timeText to tvIpLocation,
   * infoText to tvProductTitle, statusText to tvProfession, hintText to tvRelationMessage, and
   * dateText to tvSponsor.
   */
  public final @NonNull TextView nameText;

  public final @NonNull TextView bioText;

  public final @NonNull TextView countText;

  public final @NonNull TextView tagText;

  public final @NonNull TextView timeText;

  public final @NonNull TextView infoText;

  public final @NonNull TextView statusText;

  public final @NonNull TextView hintText;

  public final @NonNull TextView dateText;

  public final @NonNull SliceTextView sliceText;

  public final @NonNull Barrier barrierSecond;

  /** The header view whose bottom decides when the header counts as collapsed. */
  public final @NonNull View collapseAnchor;

  /**
   * Only bind calls this, and only after every lookup has succeeded. Many parameters share a type,
   * for example nine TextView and three Space parameters, so swapping two of them still compiles
   * while wiring the wrong views. The argument list in bind must match this order exactly.
   */
  private PersonalHeaderBinding(@NonNull View rootView, @NonNull AvatarStackLayout avatarStack,
      @NonNull Space topSpace, @NonNull PersonalFollowButton followButton,
      @NonNull RespectButtonView respectButton, @NonNull AvatarImageView avatar,
      @NonNull ConstraintLayout headerLayout, @NonNull TwoTextBinding userRowFirst,
      @NonNull TwoTextBinding userRowSecond, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout frameContainer, @NonNull FlowLayout flowTags,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
      @NonNull FrameLayout frameSecond, @NonNull AvatarGroupBinding statsItem,
      @NonNull FrameLayout frameThird, @NonNull ConstraintLayout constraintSecond,
      @NonNull TwoTextBinding userRowThird, @NonNull LinearLayout linearThird,
      @NonNull FlowLayout flowSecond, @NonNull Xmas2023View xmasView, @NonNull Space spaceSecond,
      @NonNull Barrier barrierFirst, @NonNull View viewBelow, @NonNull Space spaceThird,
      @NonNull TextView nameText, @NonNull TextView bioText, @NonNull TextView countText,
      @NonNull TextView tagText, @NonNull TextView timeText, @NonNull TextView infoText,
      @NonNull TextView statusText, @NonNull TextView hintText, @NonNull TextView dateText,
      @NonNull SliceTextView sliceText, @NonNull Barrier barrierSecond,
      @NonNull View collapseAnchor) {
    this.rootView = rootView;
    this.avatarStack = avatarStack;
    this.topSpace = topSpace;
    this.followButton = followButton;
    this.respectButton = respectButton;
    this.avatar = avatar;
    this.headerLayout = headerLayout;
    this.userRowFirst = userRowFirst;
    this.userRowSecond = userRowSecond;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.flowTags = flowTags;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.frameSecond = frameSecond;
    this.statsItem = statsItem;
    this.frameThird = frameThird;
    this.constraintSecond = constraintSecond;
    this.userRowThird = userRowThird;
    this.linearThird = linearThird;
    this.flowSecond = flowSecond;
    this.xmasView = xmasView;
    this.spaceSecond = spaceSecond;
    this.barrierFirst = barrierFirst;
    this.viewBelow = viewBelow;
    this.spaceThird = spaceThird;
    this.nameText = nameText;
    this.bioText = bioText;
    this.countText = countText;
    this.tagText = tagText;
    this.timeText = timeText;
    this.infoText = infoText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.dateText = dateText;
    this.sliceText = sliceText;
    this.barrierSecond = barrierSecond;
    this.collapseAnchor = collapseAnchor;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  /**
   * No cast is applied to rootView, so any View can be the root. The lookups scan rootView's
   * children in index order. When rootView is the parent used by inflate, any view it held before
   * inflation comes first, and if such a view carries one of these IDs it is returned instead of
   * the inflated one.
   */
  public static @NonNull PersonalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The same early-exit scheme as the sibling bindings: id is set before each search, so after a
    // break it names the missing view. Of the thirty-seven lookups, only the first absent one is
    // ever reported.
    missingId: {
      id = R.id.avatarStack;
      AvatarStackLayout avatarStack = ViewBindings.findChildViewById(rootView, id);
      if (avatarStack == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      PersonalFollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.btnRespect;
      RespectButtonView respectButton = ViewBindings.findChildViewById(rootView, id);
      if (respectButton == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layAliasAndFollowed;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layFollowed;
      // Included row layouts are first found as plain Views and null-checked here, so
      // TwoTextBinding.bind never receives null.
      View firstRowView = ViewBindings.findChildViewById(rootView, id);
      if (firstRowView == null) {
        break missingId;
      }
      TwoTextBinding userRowFirst = TwoTextBinding.bind(firstRowView);

      id = R.id.layFollowing;
      View secondRowView = ViewBindings.findChildViewById(rootView, id);
      if (secondRowView == null) {
        break missingId;
      }
      TwoTextBinding userRowSecond = TwoTextBinding.bind(secondRowView);

      id = R.id.layHeaderContainer;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layLetter;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.layMedalTags;
      FlowLayout flowTags = ViewBindings.findChildViewById(rootView, id);
      if (flowTags == null) {
        break missingId;
      }

      id = R.id.layProduct;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.layProductContainer;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.layProfileCard;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = R.id.layRecentVisitor;
      // Same pattern for the avatar group view: look it up, check it for null, then wrap it with
      // AvatarGroupBinding.bind.
      View statsView = ViewBindings.findChildViewById(rootView, id);
      if (statsView == null) {
        break missingId;
      }
      AvatarGroupBinding statsItem = AvatarGroupBinding.bind(statsView);

      id = R.id.layRecommendUser;
      FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
      if (frameThird == null) {
        break missingId;
      }

      id = R.id.layRelationUsers;
      ConstraintLayout constraintSecond = ViewBindings.findChildViewById(rootView, id);
      if (constraintSecond == null) {
        break missingId;
      }

      id = R.id.layRespect;
      View thirdRowView = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowView == null) {
        break missingId;
      }
      TwoTextBinding userRowThird = TwoTextBinding.bind(thirdRowView);

      id = R.id.layRoles;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = R.id.layTags;
      FlowLayout flowSecond = ViewBindings.findChildViewById(rootView, id);
      if (flowSecond == null) {
        break missingId;
      }

      id = R.id.layXmas;
      Xmas2023View xmasView = ViewBindings.findChildViewById(rootView, id);
      if (xmasView == null) {
        break missingId;
      }

      id = R.id.layXmasBottom;
      Space spaceSecond = ViewBindings.findChildViewById(rootView, id);
      if (spaceSecond == null) {
        break missingId;
      }

      id = R.id.recommendUserBarrier;
      Barrier barrierFirst = ViewBindings.findChildViewById(rootView, id);
      if (barrierFirst == null) {
        break missingId;
      }

      id = R.id.respectPositionView;
      View viewBelow = ViewBindings.findChildViewById(rootView, id);
      if (viewBelow == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space spaceThird = ViewBindings.findChildViewById(rootView, id);
      if (spaceThird == null) {
        break missingId;
      }

      id = R.id.tvAlias;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.tvEditPersonal;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvFollowed;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tvIpLocation;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tvProfession;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvRelationMessage;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvSponsor;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      SliceTextView sliceText = ViewBindings.findChildViewById(rootView, id);
      if (sliceText == null) {
        break missingId;
      }

      id = R.id.usernameBarrier;
      Barrier barrierSecond = ViewBindings.findChildViewById(rootView, id);
      if (barrierSecond == null) {
        break missingId;
      }

      // This fully qualified R is the same class as the imported R. collapseAnchor is looked up
      // last, so a layout lacking it fails only after every other view was found.
      id = com.weltatix.jike.R.id.collapseAnchor;
      View collapseAnchor = ViewBindings.findChildViewById(rootView, id);
      if (collapseAnchor == null) {
        break missingId;
      }

      // Arguments follow the constructor parameters one for one, and rootView goes in without a
      // cast.
      return new PersonalHeaderBinding(rootView, avatarStack, topSpace, followButton, respectButton,
          avatar, headerLayout, userRowFirst, userRowSecond, contentLayout, frameContainer,
          flowTags, linearFirst, linearSecond, frameSecond, statsItem, frameThird,
          constraintSecond, userRowThird, linearThird, flowSecond, xmasView, spaceSecond,
          barrierFirst, viewBelow, spaceThird, nameText, bioText, countText, tagText, timeText,
          infoText, statusText, hintText, dateText, sliceText, barrierSecond, collapseAnchor);
    }
    // The message carries the full resource name of the first missing view. getResourceName throws
    // Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This is the only inflate form, so this layout is always inflated into an existing, non-null
   * parent, never as a standalone root.
   */
  public static @NonNull PersonalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast before the inflater runs, because the @NonNull annotation is not enforced at
    // runtime. A null parent gives a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate call attaches the layout's views to parent and returns
    // parent itself, so binding parent covers the new views.
    inflater.inflate(R.layout.personal_header, parent);
    return bind(parent);
  }
}
