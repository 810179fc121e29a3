/*
 * Binds the follow_item2 layout, which is inflated as a merge straight into a parent the caller
 * supplies. The binding exposes that parent as its root, along with five child views found by id.
 * inflate adds the layout's views to the parent and then calls bind on the parent itself, so the
 * lookups search the parent's children. bind checks follow_btn, ivAvatar, layContent, stvTitle and
 * tvInfo in order. It throws an exception naming the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.component.user.follow.FollowButton;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

import io.belvinor.android.widget.slicetext.SliceTextView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FollowItemBinding2 implements ViewBinding {
   /**
    * Typed as plain View because the root is whatever container the caller passed in, not a view
    * created from this layout.
    */
   private final View rootView;

   public final FollowButton followButton;

   public final AvatarImageView avatarView;

   public final LinearLayout contentLayout;

   public final SliceTextView sliceText;

   public final TextView titleText;

   private FollowItemBinding2(View rootView, FollowButton followButton, AvatarImageView avatarView,
      LinearLayout contentLayout, SliceTextView sliceText, TextView titleText) {
      this.rootView = rootView;
      this.followButton = followButton;
      this.avatarView = avatarView;
      this.contentLayout = contentLayout;
      this.sliceText = sliceText;
      this.titleText = titleText;
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   /**
    * Unlike the other bindings, bind applies no cast to rootView, so any view type is accepted as
    * long as its children include all five ids.
    */
   public static FollowItemBinding2 bind(View rootView) {
      int id;
      missingId: {
         // Lookups run in this fixed order and stop at the first null; for example, a missing
         // ivAvatar leaves layContent, stvTitle and tvInfo unchecked.
         id = R.id.follow_btn;
         FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
         if (followButton == null) {
            break missingId;
         }

         id = R.id.ivAvatar;
         AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
         if (avatarView == null) {
            break missingId;
         }

         id = R.id.layContent;
         LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
         if (contentLayout == null) {
            break missingId;
         }

         id = R.id.stvTitle;
         SliceTextView sliceText = ViewBindings.findChildViewById(rootView, id);
         if (sliceText == null) {
            break missingId;
         }

         id = R.id.tvInfo;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText == null) {
            break missingId;
         }

         return new FollowItemBinding2(rootView, followButton, avatarView, contentLayout,
             sliceText, titleText);
      }
      // id holds the id from the step that broke out, so the exception message names that view's
      // resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   // Inflates into the parent (merge layout), so the parent is the bound root.
   public static FollowItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
      // The two-argument inflate attaches to parent, so a null parent would leave nothing to bind;
      // this check fails early with a NullPointerException whose message is "parent".
      Objects.requireNonNull(parent, "parent");
      inflater.inflate(R.layout.follow_item2, parent);
      // The parent, not the value inflate returns, is what gets bound, so getRoot on the result
      // returns the caller's own container.
      return bind(parent);
   }
}
