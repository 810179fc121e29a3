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

import com.weltatix.jike.bu.personal.widget.PersonalFollowButton;
import com.weltatix.jike.bu.personal.xmas.Xmas2023View;
import com.weltatix.jike.bu.respect.widget.RespectButtonView;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.view.AvatarStackLayout;
import com.weltatix.jike.library.widget.view.FlowLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

import java.util.Objects;

/**
 * Holds the views of a header layout that is inflated straight into a caller's parent, so the root
 * here is that parent and not a view of the layout's own. All 36 children are required: bind
 * either finds every one or throws.
 */
public final class PersonalHeaderBinding implements ViewBinding {
  /**
   * The parent given to inflate or bind. getRoot returns it unchanged.
   */
  private final @NonNull View rootView;

  public final @NonNull AvatarStackLayout avatarStack;

  public final @NonNull Space topSpace;

  public final @NonNull PersonalFollowButton followButton;

  public final @NonNull RespectButtonView respectButton;

  public final @NonNull AvatarImageView avatar;

  public final @NonNull ConstraintLayout headerLayout;

  /**
   * userRowFirst, userRowSecond and userRowThird are three separate bindings of the same row type,
   * each wrapping the included view under its own id.
   */
  public final @NonNull TwoTextBinding userRowFirst;

  public final @NonNull TwoTextBinding userRowSecond;

  public final @NonNull ConstraintLayout contentLayout;

  public final @NonNull FrameLayout frameContainer;

  public final @NonNull FlowLayout flowTags;

  public final @NonNull LinearLayout linearFirst;

  public final @NonNull LinearLayout linearSecond;

  public final @NonNull FrameLayout frameSecond;

  public final @NonNull AvatarGroupBinding statsItem;

  public final @NonNull FrameLayout frameThird;

  public final @NonNull ConstraintLayout constraintSecond;

  public final @NonNull TwoTextBinding userRowThird;

  public final @NonNull LinearLayout linearThird;

  public final @NonNull FlowLayout flowSecond;

  public final @NonNull Xmas2023View xmasView;

  public final @NonNull Space spaceSecond;

  public final @NonNull Barrier barrierFirst;

  public final @NonNull View viewBelow;

  public final @NonNull Space spaceThird;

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
   * Private. Instances come only from bind, which passes every argument after checking it for
   * null.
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
   * Looks up each required view under rootView in this fixed order. The first missing one ends the
   * search: break leaves the labelled block with id still holding that view's id, skips the
   * return, and falls through to the throw. A layout that lacks several views reports only the
   * earliest one in this order.
   */
  public static @NonNull PersonalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The label missingId and the String missingId below share a name. Java keeps labels and
    // variables in separate namespaces, so both compile.
    missingId: {
      id = 2131361896;
      // findChildViewById is generic and its result is cast to the declared type. An id that names
      // a view of another class therefore fails with ClassCastException, not with the missing-view
      // message.
      AvatarStackLayout avatarStack = ViewBindings.findChildViewById(rootView, id);
      if (avatarStack == null) {
        break missingId;
      }

      id = 2131361909;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = 2131361920;
      PersonalFollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = 2131361934;
      RespectButtonView respectButton = ViewBindings.findChildViewById(rootView, id);
      if (respectButton == null) {
        break missingId;
      }

      id = 2131362206;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362396;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // An included row is found by the id of the include itself, and TwoTextBinding then binds
      // the row's own children. The null check here covers only the row view.
      id = 2131362458;
      View firstRowView = ViewBindings.findChildViewById(rootView, id);
      if (firstRowView == null) {
        break missingId;
      }
      TwoTextBinding userRowFirst = TwoTextBinding.bind(firstRowView);

      id = 2131362460;
      View secondRowView = ViewBindings.findChildViewById(rootView, id);
      if (secondRowView == null) {
        break missingId;
      }
      TwoTextBinding userRowSecond = TwoTextBinding.bind(secondRowView);

      id = 2131362474;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362481;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362498;
      FlowLayout flowTags = ViewBindings.findChildViewById(rootView, id);
      if (flowTags == null) {
        break missingId;
      }

      id = 2131362534;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = 2131362535;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = 2131362536;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = 2131362540;
      View statsView = ViewBindings.findChildViewById(rootView, id);
      if (statsView == null) {
        break missingId;
      }
      // Same pattern as the rows: statsView is checked here, and its inner views are left to
      // AvatarGroupBinding.
      AvatarGroupBinding statsItem = AvatarGroupBinding.bind(statsView);

      id = 2131362542;
      FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
      if (frameThird == null) {
        break missingId;
      }

      id = 2131362547;
      ConstraintLayout constraintSecond = ViewBindings.findChildViewById(rootView, id);
      if (constraintSecond == null) {
        break missingId;
      }

      id = 2131362552;
      View thirdRowView = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowView == null) {
        break missingId;
      }
      TwoTextBinding userRowThird = TwoTextBinding.bind(thirdRowView);

