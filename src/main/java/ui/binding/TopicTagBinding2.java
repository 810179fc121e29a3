/*
 * Holds typed references to a Guideline, a TopicTagLayout and two TextViews from the topic_tag2
 * layout, under a ConstraintLayout root. inflate creates the tree and passes its root to bind.
 * bind finds each child by ID in a fixed order and throws with the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.TopicTagLayout;

public final class TopicTagBinding2 implements ViewBinding {
    /**
     * A Guideline is looked up like any other child and must be present, or bind throws.
     */
    public final Guideline guideline;

    public final TextView textOne;

    public final TextView textTwo;

    public final TopicTagLayout topicTagLayout;

    private final ConstraintLayout root;

    private TopicTagBinding2(ConstraintLayout root, Guideline guideline, TopicTagLayout topicTagLayout,
                             TextView textOne, TextView textTwo) {
        this.root = root;
        this.guideline = guideline;
        this.topicTagLayout = topicTagLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups go gl_topic, layTopicTag, tvSubtitle, tvUsername, with id set before each so the
     * exception names the first one missing. The ConstraintLayout cast on rootView happens only
     * once all four are found.
     */
    public static TopicTagBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.gl_topic;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.layTopicTag;
            TopicTagLayout topicTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (topicTagLayout == null) {
                break missingId;
            }
            id = R.id.tvSubtitle;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = R.id.tvUsername;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            // textOne and textTwo are both TextViews, so their order here must match the
            // constructor parameters; swapped, it would still compile.
            return new TopicTagBinding2(((ConstraintLayout) rootView), guideline, topicTagLayout, textOne, textTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TopicTagBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TopicTagBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflated unattached so the ConstraintLayout root is returned. Attaching then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.topic_tag2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
