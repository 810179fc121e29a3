/*
 * Inflates or wraps multi_row_card_2 and exposes its LinearLayout root with fifteen child views
 * found by id. inflate hands the new tree to bind. bind looks up each id in a fixed sequence
 * inside one labeled block, and the first null result breaks to a shared throw naming that id.
 * Only when all fifteen are found are the root cast and the sixteen-argument constructor called,
 * which assigns each view to the matching public field by position.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class MultiRowCardBinding implements ViewBinding {
   private final LinearLayout rootView;

   /**
    * Bound from ivBalanceInfo.
    */
   public final ImageView firstImage;

   /**
    * Bound from ivCardBackground.
    */
   public final ImageView secondImage;

   /**
    * Bound from layCash.
    */
   public final ConstraintLayout firstContainer;

   /**
    * Bound from layCoin.
    */
   public final ConstraintLayout secondContainer;

   /**
    * Bound from layCoinBottom.
    */
   public final LinearLayout firstRow;

   /**
    * Bound from layMenuContainer.
    */
   public final LinearLayout secondRow;

   /**
    * The eight label fields map, in order, to tvCashCount, tvCashOut, tvCoinCount,
    * tvInvalidBalance, tvMyCash, tvMyJCoin, tvOtherTitle and tvRecharge.
    */
   public final TextView firstLabel;

   public final TextView secondLabel;

   public final TextView thirdLabel;

   public final TextView fourthLabel;

   public final TextView fifthLabel;

   public final TextView sixthLabel;

   public final TextView seventhLabel;

   public final TextView eighthLabel;

   /**
    * Bound from viewCashBackground and typed as plain View, so any view type under that id is
    * accepted.
    */
   public final View divider;

   /**
    * The parameters are positional and many share a type, such as the eight TextViews; reordering
    * arguments at the call in bind would still compile but would bind the wrong views to fields.
    */
   private MultiRowCardBinding(LinearLayout rootView, ImageView firstImage, ImageView secondImage,
      ConstraintLayout firstContainer, ConstraintLayout secondContainer, LinearLayout firstRow,
      LinearLayout secondRow, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
      TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel,
      TextView eighthLabel, View divider) {
      this.rootView = rootView;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.firstContainer = firstContainer;
      this.secondContainer = secondContainer;
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.thirdLabel = thirdLabel;
      this.fourthLabel = fourthLabel;
      this.fifthLabel = fifthLabel;
      this.sixthLabel = sixthLabel;
      this.seventhLabel = seventhLabel;
      this.eighthLabel = eighthLabel;
      this.divider = divider;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static MultiRowCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent is used only to build layout params; attachment happens in the addView below, which
      // requires a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.multi_row_card_2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static MultiRowCardBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static MultiRowCardBinding bind(View rootView) {
      int id;
      // The fifteen lookups run in a fixed order and stop at the first null; for example, a
      // missing layCoin leaves the eleven later ids unchecked.
      missingId: {
         id = R.id.ivBalanceInfo;
         ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
         if (firstImage == null) {
            break missingId;
         }

         id = R.id.ivCardBackground;
         ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
         if (secondImage == null) {
            break missingId;
         }

         id = R.id.layCash;
         // The generic lookup casts to the declared type, so a layCash view that is not a
         // ConstraintLayout throws ClassCastException instead of breaking out.
         ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
         if (firstContainer == null) {
            break missingId;
         }

         id = R.id.layCoin;
         ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
         if (secondContainer == null) {
            break missingId;
         }

         id = R.id.layCoinBottom;
         LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
         if (firstRow == null) {
            break missingId;
         }

         id = R.id.layMenuContainer;
         LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
         if (secondRow == null) {
            break missingId;
         }

         id = R.id.tvCashCount;
         TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
         if (firstLabel == null) {
            break missingId;
         }

         id = R.id.tvCashOut;
         TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
         if (secondLabel == null) {
            break missingId;
         }

         id = R.id.tvCoinCount;
         TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
         if (thirdLabel == null) {
            break missingId;
         }

         id = R.id.tvInvalidBalance;
         TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
         if (fourthLabel == null) {
            break missingId;
         }

         id = R.id.tvMyCash;
         TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
         if (fifthLabel == null) {
            break missingId;
         }

         id = R.id.tvMyJCoin;
         TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
         if (sixthLabel == null) {
            break missingId;
         }

         id = R.id.tvOtherTitle;
         TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
         if (seventhLabel == null) {
            break missingId;
         }

         id = R.id.tvRecharge;
         TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
         if (eighthLabel == null) {
            break missingId;
         }

         id = R.id.viewCashBackground;
         // Declared as View, so this last step fails only if viewCashBackground is absent, not
         // because of its type.
         View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider == null) {
            break missingId;
         }

         // The root is cast to LinearLayout only here, after every lookup has succeeded, and each
         // argument must stay in the same position as the constructor's parameters.
         return new MultiRowCardBinding((LinearLayout) rootView, firstImage, secondImage,
             firstContainer, secondContainer, firstRow, secondRow, firstLabel, secondLabel,
             thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel,
             divider);
      }
      // id holds the id from the step that broke out; for example, if all views up to tvRecharge
      // are found and viewCashBackground is not, the message names viewCashBackground.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