      id = 2131362559;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = 2131362601;
      FlowLayout flowSecond = ViewBindings.findChildViewById(rootView, id);
      if (flowSecond == null) {
        break missingId;
      }

      id = 2131362630;
      Xmas2023View xmasView = ViewBindings.findChildViewById(rootView, id);
      if (xmasView == null) {
        break missingId;
      }

      id = 2131362631;
      Space spaceSecond = ViewBindings.findChildViewById(rootView, id);
      if (spaceSecond == null) {
        break missingId;
      }

      id = 2131362922;
      Barrier barrierFirst = ViewBindings.findChildViewById(rootView, id);
      if (barrierFirst == null) {
        break missingId;
      }

      id = 2131362926;
      View viewBelow = ViewBindings.findChildViewById(rootView, id);
      if (viewBelow == null) {
        break missingId;
      }

      id = 2131363140;
      Space spaceThird = ViewBindings.findChildViewById(rootView, id);
      if (spaceThird == null) {
        break missingId;
      }

      id = 2131363188;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363241;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = 2131363252;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131363272;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131363288;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131363334;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131363335;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363348;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131363375;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131363422;
      SliceTextView sliceText = ViewBindings.findChildViewById(rootView, id);
      if (sliceText == null) {
        break missingId;
      }

      id = 2131363521;
      Barrier barrierSecond = ViewBindings.findChildViewById(rootView, id);
      if (barrierSecond == null) {
        break missingId;
      }

      id = com.weltatix.jike.R.id.collapseAnchor;
      View collapseAnchor = ViewBindings.findChildViewById(rootView, id);
      if (collapseAnchor == null) {
        break missingId;
      }

      return new PersonalHeaderBinding(rootView, avatarStack, topSpace, followButton, respectButton,
          avatar, headerLayout, userRowFirst, userRowSecond, contentLayout, frameContainer,
          flowTags, linearFirst, linearSecond, frameSecond, statsItem, frameThird,
          constraintSecond, userRowThird, linearThird, flowSecond, xmasView, spaceSecond,
          barrierFirst, viewBelow, spaceThird, nameText, bioText, countText, tagText, timeText,
          infoText, statusText, hintText, dateText, sliceText, barrierSecond, collapseAnchor);
    }
    // getResourceName turns the int back into a readable resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a mismatch between layout and binding as this NullPointerException, raised for
    // the first missing view only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates into parent and binds against parent. There is no overload without a parent, because
   * the layout has no root of its own to return.
   */
  public static @NonNull PersonalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent becomes the root and receives the inflated views, so it cannot be null. Checking it
    // here fails with the name "parent" before the inflater runs.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to parent and returns parent, so its return
    // value is not needed.
    inflater.inflate(2131558581, parent);
    // bind searches all of parent, not just the views just added. A view with the same id already
    // in parent, for example from an earlier inflate, can be bound instead of the new one.
    return bind(parent);
  }
}
