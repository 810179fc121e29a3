/*
 * Connects InputLayout's view fields to the views inside an inflated layout, then disconnects
 * them. The constructor looks up each of the fourteen views by its resource id in source and
 * stores it on the target, checking the class of those whose field needs a specific type. unbind
 * clears the stored target and then sets the same fields to null. Both methods share the target
 * field, so construction must come before unbinding.
 */
package com.weltatix.jike.view.widget.input;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.HighlightEditText;
import com.weltatix.jike.widget.view.MaxHeightScrollView;

/**
 * Assigns each bound view of InputLayout from the inflated source. It runs through
 * ButterKnife.bind, so inflation must already have happened.
 */
public class InputLayout_ViewBinding implements Unbinder {
    /**
     * Set only between construction and the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private InputLayout target;

    /**
     * findRequiredView throws when an id is absent from source, and the quoted field text names
     * the missing field. findRequiredViewAsType also checks the view's class, so a lay_edit_scroll
     * that is not a MaxHeightScrollView fails here instead of later.
     */
    public InputLayout_ViewBinding(InputLayout target, View source) {
        this.target = target;

        target.inputShadow = Utils.findRequiredView(source, R.id.input_shadow, "field 'inputShadow'");
        target.layInputContent = Utils.findRequiredView(source, R.id.lay_input_content, "field 'layInputContent'");
        target.ivSendPic = Utils.findRequiredViewAsType(source, R.id.iv_send_pic, "field 'ivSendPic'", ImageView.class);
        target.layContent = Utils.findRequiredView(source, R.id.lay_content, "field 'layContent'");
        target.tvInputTip = Utils.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'tvInputTip'", TextView.class);
        target.layEditScroll = Utils.findRequiredViewAsType(source, R.id.lay_edit_scroll, "field 'layEditScroll'", MaxHeightScrollView.class);
        target.layPic = Utils.findRequiredView(source, R.id.lay_pic, "field 'layPic'");
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.ivClose = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", HighlightEditText.class);
        target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
        target.laySend = Utils.findRequiredView(source, R.id.lay_send, "field 'laySend'");
        target.layOptionContainer = Utils.findRequiredView(source, R.id.lay_option_container, "field 'layOptionContainer'");
        target.layOption = Utils.findRequiredViewAsType(source, R.id.lay_option, "field 'layOption'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the check and the nulling below still reach the layout after
        // this.target is cleared.
        InputLayout target = this.target;
        // unbind may run only once; a second call throws IllegalStateException. Clearing target
        // first is what makes the repeat detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the layout's references to its views after unbinding.
        target.inputShadow = null;
        target.layInputContent = null;
        target.ivSendPic = null;
        target.layContent = null;
        target.tvInputTip = null;
        target.layEditScroll = null;
        target.layPic = null;
        target.ivPic = null;
        target.ivClose = null;
        target.etInput = null;
        target.tvRemainCount = null;
        target.laySend = null;
        target.layOptionContainer = null;
        target.layOption = null;
    }
}
