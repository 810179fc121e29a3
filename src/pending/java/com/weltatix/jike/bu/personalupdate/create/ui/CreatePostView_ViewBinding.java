/*
 * Binds twelve views of the post-creation screen onto CreatePostView's fields and releases them in
 * unbind(). The constructor resolves each id against the passed view in turn. The first id that is
 * missing, or that holds a view of the wrong class, throws and leaves the fields set before it in
 * place. The editor, the four pickers and the link preview are typed as the app's own layout
 * classes, so the root layout must place those custom views under those ids. unbind() works only
 * once, and only after the constructor.
 */
package com.weltatix.jike.bu.personalupdate.create.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.CreatePostLayout;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.PoiPickerLayout;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.TopicPickerLayout;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.VideoPickerLayout;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.imagepick.ImagePickerRvLayout;

public final class CreatePostView_ViewBinding implements Unbinder {
  private CreatePostView target;

  public CreatePostView_ViewBinding(CreatePostView target, View view) {
    this.target = target;

    // Untyped lookups such as layMain, layOption, layFloatTip and ivCloseFloatTip only require
    // that a view with the id exists.
    target.layMain = Utils.findRequiredView(view, R.id.lay_main, "field 'layMain'");
    target.layCreatePost = Utils.findRequiredViewAsType(view, R.id.lay_create_post, "field 'layCreatePost'", CreatePostLayout.class);
    target.layImageRvPicker = Utils.findRequiredViewAsType(view, R.id.lay_image_rv_picker, "field 'layImageRvPicker'", ImagePickerRvLayout.class);
    target.layLinkRefer = Utils.findRequiredViewAsType(view, R.id.lay_link_refer, "field 'layLinkRefer'", LinkReferLayout.class);
    target.layVideoPicker = Utils.findRequiredViewAsType(view, R.id.lay_video_picker, "field 'layVideoPicker'", VideoPickerLayout.class);
    target.layTopicPicker = Utils.findRequiredViewAsType(view, R.id.lay_topic_picker, "field 'layTopicPicker'", TopicPickerLayout.class);
    target.layPoiPicker = Utils.findRequiredViewAsType(view, R.id.lay_poi_picker, "field 'layPoiPicker'", PoiPickerLayout.class);
    // cbHidePosts must be a CheckBox or a subclass, since findRequiredViewAsType casts it.
    target.cbHidePosts = Utils.findRequiredViewAsType(view, R.id.cb_hide_posts, "field 'cbHidePosts'", CheckBox.class);
    target.layOption = Utils.findRequiredView(view, R.id.lay_option, "field 'layOption'");
    target.layFloatTip = Utils.findRequiredView(view, R.id.lay_float_tip, "field 'layFloatTip'");
    target.tvFloatTip = Utils.findRequiredViewAsType(view, R.id.tv_float_tip, "field 'tvFloatTip'", TextView.class);
    target.ivCloseFloatTip = Utils.findRequiredView(view, R.id.iv_close_float_tip, "field 'ivCloseFloatTip'");
  }

  @Override
  public void unbind() {
    CreatePostView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so none keeps a view
    // after unbinding.
    target.layMain = null;
    target.layCreatePost = null;
    target.layImageRvPicker = null;
    target.layLinkRefer = null;
    target.layVideoPicker = null;
    target.layTopicPicker = null;
    target.layPoiPicker = null;
    target.cbHidePosts = null;
    target.layOption = null;
    target.layFloatTip = null;
    target.tvFloatTip = null;
    target.ivCloseFloatTip = null;
  }
}
