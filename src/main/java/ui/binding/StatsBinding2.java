/*
 * Binds the stats_2 layout: a ConstraintLayout root with a FrameLayout and six text views. bind
 * looks up seven children in a fixed order and stops at the first missing one. It reports that one
 * by resource name through a NullPointerException; otherwise it casts the root and builds the
 * binding. Both inflate overloads end in bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;

public final class StatsBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A FrameLayout found under id layoutContainer.
     */
    public final FrameLayout frameContainer;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    /**
     * Holds the view found under id tvInfo.
     */
    public final TextView fifthText;

    /**
     * Holds the view found under id tvRetry.
     */
    public final TextView tvRetry;

    private StatsBinding2(ConstraintLayout rootView, FrameLayout frameContainer,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
            TextView fifthText, TextView tvRetry) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.tvRetry = tvRetry;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StatsBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatsBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; the view is attached on the next lines only if
        // asked.
        View root = inflater.inflate(R.layout.stats_2, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatsBinding2 bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // Lookups run in this order, so with both tvThird and tvRetry missing, only tvThird is
            // reported.
            id = R.id.layoutContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.tvFirst;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tvSecond;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.tvThird;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.tvFourth;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null. The root cast throws
            // ClassCastException for any other root type.
            return new StatsBinding2((ConstraintLayout) rootView, frameContainer, firstText,
                    secondText, thirdText, fourthText, fifthText, tvRetry);
        }
        // getResourceName gives the full package:type/entry name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
