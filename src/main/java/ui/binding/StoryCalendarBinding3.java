/*
 * Binds a ConstraintLayout screen with twenty-two required children of assorted widget types,
 * including two Group helpers and several custom views. bind casts the root first. It then looks
 * up each ID in a fixed order and records it in missingId before each lookup, so the first null
 * ends the search and produces one NullPointerException naming that ID. The root is stored twice,
 * as root and as container. The inflate overloads inflate the layout detached, may add the root to
 * a parent, and then call bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.story.ui.creation.StoryCalendarView;
import com.weltatix.jike.bu.story.ui.widget.DirectiveView;
import com.weltatix.jike.library.widget.view.CompoundDrawableTextView;

public final class StoryCalendarBinding3 implements androidx.viewbinding.ViewBinding {
   /**
    * Returned by getRoot. It holds the same object as container, because bind passes the root for
    * both.
    */
   private final ConstraintLayout root;
   /**
    * This field is not looked up by ID; it is the root itself, so container and root are the same
    * object for every instance bind builds.
    */
   public final ConstraintLayout container;
   /**
    * headerGroup and footerGroup are ConstraintLayout Group helpers. They are found by ID like
    * ordinary children and are just as required.
    */
   public final Group headerGroup;
   public final Group footerGroup;
   public final ImageView avatar;
   public final ImageView cover;
   public final ImageView badge;
   public final ImageView arrow;
   public final ImageView close;
   public final ImageView play;
   public final FrameLayout cardFrame;
   public final LinearLayout linearRow;
   public final FrameLayout frameTwo;
   public final Space spacer;
   /**
    * bind checks only that this view exists under storyCalendar and has this class.
    */
   public final StoryCalendarView calendar;
   public final TextView dayLabel;
   public final TextView weekLabel;
   public final TextView monthLabel;
   public final TextView yearLabel;
   public final CompoundDrawableTextView actionOne;
   public final TextView titleText;
   public final TextView subtitleText;
   public final CompoundDrawableTextView actionTwo;
   /**
    * This is the last child checked, so it is found only if all twenty-one earlier lookups
    * succeeded.
    */
   public final DirectiveView directive;

   /**
    * The constructor is private, so instances come only from bind, which passes non-null values
    * for every child field.
    */
   private StoryCalendarBinding3(ConstraintLayout root, ConstraintLayout container, Group headerGroup, Group footerGroup, ImageView avatar, ImageView cover, ImageView badge, ImageView arrow, ImageView close, ImageView play, FrameLayout cardFrame, LinearLayout linearRow, FrameLayout frameTwo, Space spacer, StoryCalendarView calendar, TextView dayLabel, TextView weekLabel, TextView monthLabel, TextView yearLabel, CompoundDrawableTextView actionOne, TextView titleText, TextView subtitleText, CompoundDrawableTextView actionTwo, DirectiveView directive) {
      this.root = root;
      this.container = container;
      this.headerGroup = headerGroup;
      this.footerGroup = footerGroup;
      this.avatar = avatar;
      this.cover = cover;
      this.badge = badge;
      this.arrow = arrow;
      this.close = close;
      this.play = play;
      this.cardFrame = cardFrame;
      this.linearRow = linearRow;
      this.frameTwo = frameTwo;
      this.spacer = spacer;
      this.calendar = calendar;
      this.dayLabel = dayLabel;
      this.weekLabel = weekLabel;
      this.monthLabel = monthLabel;
      this.yearLabel = yearLabel;
      this.actionOne = actionOne;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.actionTwo = actionTwo;
      this.directive = directive;
   }

   public static StoryCalendarBinding3 bind(View view) {
      // The cast happens before any lookup. A root of another type therefore fails with
      // ClassCastException before any missing child could be reported.
      ConstraintLayout layout = (ConstraintLayout)view;
      // ID of the view currently looked up, reported if it is missing
      int missingId = R.id.groupTagMovingInvisible;
      // Each lookup casts straight to the expected class. A view found under this ID with a
      // different class throws ClassCastException here rather than counting as missing.
      Group headerGroup = (Group)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.groupTagMovingInvisible);
      if (headerGroup != null) {
         missingId = R.id.groupTagMovingVisible;
         Group footerGroup = (Group)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.groupTagMovingVisible);
         if (footerGroup != null) {
            missingId = R.id.ivAddEmoji;
            ImageView avatar = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivAddEmoji);
            if (avatar != null) {
               missingId = R.id.ivAddLocation;
               ImageView cover = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivAddLocation);
               if (cover != null) {
                  missingId = R.id.ivAddText;
                  ImageView badge = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivAddText);
                  if (badge != null) {
                     missingId = R.id.ivDelete;
                     ImageView arrow = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivDelete);
                     if (arrow != null) {
                        missingId = R.id.ivRemoveAnim;
                        ImageView close = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivRemoveAnim);
                        if (close != null) {
                           missingId = R.id.ivRemoveDraft;
                           ImageView play = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivRemoveDraft);
                           if (play != null) {
                              missingId = R.id.layRemoveDraft;
                              // cardFrame and frameTwo are both FrameLayouts, so if their IDs were
                              // swapped in the layout, binding would still succeed but each field
                              // would hold the other's view.
                              FrameLayout cardFrame = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layRemoveDraft);
                              if (cardFrame != null) {
                                 missingId = R.id.layTagDeleteArea;
                                 LinearLayout linearRow = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layTagDeleteArea);
                                 if (linearRow != null) {
                                    missingId = R.id.layTagMovableArea;
                                    FrameLayout frameTwo = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layTagMovableArea);
                                    if (frameTwo != null) {
                                       missingId = R.id.previewSpace;
                                       // A Space is an ordinary View, so it too must carry this ID
                                       // in the layout, or binding stops here.
                                       Space spacer = (Space)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.previewSpace);
                                       if (spacer != null) {
                                          missingId = R.id.storyCalendar;
                                          // Whatever class the layout declares under storyCalendar
                                          // must be StoryCalendarView or a subclass, or the cast
                                          // fails.
                                          StoryCalendarView calendar = (StoryCalendarView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.storyCalendar);
                                          if (calendar != null) {
                                             missingId = R.id.tvAddEmoji;
                                             TextView dayLabel = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvAddEmoji);
                                             if (dayLabel != null) {
                                                missingId = R.id.tvAddLocation;
                                                // dayLabel through yearLabel share the TextView
                                                // type, so the cast cannot catch a view placed under
                                                // the wrong ID. Only the ID decides which field gets
                                                // which view.
                                                TextView weekLabel = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvAddLocation);
                                                if (weekLabel != null) {
                                                   missingId = R.id.tvAddText;
                                                   TextView monthLabel = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvAddText);
                                                   if (monthLabel != null) {
                                                      missingId = R.id.tvDelete;
                                                      TextView yearLabel = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvDelete);
                                                      if (yearLabel != null) {
                                                         missingId = R.id.tvMentions;
                                                         // actionOne and actionTwo are typed as
                                                         // CompoundDrawableTextView, so a plain TextView
                                                         // under tvMentions or tvVisibility would fail the
                                                         // cast.
                                                         CompoundDrawableTextView actionOne = (CompoundDrawableTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvMentions);
                                                         if (actionOne != null) {
                                                            missingId = R.id.tvPublish;
                                                            TextView titleText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvPublish);
                                                            if (titleText != null) {
                                                               missingId = R.id.tvStoryEmoji;
                                                               TextView subtitleText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvStoryEmoji);
                                                               if (subtitleText != null) {
                                                                  missingId = R.id.tvVisibility;
                                                                  CompoundDrawableTextView actionTwo = (CompoundDrawableTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvVisibility);
                                                                  if (actionTwo != null) {
                                                                     missingId = R.id.vDirective;
                                                                     DirectiveView directive = (DirectiveView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.vDirective);
                                                                     if (directive != null) {
                                                                        // This is the only successful exit; any path that
                                                                        // fails a check leaves the nesting and falls to the
                                                                        // throw below.
                                                                        return new StoryCalendarBinding3(layout, layout, headerGroup, footerGroup, avatar, cover, badge, arrow, close, play, cardFrame, linearRow, frameTwo, spacer, calendar, dayLabel, weekLabel, monthLabel, yearLabel, actionOne, titleText, subtitleText, actionTwo, directive);
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if every ID up to storyCalendar is found but tvAddEmoji is not, missingId was set
      // to tvAddEmoji just before its lookup. The remaining eight lookups never run, and the
      // message names tvAddEmoji.
      String resourceName = view.getResources().getResourceName(missingId);
      // The exception is always NullPointerException, whichever of the twenty-two IDs is missing;
      // only the message differs.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static StoryCalendarBinding3 inflate(LayoutInflater inflater) {
      // Gives a detached root, with no parent and no attaching.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static StoryCalendarBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the returned view is the layout root, which bind then casts.
      // With a non-null parent the inflater can still build layout params for that parent type.
      View view = inflater.inflate(R.layout.story_calendar3, parent, false);
      // parent must be non-null when this is true. The root is added before bind runs, so a failed
      // bind leaves it in parent.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
