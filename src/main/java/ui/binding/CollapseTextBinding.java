/*
 * Binds the collapse_text layout: a LinearLayout root holding collapsible content, an avatar
 * container, a reference layout and three text views. bind checks six child ids in order. The
 * avatar container is not kept as a raw view; AvatarStackBinding.bind wraps it, so callers reach
 * its children through actionBar. If any lookup returns null, construction stops and a
 * NullPointerException names that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

public final class CollapseTextBinding implements ViewBinding {
    private final LinearLayout root;
    public final CollapseTextView collapseTextView;
    public final AvatarStackBinding actionBar;
    public final MessageReferLayout referLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    private CollapseTextBinding(LinearLayout root, CollapseTextView collapseTextView, AvatarStackBinding actionBar, MessageReferLayout referLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        this.root = root;
        this.collapseTextView = collapseTextView;
        this.actionBar = actionBar;
        this.referLayout = referLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    public static CollapseTextBinding bind(View view) {
         int id;
         id = R.id.ctvContent;
        CollapseTextView collapseTextView = ViewBindings.findChildViewById(view, id);
         if(collapseTextView != null) {
        id = R.id.layAvatarEndowContainer;
        // Fetched as a plain View because here only its presence is checked; the nested binding on
        // the following lines resolves its own children.
        View actionBarView = ViewBindings.findChildViewById(view, id);
         if(actionBarView != null) {
        AvatarStackBinding actionBar = AvatarStackBinding.bind(actionBarView);
        id = R.id.layRefer;
        MessageReferLayout referLayout = ViewBindings.findChildViewById(view, id);
         if(referLayout != null) {
        id = R.id.tvBottomEdit;
        TextView firstTextView = ViewBindings.findChildViewById(view, id);
         if(firstTextView != null) {
        id = R.id.tvBottomTime;
        TextView secondTextView = ViewBindings.findChildViewById(view, id);
         if(secondTextView != null) {
        id = R.id.tvRecordTime;
        TextView thirdTextView = ViewBindings.findChildViewById(view, id);
         if(thirdTextView != null) {
        // The cast assumes the inflated layout's top element is a LinearLayout. Any other root
        // type fails here with a ClassCastException rather than with the missing-view error.
        return new CollapseTextBinding((LinearLayout) view, collapseTextView, actionBar, referLayout, firstTextView, secondTextView, thirdTextView);
         }}}}}}
         String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static CollapseTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CollapseTextBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the attach flag false still lets a non-null parent supply layout
        // parameters for the root, while attaching is done separately by addView. When
        // attachToParent is true, parent must not be null.
        View view = layoutInflater.inflate(R.layout.collapse_text, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
