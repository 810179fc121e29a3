/*
 * Binds the topic_tag layout: a GradualLinearLayout root with a gradualMask RelativeLayout, a
 * media layout, a topic tag layout, and content and title text. bind looks up five child ids in
 * sequence and constructs the binding only if each one is non-null. Otherwise the last id tried,
 * which is the first one missing, becomes a resource name in the exception message.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.library.widget.view.TopicTagLayout;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;

public final class TopicTagBinding implements ViewBinding {
    private final GradualLinearLayout root;
    /**
     * Found under gradualMask, the same id CardHeaderBinding uses. Here it is a required
     * RelativeLayout child, distinct from the root.
     */
    public final RelativeLayout relativeLayout;
    public final SingleMultiMediaLayout mediaLayout;
    public final TopicTagLayout topicTagLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;

    private TopicTagBinding(GradualLinearLayout root, RelativeLayout relativeLayout, SingleMultiMediaLayout mediaLayout, TopicTagLayout topicTagLayout, TextView firstTextView, TextView secondTextView) {
        this.root = root;
        this.relativeLayout = relativeLayout;
        this.mediaLayout = mediaLayout;
        this.topicTagLayout = topicTagLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public static TopicTagBinding bind(View view) {
         // Declared outside the nested ifs so its value survives to the error path below. Each
         // step overwrites it before the lookup it labels.
         int id;
         id = R.id.gradualMask;
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
         if(relativeLayout != null) {
        id = R.id.layMedia;
        SingleMultiMediaLayout mediaLayout = ViewBindings.findChildViewById(view, id);
         if(mediaLayout != null) {
        id = R.id.layTopicTag;
        TopicTagLayout topicTagLayout = ViewBindings.findChildViewById(view, id);
         if(topicTagLayout != null) {
        id = R.id.tvContent;
        TextView firstTextView = ViewBindings.findChildViewById(view, id);
         if(firstTextView != null) {
        id = R.id.tvTitle;
        TextView secondTextView = ViewBindings.findChildViewById(view, id);
         if(secondTextView != null) {
        // firstTextView comes from tvContent and secondTextView from tvTitle, so the title is the
        // second text field.
        return new TopicTagBinding((GradualLinearLayout) view, relativeLayout, mediaLayout, topicTagLayout, firstTextView, secondTextView);
         }}}}}
         String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static TopicTagBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public GradualLinearLayout getRoot() {
        return root;
    }

    public static TopicTagBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.topic_tag, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
