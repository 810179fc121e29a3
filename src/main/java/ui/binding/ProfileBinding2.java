/*
 * Binds a large RelativeLayout screen with sixteen required entries. Ten are plain views that are
 * looked up and cast directly. The other six are sections whose views are passed to their own
 * binding classes' bind methods, giving nested binding objects. bind walks the IDs in one fixed
 * order and updates missingId before each lookup; on the first null it falls through to a single
 * NullPointerException that names that ID. The inflate overloads always inflate detached, may add
 * the root to a parent, and then call bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

public final class ProfileBinding2 implements androidx.viewbinding.ViewBinding {
   /**
    * Kept private and exposed only through getRoot; it is the view that was passed to bind.
    */
   private final RelativeLayout root;
   /**
    * Nested binding for the section found under appbar. Callers reach that section's views through
    * this object rather than through the root.
    */
   public final AppBarDividerBinding header;
   public final AvatarImageView avatar;
   public final ImageView coverImage;
   public final ImageView backgroundImage;
   public final FrameLayout frame;
   public final RelativeLayout profileInfo;
   /**
    * statsLeft, statsRight, tabOne, tabTwo and footer are nested bindings like header, each built
    * from the view found under its own ID.
    */
   public final TwoTextBinding3 statsLeft;
   public final LinkInfoBinding statsRight;
   public final LinearLayout tabsBar;
   public final CropEditorBinding tabOne;
   public final CropBinding tabTwo;
   public final LinearLayout tabsContainer;
   public final TopicTagBinding2 footer;
   public final RelativeLayout bottomBar;
   public final ScrollView scrollView;
   public final TextView emptyText;

   /**
    * The constructor is private, so instances come only from bind, after all sixteen lookups have
    * returned non-null views.
    */
   private ProfileBinding2(RelativeLayout root, AppBarDividerBinding header, AvatarImageView avatar, ImageView coverImage, ImageView backgroundImage, FrameLayout frame, RelativeLayout profileInfo, TwoTextBinding3 statsLeft, LinkInfoBinding statsRight, LinearLayout tabsBar, CropEditorBinding tabOne, CropBinding tabTwo, LinearLayout tabsContainer, TopicTagBinding2 footer, RelativeLayout bottomBar, ScrollView scrollView, TextView emptyText) {
      this.root = root;
      this.header = header;
      this.avatar = avatar;
      this.coverImage = coverImage;
      this.backgroundImage = backgroundImage;
      this.frame = frame;
      this.profileInfo = profileInfo;
      this.statsLeft = statsLeft;
      this.statsRight = statsRight;
      this.tabsBar = tabsBar;
      this.tabOne = tabOne;
      this.tabTwo = tabTwo;
      this.tabsContainer = tabsContainer;
      this.footer = footer;
      this.bottomBar = bottomBar;
      this.scrollView = scrollView;
      this.emptyText = emptyText;
   }

   public static ProfileBinding2 bind(View view) {
      // ID of the view currently looked up, reported if it is missing
      int missingId = R.id.appbar;
      // For included sections the lookup returns a plain View with no cast, because the nested
      // bind takes it as it is.
      View headerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.appbar);
      if (headerView != null) {
         // The nested bind runs before missingId moves on. Any exception it throws for its own
         // children therefore passes straight out of this method, and the message below is not
         // built in that case.
         AppBarDividerBinding header = AppBarDividerBinding.bind(headerView);
         missingId = R.id.ivAvatar;
         AvatarImageView avatar = (AvatarImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivAvatar);
         if (avatar != null) {
            missingId = R.id.iv_logo_bottom;
            ImageView coverImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_logo_bottom);
            if (coverImage != null) {
               missingId = R.id.iv_logo_top;
               ImageView backgroundImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_logo_top);
               if (backgroundImage != null) {
                  missingId = R.id.layBottomMenu;
                  FrameLayout frame = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layBottomMenu);
                  if (frame != null) {
                     missingId = R.id.layContainer;
                     RelativeLayout profileInfo = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layContainer);
                     if (profileInfo != null) {
                        missingId = R.id.lay_container_plain_content;
                        // Follows the same pattern as the header: set missingId, do the lookup,
                        // and call the nested bind only when the view exists.
                        View statsLeftView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lay_container_plain_content);
                        if (statsLeftView != null) {
                           TwoTextBinding3 statsLeft = TwoTextBinding3.bind(statsLeftView);
                           missingId = R.id.lay_container_refer;
                           View statsRightView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lay_container_refer);
                           if (statsRightView != null) {
                              LinkInfoBinding statsRight = LinkInfoBinding.bind(statsRightView);
                              missingId = R.id.layContentContainer;
                              LinearLayout tabsBar = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layContentContainer);
                              if (tabsBar != null) {
                                 missingId = R.id.layMultimediaContainer;
                                 View tabOneView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layMultimediaContainer);
                                 if (tabOneView != null) {
                                    CropEditorBinding tabOne = CropEditorBinding.bind(tabOneView);
                                    missingId = R.id.layPicContainer;
                                    View tabTwoView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layPicContainer);
                                    if (tabTwoView != null) {
                                       CropBinding tabTwo = CropBinding.bind(tabTwoView);
                                       missingId = R.id.layPoi;
                                       LinearLayout tabsContainer = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layPoi);
                                       if (tabsContainer != null) {
                                          missingId = R.id.laySharePersonalUpdateCardHeader;
                                          View footerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.laySharePersonalUpdateCardHeader);
                                          if (footerView != null) {
                                             TopicTagBinding2 footer = TopicTagBinding2.bind(footerView);
                                             missingId = R.id.laySnapshot;
                                             RelativeLayout bottomBar = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.laySnapshot);
                                             if (bottomBar != null) {
                                                missingId = R.id.scrollView;
                                                ScrollView scrollView = (ScrollView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.scrollView);
                                                if (scrollView != null) {
                                                   missingId = R.id.tvPoi;
                                                   TextView emptyText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvPoi);
                                                   if (emptyText != null) {
                                                      // The root is cast to RelativeLayout only here,
                                                      // after every lookup. A wrong root type is therefore
                                                      // reported only when all children are present.
                                                      return new ProfileBinding2((RelativeLayout)view, header, avatar, coverImage, backgroundImage, frame, profileInfo, statsLeft, statsRight, tabsBar, tabOne, tabTwo, tabsContainer, footer, bottomBar, scrollView, emptyText);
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

      // Example: if appbar through layPoi are all found but laySharePersonalUpdateCardHeader is
      // not, missingId was last set to that ID. The nested checks unwind, and the message ends
      // with its full resource name, in the form <package>:id/laySharePersonalUpdateCardHeader.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ProfileBinding2 inflate(LayoutInflater inflater) {
      // Convenience form that gives a detached root; it is the same as passing a null parent and
      // false.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ProfileBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false, so the returned view is the profile root itself. Passing a
      // parent still lets the inflater build layout params for that parent type.
      View view = inflater.inflate(R.layout.profile2, parent, false);
      // When this is true, parent must be non-null or addView throws NullPointerException. The
      // view is added before bind runs, so a failed bind leaves it already attached.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public RelativeLayout getRoot() {
      // Returns the same object that bind received, typed as RelativeLayout.
      return this.root;
   }
}
