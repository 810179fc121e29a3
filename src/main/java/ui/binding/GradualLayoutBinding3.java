/*
 * Binds a layout rooted in a GradualRelativeLayout and holds typed references to eight required
 * children, some of which are custom widget classes. bind checks the IDs one by one in a fixed
 * order and records each ID in missingId before its lookup. The first null therefore drops out of
 * the nested checks into one NullPointerException that names that ID. The inflate overloads
 * inflate the layout detached, may attach it to a parent, and then hand the root to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;
import com.weltatix.jike.library.widget.view.DimImageView;
import com.weltatix.jike.library.widget.view.TopicSubscribeTextView;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;

public final class GradualLayoutBinding3 implements androidx.viewbinding.ViewBinding {
   /**
    * This field is private and reached only through getRoot. It holds the view passed to bind,
    * cast to GradualRelativeLayout, so a layout with another root type fails in bind with
    * ClassCastException.
    */
   private final GradualRelativeLayout root;
   public final RelativeLayout container;
   public final DimImageView dimImage;
   public final RelativeLayout content;
   public final FrameLayout frame;
   public final TextView title;
   public final TextView subtitle;
   public final TopicSubscribeTextView topicSubscribe;
   public final PopTextView popText;

   private GradualLayoutBinding3(GradualRelativeLayout root, RelativeLayout container, DimImageView dimImage, RelativeLayout content, FrameLayout frame, TextView title, TextView subtitle, TopicSubscribeTextView topicSubscribe, PopTextView popText) {
      this.root = root;
      this.container = container;
      this.dimImage = dimImage;
      this.content = content;
      this.frame = frame;
      this.title = title;
      this.subtitle = subtitle;
      this.topicSubscribe = topicSubscribe;
      this.popText = popText;
   }

   /**
    * Each of the eight lookups is nested inside the previous success, so the first null skips
    * every later lookup. Example: if gradualMask, ivTopicPic and layContent are found but
    * lay_topic_badge is not, missingId holds lay_topic_badge and the message names it.
    */
   public static GradualLayoutBinding3 bind(View view) {
      // ID of the view currently looked up, reported if it is missing
      int missingId = R.id.gradualMask;
      // A view that has this ID but a different class fails here with ClassCastException rather
      // than being reported as missing.
      RelativeLayout container = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.gradualMask);
      if (container != null) {
         missingId = R.id.ivTopicPic;
         DimImageView dimImage = (DimImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivTopicPic);
         if (dimImage != null) {
            missingId = R.id.layContent;
            RelativeLayout content = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layContent);
            if (content != null) {
               missingId = R.id.lay_topic_badge;
               FrameLayout frame = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lay_topic_badge);
               if (frame != null) {
                  missingId = R.id.tvTopicContent;
                  TextView title = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvTopicContent);
                  if (title != null) {
                     missingId = R.id.tv_topic_intro;
                     TextView subtitle = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_topic_intro);
                     if (subtitle != null) {
                        missingId = R.id.tv_topic_subscribe;
                        TopicSubscribeTextView topicSubscribe = (TopicSubscribeTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_topic_subscribe);
                        if (topicSubscribe != null) {
                           missingId = R.id.tv_topic_subscribers;
                           PopTextView popText = (PopTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_topic_subscribers);
                           if (popText != null) {
                              return new GradualLayoutBinding3((GradualRelativeLayout)view, container, dimImage, content, frame, title, subtitle, topicSubscribe, popText);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // This is reached only when a lookup returned null. The resources are used only to turn the
      // numeric ID into its full resource name for the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static GradualLayoutBinding3 inflate(LayoutInflater inflater) {
      // Inflates with no parent and no attaching, so the caller gets a detached root.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static GradualLayoutBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so inflate returns the layout root itself, which is
      // what bind casts. When attachToParent is true the root is added by hand, and a null parent
      // then throws NullPointerException.
      View view = inflater.inflate(R.layout.gradual_layout3, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public GradualRelativeLayout getRoot() {
      return this.root;
   }
}
