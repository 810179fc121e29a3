/*
 * Binds the card_info layout: a ConstraintLayout holding a divider, a dimmable background image, a
 * Group and a Layer helper, a related-topic frame and four text views. Both inflate overloads
 * create the tree and hand it to bind. bind resolves the nine children one after another in nested
 * checks, so the first missing ID ends the search and is reported by name. The binding only holds
 * references to the views it found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.kit.hihealth.R;
import com.weltatix.jike.library.widget.view.DimImageView;

/**
 * Field names do not always match the IDs they hold: titleView is tvContent, subtitleView is
 * tvDescription, countView is tv_related_topic and timeView is tvSubscribersDescription. Check
 * bind before relying on a field's name.
 */
public final class CardInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout bottomContainer;
    public final TextView countView;
    public final View divider;
    public final DimImageView coverImage;
    public final Group infoGroup;
    public final Layer overlayLayer;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView titleView;

    /**
     * Parameters follow the lookup order in bind, not the order in which the fields are declared,
     * so each argument must be matched to its field by this assignment list.
     */
    private CardInfoBinding(ConstraintLayout root, View view, DimImageView dimImageView, Group group, FrameLayout frameLayout, Layer layer, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = root;
        this.divider = view;
        this.coverImage = dimImageView;
        this.infoGroup = group;
        this.bottomContainer = frameLayout;
        this.overlayLayer = layer;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.countView = textView3;
        this.timeView = textView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CardInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false here, so the parent only supplies layout params. When z is
     * true, the view is added to viewGroup afterwards, which then must be non-null.
     */
    public static CardInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.card_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CardInfoBinding bind(View view) {
        int i = R.id.divider;
        // divider is kept as a plain View, so a child of any type with that ID passes. Every later
        // lookup is cast to an exact widget type, and a child of the wrong type throws
        // ClassCastException rather than reaching the error below.
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.divider);
        if (findChildViewById != null) {
            i = R.id.ivBg;
            DimImageView dimImageView = (DimImageView) ViewBindings.findChildViewById(view, R.id.ivBg);
            if (dimImageView != null) {
                i = R.id.layGroupRelatedTopic;
                // Group and Layer are ConstraintLayout helpers, but they are still looked up and
                // required here like any other child. If either is missing from the layout, bind
                // fails.
                Group group = (Group) ViewBindings.findChildViewById(view, R.id.layGroupRelatedTopic);
                if (group != null) {
                    i = R.id.layRelatedTopic;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layRelatedTopic);
                    if (frameLayout != null) {
                        i = R.id.layer;
                        Layer layer = (Layer) ViewBindings.findChildViewById(view, R.id.layer);
                        if (layer != null) {
                            i = R.id.tvContent;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvContent);
                            if (textView != null) {
                                i = R.id.tvDescription;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
                                if (textView2 != null) {
                                    i = R.id.tv_related_topic;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_related_topic);
                                    if (textView3 != null) {
                                        i = R.id.tvSubscribersDescription;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubscribersDescription);
                                        if (textView4 != null) {
                                            // With all nine children found, the root itself is
                                            // cast to ConstraintLayout. A different root type
                                            // throws ClassCastException here.
                                            return new CardInfoBinding((ConstraintLayout) view, findChildViewById, dimImageView, group, frameLayout, layer, textView, textView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the last ID tried. For example, if tvContent is missing, every lookup from
        // divider through layer has already succeeded and the message names tvContent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
