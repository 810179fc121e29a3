/*
 * Binds the main_content layout, a ConstraintLayout root with fifteen bound children, into one
 * holder. Eleven are plain views and four are included sections bound through their own binding
 * classes: AvatarCardBinding, LikeActionBinding, SliceTextBinding and StoryCalendarBinding2.
 * inflate builds the tree and passes it to bind. bind walks the ids in a fixed order, binds each
 * included section as soon as it is found, and throws naming the first missing id. The holder is
 * built only after every lookup succeeds.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.CompoundDrawableTextView;
import com.weltatix.jike.view.widget.indicator.PagerIndicator;

public final class MainContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the view with id appBar; that section's children are reached through it.
   */
  @NonNull
  public final AvatarCardBinding titleBar;

  /**
   * A ConstraintLayout Group with id groupStoryContent; setting its visibility changes that of
   * every view it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final LottieAnimationView animation;

  /**
   * Nested binding for the view with id layBottomBar.
   */
  @NonNull
  public final LikeActionBinding tabBar;

  @NonNull
  public final FrameLayout pagerContainer;

  @NonNull
  public final PagerIndicator pagerIndicator;

  /**
   * The ConstraintLayout with id layLike.
   */
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final FrameLayout leftSlot;

  @NonNull
  public final FrameLayout rightSlot;

  /**
   * Nested binding for layStoryComments; footer is the nested binding for layStoryTopBar.
   */
  @NonNull
  public final SliceTextBinding toolbar;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final StoryCalendarBinding2 footer;

  @NonNull
  public final CompoundDrawableTextView primaryAction;

  @NonNull
  public final CompoundDrawableTextView secondaryAction;

  /**
   * A ConstraintLayout Barrier with id viewMentionBarrier, which takes its position from the edges
   * of the views it references.
   */
  @NonNull
  public final Barrier barrier;

  private MainContentBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarCardBinding titleBar,
      @NonNull Group group, @NonNull LottieAnimationView animation, @NonNull LikeActionBinding tabBar,
      @NonNull FrameLayout pagerContainer, @NonNull PagerIndicator pagerIndicator,
      @NonNull ConstraintLayout bottomBar, @NonNull FrameLayout leftSlot,
      @NonNull FrameLayout rightSlot, @NonNull SliceTextBinding toolbar,
      @NonNull FrameLayout overlay, @NonNull StoryCalendarBinding2 footer,
      @NonNull CompoundDrawableTextView primaryAction,
      @NonNull CompoundDrawableTextView secondaryAction, @NonNull Barrier barrier) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.group = group;
    this.animation = animation;
    this.tabBar = tabBar;
    this.pagerContainer = pagerContainer;
    this.pagerIndicator = pagerIndicator;
    this.bottomBar = bottomBar;
    this.leftSlot = leftSlot;
    this.rightSlot = rightSlot;
    this.toolbar = toolbar;
    this.overlay = overlay;
    this.footer = footer;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.barrier = barrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      // Lookups run from appBar through viewMentionBarrier in the order below. With layIndicator
      // and tvMentions both missing, only layIndicator is reported.
      id = R.id.appBar;
      // Fetched as a plain View because only the nested binding built from it is stored.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs immediately, so any error from AvatarCardBinding.bind comes out before
      // groupStoryContent or any later id is checked.
      AvatarCardBinding binding_titleBar = AvatarCardBinding.bind(titleBar);

      id = R.id.groupStoryContent;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.laLike;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.layBottomBar;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      // Same pattern as appBar: the raw view is dropped once LikeActionBinding has bound it.
      LikeActionBinding binding_tabBar = LikeActionBinding.bind(tabBar);

      id = R.id.layCalendarContainer;
      FrameLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.layIndicator;
      PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.layLike;
      // Declared as ConstraintLayout, so a different view class under this id would throw
      // ClassCastException at this assignment.
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.layPopupBackground;
      FrameLayout leftSlot = ViewBindings.findChildViewById(rootView, id);
      if (leftSlot == null) {
        break missingId;
      }

      id = R.id.layPopupContainer;
      FrameLayout rightSlot = ViewBindings.findChildViewById(rootView, id);
      if (rightSlot == null) {
        break missingId;
      }

      id = R.id.layStoryComments;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      SliceTextBinding binding_toolbar = SliceTextBinding.bind(toolbar);

      id = R.id.layStoryListContainer;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.layStoryTopBar;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The last of the four nested binds; the remaining lookups are all direct views.
      StoryCalendarBinding2 binding_footer = StoryCalendarBinding2.bind(footer);

      id = R.id.tvMentions;
      CompoundDrawableTextView primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      CompoundDrawableTextView secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = R.id.viewMentionBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Arguments must follow the constructor order;
      // primaryAction and secondaryAction share a type, so swapping them would still compile.
      return new MainContentBinding((ConstraintLayout) rootView, binding_titleBar, group, animation,
          binding_tabBar, pagerContainer, pagerIndicator, bottomBar, leftSlot, rightSlot,
          binding_toolbar, overlay, binding_footer, primaryAction, secondaryAction, barrier);
    }
    // Reached only by a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
