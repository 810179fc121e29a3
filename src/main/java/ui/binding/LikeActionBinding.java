/*
 * Binds the like_action layout, a ConstraintLayout with story actions: comment, gift and like
 * icons with their counts, a more button, a next-avatar area and a status bar. bind checks fifteen
 * child ids in order, nesting each null check, and builds the binding only when all of them are
 * present. AvatarStackBinding2.bind wraps the status bar view, which is stored as innerBinding
 * rather than as a raw view. On the first null lookup the id variable still names that child, and
 * the thrown NullPointerException reports its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.like.LottieLikeView;

public final class LikeActionBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final Group group;
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    public final ImageView thirdImageView;
    public final ImageView fourthImageView;
    /**
     * Typed LottieLikeView although it sits at ivStoryLike. The lookup result is cast to this type
     * on assignment, so a different widget class at that id fails with a ClassCastException during
     * bind.
     */
    public final LottieLikeView likeView;
    public final ImageView sixthImageView;
    /**
     * This and the three Layer fields below are ConstraintLayout helpers that let the views they
     * reference be transformed together or share a background. bind resolves them like ordinary
     * children.
     */
    public final Layer firstLayer;
    public final AvatarStackBinding2 innerBinding;
    public final Layer secondLayer;
    public final Layer thirdLayer;
    public final Layer fourthLayer;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    private LikeActionBinding(ConstraintLayout root, Group group, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView, ImageView fourthImageView, LottieLikeView likeView, ImageView sixthImageView, Layer firstLayer, AvatarStackBinding2 innerBinding, Layer secondLayer, Layer thirdLayer, Layer fourthLayer, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        this.root = root;
        this.group = group;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.likeView = likeView;
        this.sixthImageView = sixthImageView;
        this.firstLayer = firstLayer;
        this.innerBinding = innerBinding;
        this.secondLayer = secondLayer;
        this.thirdLayer = thirdLayer;
        this.fourthLayer = fourthLayer;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    public static LikeActionBinding bind(View view) {
         int id;
         id = R.id.groupNext;
        Group group = ViewBindings.findChildViewById(view, id);
         if(group != null) {
        id = R.id.ivMore;
        ImageView firstImageView = ViewBindings.findChildViewById(view, id);
         if(firstImageView != null) {
        id = R.id.ivNextAvatar;
        ImageView secondImageView = ViewBindings.findChildViewById(view, id);
         if(secondImageView != null) {
        id = R.id.ivStoryComment;
        ImageView thirdImageView = ViewBindings.findChildViewById(view, id);
         if(thirdImageView != null) {
        id = R.id.ivStoryGift;
        ImageView fourthImageView = ViewBindings.findChildViewById(view, id);
         if(fourthImageView != null) {
        id = R.id.ivStoryLike;
        LottieLikeView likeView = ViewBindings.findChildViewById(view, id);
         if(likeView != null) {
        id = R.id.ivStoryNext;
        ImageView sixthImageView = ViewBindings.findChildViewById(view, id);
         if(sixthImageView != null) {
        id = R.id.layNextAvatar;
        Layer firstLayer = ViewBindings.findChildViewById(view, id);
         if(firstLayer != null) {
        id = R.id.layStoryStatusBar;
        // The status bar must exist before the nested binding is made. The nested binding is
        // created before the remaining Layer and text lookups run.
        View innerView = ViewBindings.findChildViewById(view, id);
         if(innerView != null) {
        AvatarStackBinding2 innerBinding = AvatarStackBinding2.bind(innerView);
        id = R.id.layerStoryComment;
        Layer secondLayer = ViewBindings.findChildViewById(view, id);
         if(secondLayer != null) {
        id = R.id.layerStoryGift;
        Layer thirdLayer = ViewBindings.findChildViewById(view, id);
         if(thirdLayer != null) {
        id = R.id.layerStoryLike;
        Layer fourthLayer = ViewBindings.findChildViewById(view, id);
         if(fourthLayer != null) {
        id = R.id.tvStoryComment;
        TextView firstTextView = ViewBindings.findChildViewById(view, id);
         if(firstTextView != null) {
        id = R.id.tvStoryGiftCount;
        TextView secondTextView = ViewBindings.findChildViewById(view, id);
         if(secondTextView != null) {
        id = R.id.tvStoryLikeCount;
        TextView thirdTextView = ViewBindings.findChildViewById(view, id);
         if(thirdTextView != null) {
        return new LikeActionBinding((ConstraintLayout) view, group, firstImageView, secondImageView, thirdImageView, fourthImageView, likeView, sixthImageView, firstLayer, innerBinding, secondLayer, thirdLayer, fourthLayer, firstTextView, secondTextView, thirdTextView);
         }}}}}}}}}}}}}}}
         // Reached with id still set to the failed lookup. If only tvStoryGiftCount is missing,
         // the thirteen lookups before it succeed, tvStoryLikeCount is never tried, and the
         // message ends with id/tvStoryGiftCount.
         String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static LikeActionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static LikeActionBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // like_action must have a ConstraintLayout root, because bind casts the inflated view to
        // that type.
        View view = layoutInflater.inflate(R.layout.like_action, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
