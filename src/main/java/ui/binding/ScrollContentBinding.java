/*
 * Binds the scroll_content layout: a LinearLayout root with a toolbar header, a ScrollView and a
 * content text view. bind finds the header at layAppbarRightText and wraps it with
 * ToolbarBinding.bind, then finds the scroll view and the text view. Any missing id stops
 * construction with a NullPointerException naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bun.miitmdid.R;

import ui.binding.ToolbarBinding;

public final class ScrollContentBinding implements ViewBinding {
    private final LinearLayout root;
    /**
     * A nested binding rather than a view, so toolbar children are reached through it. bind builds
     * it from the header view it finds.
     */
    public final ToolbarBinding headerBinding;
    public final ScrollView scrollView;
    public final TextView textView;

    private ScrollContentBinding(LinearLayout root, ToolbarBinding headerBinding, ScrollView scrollView, TextView textView) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.scrollView = scrollView;
        this.textView = textView;
    }

    public static ScrollContentBinding bind(View view) {
         int id;
         id = R.id.layAppbarRightText;
        View header;
        header = ViewBindings.findChildViewById(view, id);
         if(header != null) {
        ToolbarBinding headerBinding = ToolbarBinding.bind(header);
        id = R.id.scrollView;
        ScrollView scrollView = ViewBindings.findChildViewById(view, id);
         if(scrollView != null) {
        id = R.id.tvContent;
        TextView textView = ViewBindings.findChildViewById(view, id);
         if(textView != null) {
        return new ScrollContentBinding((LinearLayout) view, headerBinding, scrollView, textView);
         }}}
         String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ScrollContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ScrollContentBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.scroll_content, parent, false);
        // With attachToParent true the parent must be non-null. With false, the caller is
        // responsible for adding getRoot() to a container.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
