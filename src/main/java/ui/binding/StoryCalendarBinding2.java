/*
 * Binds the story_calendar2 layout, a ConstraintLayout root holding a StoryCalendarView and a
 * TextView. The inflate overloads inflate the layout detached, attach it with addView only when
 * attachToParent is true, and then call bind. bind looks up calendarCard and then tvStoryEmoji,
 * returning a binding only when both are present and otherwise throwing a NullPointerException
 * that names the missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.story.ui.creation.StoryCalendarView;

public final class StoryCalendarBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StoryCalendarView calendar;

  /**
   * Filled from the view with id tvStoryEmoji.
   */
  @NonNull
  public final TextView text;

  private StoryCalendarBinding2(@NonNull ConstraintLayout rootView,
      @NonNull StoryCalendarView calendar, @NonNull TextView text) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryCalendarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryCalendarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.story_calendar2, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return StoryCalendarBinding2.bind(root);
  }

  @NonNull
  public static StoryCalendarBinding2 bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Example: if calendarCard is missing, id is still R.id.calendarCard when the break leaves the
    // block, and tvStoryEmoji is never looked up.
    missingId: {
      id = R.id.calendarCard;
      StoryCalendarView calendar = ViewBindings.findChildViewById(rootView, R.id.calendarCard);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.tvStoryEmoji;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.tvStoryEmoji);
      if (text == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new StoryCalendarBinding2((ConstraintLayout) rootView, calendar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
