package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.library.widget.view.TopicTagLayout;

/**
 * Binding for a layout whose root is a ConstraintLayout, including its Guideline, a TopicTagLayout
 * and two TextViews.
 */
public final class TopicTagBinding2 implements ViewBinding {
    public final Guideline glTopic;

    public final TextView tvSubtitle;

    public final TextView tvUsername;

    public final TopicTagLayout layTopicTag;

    private final ConstraintLayout root;

    private TopicTagBinding2(ConstraintLayout root, Guideline glTopic, TopicTagLayout layTopicTag,
                             TextView tvSubtitle, TextView tvUsername) {
        this.root = root;
        this.glTopic = glTopic;
        this.layTopicTag = layTopicTag;
        this.tvSubtitle = tvSubtitle;
        this.tvUsername = tvUsername;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Children are checked in this order, and the first absent one is named in the
     * NullPointerException.
     */
    public static ui.binding.TopicTagBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = 2131362121;
            // The Guideline is looked up like any other child, so it must carry this id in the
            // layout even though it draws nothing.
            Guideline glTopic = ViewBindings.findChildViewById(rootView, id);
            if (glTopic == null) {
                break missingId;
            }
            id = 2131362610;
            TopicTagLayout layTopicTag = ViewBindings.findChildViewById(rootView, id);
            if (layTopicTag == null) {
                break missingId;
            }
            id = 2131363390;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = 2131363422;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }
            return new ui.binding.TopicTagBinding2(((ConstraintLayout) rootView), glTopic, layTopicTag, tvSubtitle, tvUsername);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ui.binding.TopicTagBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ui.binding.TopicTagBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflation never attaches the view. attachToParent with a null parent throws at addView.
        View root = inflater.inflate(2131558713, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
