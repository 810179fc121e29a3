/*
 * Connects a BotConfigFragment to its view tree. The constructor looks up twelve views by id: the
 * template picture and description, a drag area with its up arrow, the bottom chooser bar, its
 * header and header title, a container for the bot list, the back button, the click-assemble
 * layout, the bot detail and the background image. unbind clears the stored fragment and then each
 * of those fields.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.customtopic.ui.widget.BotDetailLayout;
import com.weltatix.jike.business.customtopic.ui.widget.BotTemplateDescriptionLayout;
import com.weltatix.jike.business.customtopic.ui.widget.BotTemplatePictureLayout;
import com.weltatix.jike.business.customtopic.ui.widget.ClickAssembleBotLayout;

public final class BotConfigFragment_ViewBinding implements Unbinder {
    private BotConfigFragment target;

    public BotConfigFragment_ViewBinding(BotConfigFragment target, View source) {
        this.target = target;

        target.layTemplatePic = Utils.findRequiredViewAsType(source, R.id.lay_template_pic, "field 'layTemplatePic'", BotTemplatePictureLayout.class);
        target.layChosenTemplateDescription = Utils.findRequiredViewAsType(source, R.id.lay_chosen_template_description, "field 'layChosenTemplateDescription'", BotTemplateDescriptionLayout.class);
        // findRequiredView, used here and for the chooser header and its title, only checks that
        // the view exists and does no type cast.
        target.layDragArea = Utils.findRequiredView(source, R.id.lay_drag_area, "field 'layDragArea'");
        target.ivDragUp = Utils.findRequiredViewAsType(source, R.id.iv_drag_up, "field 'ivDragUp'", ImageView.class);
        target.layBottomChooserBar = Utils.findRequiredViewAsType(source, R.id.lay_bottom_chooser_bar, "field 'layBottomChooserBar'", ViewGroup.class);
        target.layBotChooserHeader = Utils.findRequiredView(source, R.id.lay_bot_chooser_header, "field 'layBotChooserHeader'");
        target.tvBotChooserHeaderTitle = Utils.findRequiredView(source, R.id.tv_bot_chooser_header_title, "field 'tvBotChooserHeaderTitle'");
        // The id, lay_grid_bot_rv_container, differs from the field name, so the two must be
        // matched by hand when either is renamed.
        target.layBotRvContainer = Utils.findRequiredViewAsType(source, R.id.lay_grid_bot_rv_container, "field 'layBotRvContainer'", FrameLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.layClickAssembleBot = Utils.findRequiredViewAsType(source, R.id.lay_click_assemble_bot, "field 'layClickAssembleBot'", ClickAssembleBotLayout.class);
        target.layBotDetail = Utils.findRequiredViewAsType(source, R.id.lay_bot_detail, "field 'layBotDetail'", BotDetailLayout.class);
        target.ivBotBg = Utils.findRequiredViewAsType(source, R.id.iv_bot_bg, "field 'ivBotBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The fragment is copied to a local first, so this binding lets go of it before the fields
        // are nulled through the local; a second call then finds null and throws.
        BotConfigFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layTemplatePic = null;
        target.layChosenTemplateDescription = null;
        target.layDragArea = null;
        target.ivDragUp = null;
        target.layBottomChooserBar = null;
        target.layBotChooserHeader = null;
        target.tvBotChooserHeaderTitle = null;
        target.layBotRvContainer = null;
        target.ivBack = null;
        target.layClickAssembleBot = null;
        target.layBotDetail = null;
        target.ivBotBg = null;
    }
}
