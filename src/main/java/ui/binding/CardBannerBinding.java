/*
 * Wraps the views of the card_banner layout so callers reach them through typed fields instead of
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id, casts the root to CardView and builds the binding. It stops at
 * the first id it cannot find and throws with that id's resource name, so a binding exists only
 * once every child has been found. The fields are final and are set once, in the private
 * constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.library.widget.view.DimImageView;

public final class CardBannerBinding implements ViewBinding {
    /**
     * The root that bind casts to CardView; getRoot returns it unchanged.
     */
    private final CardView cardView;

    /**
     * Holds the view found under id ivIcon.
     */
    public final ImageView coverImage;

    /**
     * Holds the view found under id ivDim.
     */
    public final DimImageView dimImage;

    /**
     * Holds the view found under id layoutContainer.
     */
    public final GradualLinearLayout gradualLayout;

    public final ConstraintLayout bodyLayout;

    public final TextView nameText;

    public final TextView descriptionText;

    public final TextView timeText;

    /**
     * Holds the view found under id tvInfo.
     */
    public final TextView countText;

    public final ImageView ivClose;

    public final ImageView ivPic;

    public final FrameLayout layContainer;

    public final TextView tvContent;

    public final TextView tvLeftAction;

    public final TextView tvRightAction;

    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no argument is
     * null.
     */
    private CardBannerBinding(CardView cardView, ImageView coverImage, DimImageView dimImage,
            GradualLinearLayout gradualLayout,
            ConstraintLayout bodyLayout, TextView nameText, TextView descriptionText,
            TextView timeText, TextView countText, ImageView ivClose, ImageView ivPic, FrameLayout layContainer, TextView tvContent, TextView tvLeftAction, TextView tvRightAction, TextView tvTitle) {
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.dimImage = dimImage;
        this.gradualLayout = gradualLayout;
        this.bodyLayout = bodyLayout;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.timeText = timeText;
        this.countText = countText;
        this.ivClose = ivClose;
        this.ivPic = ivPic;
        this.layContainer = layContainer;
        this.tvContent = tvContent;
        this.tvLeftAction = tvLeftAction;
        this.tvRightAction = tvRightAction;
        this.tvTitle = tvTitle;
    }

    @Override
    public CardView getRoot() {
        return cardView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and the caller must add
     * getRoot() to a hierarchy itself.
     */
    public static CardBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent, while the attach decision is left to the next step.
        View root = inflater.inflate(R.layout.card_banner, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of a card_banner layout, or a CardView with the same child ids;
     * anything else throws.
     */
    public static CardBannerBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // Lookups run in a fixed order and the first missing view ends the block. If both
            // ivPic and tvTitle were absent, only ivPic would be reported.
            id = R.id.ivIcon;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.ivDim;
            DimImageView dimImage = ViewBindings.findChildViewById(rootView, id);
            if (dimImage == null) {
                break missingId;
            }

            id = R.id.layoutContainer;
            GradualLinearLayout gradualLayout = ViewBindings.findChildViewById(rootView, id);
            if (gradualLayout == null) {
                break missingId;
            }

            id = R.id.layoutBody;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivPic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.layContainer;
            FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
            if (layContainer == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvLeftAction;
            TextView tvLeftAction = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftAction == null) {
                break missingId;
            }

            id = R.id.tvRightAction;
            TextView tvRightAction = ViewBindings.findChildViewById(rootView, id);
            if (tvRightAction == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null. The cast throws
            // ClassCastException if rootView is not a CardView.
            return new CardBannerBinding((CardView) rootView, coverImage, dimImage, gradualLayout,
                    bodyLayout, nameText, descriptionText, timeText, countText, ivClose, ivPic, layContainer, tvContent, tvLeftAction, tvRightAction, tvTitle);
        }
        // getResourceName returns the full package:type/entry name, so a missing tvTime gives a
        // message ending in id/tvTime.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here, at bind time, instead of leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
