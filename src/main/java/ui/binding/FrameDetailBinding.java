/*
 * Gives typed access to the frame_detail layout, whose root must be a FrameLayout, through sixteen
 * public fields. Both inflate overloads end in bind, which can also be called on an already
 * inflated root. bind looks up fifteen views by ID in a fixed order and stores each under the
 * field named in its local variable. One child, found under layRecentVisitor, is not stored as a
 * view. Instead it is passed to AvatarGroupBinding.bind, and that nested binding is what the
 * detailBinding field holds. The first ID that cannot be found ends bind with an exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import io.belvinor.android.widget.slicetext.SliceTextView;

public final class FrameDetailBinding implements ViewBinding {
  /**
   * The root the layout was inflated into or that bind received. The constructor gets it cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final FrameLayout bodyFrame;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Holds a nested binding, not a view. The root view it wraps is the child found under
   * layRecentVisitor.
   */
  @NonNull
  public final AvatarGroupBinding detailBinding;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final SliceTextView sliceText;

  @NonNull
  public final TextView countText;

  private FrameDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView headerText,
      @NonNull FrameLayout bodyFrame, @NonNull TextView footerText, @NonNull ImageView imageView,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout middleLayout,
      @NonNull LinearLayout rightLayout, @NonNull AvatarGroupBinding detailBinding,
      @NonNull LinearLayout bottomLayout, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull SliceTextView sliceText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.bodyFrame = bodyFrame;
    this.footerText = footerText;
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.middleLayout = middleLayout;
    this.rightLayout = rightLayout;
    this.detailBinding = detailBinding;
    this.bottomLayout = bottomLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.sliceText = sliceText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only provides layout params. Attaching is done
    // by the addView call below, which fails with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.frame_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the ID that failed. For
    // example, if all views up to tvFollowCount are found but tvFollowerCount is not, the message
    // names tvFollowerCount. The return is reached only after all fifteen lookups succeed.
    missingId: {
      id = R.id.btnFollow;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.btnMail;
      FrameLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      id = R.id.btnRespect;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.ivMailIcon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layActions;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.layFollowCount;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.layFollowerCount;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.layRecentVisitor;
      // Fetched as a plain View because the child is handed to the nested binding, not stored
      // directly.
      View detailBinding = ViewBindings.findChildViewById(rootView, id);
      if (detailBinding == null) {
        break missingId;
      }
      // This runs before the remaining seven lookups. Whatever AvatarGroupBinding.bind does with
      // the child therefore happens before layRespectCount and the views after it are checked.
      AvatarGroupBinding binding_detailBinding = AvatarGroupBinding.bind(detailBinding);

      id = R.id.layRespectCount;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.tvEditProfile;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.tvFollowCount;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.tvFollowerCount;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.tvRespectCount;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.tvScreenName;
      SliceTextView sliceText = ViewBindings.findChildViewById(rootView, id);
      if (sliceText == null) {
        break missingId;
      }

      id = R.id.tvSponsor;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many parameters share a type,
      // such as five TextView labels, so a swap would still compile but bind the wrong views.
      return new FrameDetailBinding((FrameLayout) rootView, headerText, bodyFrame, footerText,
          imageView, leftLayout, middleLayout, rightLayout, binding_detailBinding, bottomLayout,
          labelOne, labelTwo, labelThree, labelFour, labelFive, sliceText, countText);
    }
    // getResourceName returns the package:type/entry form of the failing ID. That string is
    // appended to the fixed prefix, giving a message that ends in id/ and the view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
