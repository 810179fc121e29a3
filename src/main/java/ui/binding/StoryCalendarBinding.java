/*
 * Binds the story_calendar layout, whose root must be a ConstraintLayout, into five typed fields:
 * a Space, an inner ConstraintLayout, a StoryCalendarView and two TextViews. Both inflate
 * overloads end in bind. bind looks up contentSpace, layStoryBar, storyCalendar, tvStoryEmoji and
 * tvUsername in that order, and it throws a NullPointerException naming the first one it cannot
 * find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.story.ui.creation.StoryCalendarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryCalendarBinding implements ViewBinding {
    private final ConstraintLayout root;

    @NonNull
    public final Space spacer;

    /**
     * This is the child with id layStoryBar, a separate ConstraintLayout from the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final StoryCalendarView calendarView;

    @NonNull
    public final TextView monthText;

    @NonNull
    public final TextView dayText;

    private StoryCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull Space spacer,
            @NonNull ConstraintLayout contentLayout, @NonNull StoryCalendarView calendarView,
            @NonNull TextView monthText, @NonNull TextView dayText) {
        this.root = rootView;
        this.spacer = spacer;
        this.contentLayout = contentLayout;
        this.calendarView = calendarView;
        this.monthText = monthText;
        this.dayText = dayText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StoryCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent if one is given. Attaching needs a non-null parent,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.story_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryCalendarBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with the id of the missing view.
        missingId:
        {
            id = R.id.contentSpace;
            // The view with id contentSpace must be an android.widget.Space, or the cast throws
            // ClassCastException instead of breaking out.
            Space spacer = (Space) ViewBindings.findChildViewById(rootView, R.id.contentSpace);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.layStoryBar;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layStoryBar);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.storyCalendar;
            // A storyCalendar view of any class other than StoryCalendarView fails this cast.
            StoryCalendarView calendarView = (StoryCalendarView) ViewBindings.findChildViewById(rootView, R.id.storyCalendar);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.tvStoryEmoji;
            // monthText holds the view with id tvStoryEmoji and dayText the one with id
            // tvUsername; match fields to ids by these lookups.
            TextView monthText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStoryEmoji);
            if (monthText == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            TextView dayText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvUsername);
            if (dayText == null) {
                break missingId;
            }

            // This is reached only when all five lookups returned a view.
            return new StoryCalendarBinding((ConstraintLayout) rootView, spacer, contentLayout,
                    calendarView, monthText, dayText);
        }
        // Example: the first three ids are found and tvStoryEmoji is not, so id holds
        // R.id.tvStoryEmoji and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
