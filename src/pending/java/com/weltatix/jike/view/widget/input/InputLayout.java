/*
 * A chat-style input bar built on FrameLayout: it inflates its layout, binds child views, reads
 * styled attributes and hands the edit text, send button and remain-count label to an
 * InputController. Text changes, picture attach or close, and enable changes all recompute
 * hasInputContent and push the result to laySend's enabled state. sendingPicture holds the
 * attached image path and is shared by the picture, close and clear paths. Callers get click and
 * send streams from inputClicks, sendPicClicks and sendEvents, and can swap colours, hints, tips
 * and an optional option layout.
 */
package com.weltatix.jike.view.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personalupdate.domain.SendingPicture;
import com.weltatix.jike.core.util.DimenUtils;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.glide.request.ImageLoader;
import com.weltatix.jike.view.widget.HighlightEditText;
import com.weltatix.jike.widget.transform.CornerRadiusTransform;
import com.weltatix.jike.widget.view.MaxHeightScrollView;

import f.g.a.c.a;
import f.g.a.d.d_2;

import h.b.w;

import io.belvinor.android.sdk.ktx.res.ContextColorKt;
import io.belvinor.android.sdk.ktx.res.ContextSizeKt;

import j.z;

import java.util.Collections;

public class InputLayout extends FrameLayout {

    @BindView(R.id.et_input)
    HighlightEditText etInput;
    @BindView(R.id.iv_send_pic)
    ImageView ivSendPic;
    @BindView(R.id.iv_close)
    View ivClose;
    @BindView(R.id.lay_send)
    View laySend;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.lay_pic)
    View layPic;
    @BindView(R.id.input_shadow)
    View inputShadow;
    @BindView(R.id.lay_input_content)
    View layInputContent;
    @BindView(R.id.lay_content)
    View layContent;
    @BindView(R.id.tv_remain_count)
    TextView tvRemainCount;
    @BindView(R.id.tv_input_tip)
    TextView tvInputTip;
    @BindView(R.id.lay_edit_scroll)
    MaxHeightScrollView layEditScroll;
    @BindView(R.id.lay_option_container)
    View layOptionContainer;
    @BindView(R.id.lay_option)
    FrameLayout layOption;

    /**
     * Created in init after attribute parsing, so methods such as setMaxChCount must not run on an
     * edit-mode preview instance, where init returns before this is assigned.
     */
    private InputController inputController;

    private SendingPicture sendingPicture = new SendingPicture(1);

    private boolean showRemainCount;
    /**
     * True only when a non -1 option layout id was passed to setOptionLayoutRes;
     * getHeightWithoutShadow adds the option container height only while this is true.
     */
    private boolean optionLayoutShown;

    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private boolean hasInputContent() {
        // Content counts when the view is enabled and either the trimmed text or the picture is
        // non-empty; for example text "  " with no picture gives false, while the same text plus
        // an attached picture gives true.
        return isEnabled() && !(etInput.getText().toString().trim().isEmpty() && sendingPicture.isEmpty());
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), 2131558628, this);
        // In layout previews the method stops after inflation, so no bound fields, controller or
        // listeners exist there.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
        // The styleable is read by index: 1 into sendPic, 0 into showRemainCount, 3 into
        // enableMaxCount, 2 into showShadow and 4 as the option layout id, where -1 means none.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputLayout);
        boolean sendPic = array.getBoolean(1, false);
        showRemainCount = array.getBoolean(0, false);
        boolean enableMaxCount = array.getBoolean(3, false);
        boolean showShadow = array.getBoolean(2, false);
        if (sendPic) {
            showSendPic();
        }
        inputShadow.setVisibility(showShadow ? VISIBLE : GONE);
        // Runs before recycle because it still reads from the TypedArray.
        setOptionLayoutRes(array.getResourceId(4, -1));
        array.recycle();

        inputController = new InputController(etInput, laySend, tvRemainCount);
        inputController.setup();
        // With enableMaxCount the controller gets a limit of 200 characters, otherwise 0.
        inputController.setMaxChCount(enableMaxCount ? 200 : 0)
                .setShowRemainCount(showRemainCount);
        d_2.b(etInput).c(s -> onTextChanged(s));
        setClickable(true);
        // Caps the editor's scroll area at a fifth of the screen, e.g. 384 px on a 1920 px screen.
        layEditScroll.setMaxHeight(DisplayUtils.getScreenHeight() / 5);
        laySend.setOnClickListener(v -> onSendClick(v));
        ivClose.setOnClickListener(v -> onCloseClick(v));
    }

    private void onTextChanged(CharSequence text) throws Exception {
        updateSendEnabled(hasInputContent());
    }

    private void onSendClick(View send) {
        etInput.performClick();
    }

    private void onCloseClick(View close) {
        // Hides the preview and empties sendingPicture so the send state depends on the text alone
        // afterwards.
        layPic.setVisibility(GONE);
        sendingPicture.clear();
        updateSendEnabled(hasInputContent());
    }

    /**
     * The unit argument is ignored; the controller decides whether a send may pass.
     */
    private boolean isSendEnabled(z unit) throws Exception {
        return inputController.canSend();
    }

    private String toTextValue(z unit) throws Exception {
        return getText();
    }

    /**
     * The emitted string is ignored and the check re-reads the current view state.
     */
    private boolean isTextReady(String input) throws Exception {
        return hasInputContent();
    }

    private void updateSendEnabled(boolean enabled) {
        laySend.setEnabled(enabled);
    }

    public boolean isSendPicShown() {
        return ivSendPic.getVisibility() == VISIBLE;
    }

    public void setOptionContainerVisible(boolean visible) {
        layOptionContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void clearInput() {
        etInput.getText().clear();
        layPic.setVisibility(GONE);
        sendingPicture.clear();
        updateSendEnabled(hasInputContent());
    }

    public void disableMentionAndHashTag() {
        setMentionEnabled(false);
        setHashTagEnabled(false);
    }

    public void hideSendPic() {
        ivSendPic.setVisibility(GONE);
        // Restores a 10 dp start padding on the content row once the picture button is gone;
        // showSendPic sets it back to 0.
        layContent.setPadding(ContextSizeKt.dp(this, 10), layContent.getPaddingTop(), layContent.getPaddingRight(), layContent.getPaddingBottom());
    }

    public void scrollToBottomOnLayout() {
        layEditScroll.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on the first layout change, so each call scrolls to
                // the bottom once.
                layEditScroll.removeOnLayoutChangeListener(this);
                layEditScroll.fullScroll(FOCUS_DOWN);
            }
        });
    }

    public int getHeightWithoutShadow() {
        int inputContentHeight = layInputContent.getMeasuredHeight();
        int inputContentDefaultHeight = DimenUtils.getDimen(2131165358);
        int optionContainerHeight = layOptionContainer.getMeasuredHeight();
        int optionLayoutDefaultHeight = DimenUtils.getDimen(2131165359);

        // Measured heights of 0 fall back to dimension resources; e.g. unmeasured input content
        // plus a shown option container measured at 120 px gives the input default plus 120, and a
        // hidden option layout adds 0.
        return (inputContentHeight == 0 ? inputContentDefaultHeight : inputContentHeight) +
                (optionLayoutShown ? optionContainerHeight == 0 ? optionLayoutDefaultHeight : optionContainerHeight : 0);
    }

    public String getHintText() {
        return etInput.getHint() == null ? "" : etInput.getHint().toString();
    }

    public SendingPicture getSendingPicture() {
        return sendingPicture;
    }

    public String getText() {
        return etInput.getText().toString();
    }

    public void showSendPic() {
        ivSendPic.setVisibility(VISIBLE);
        layContent.setPadding(0, layContent.getPaddingTop(), layContent.getPaddingRight(), layContent.getPaddingBottom());
    }

    public w<Boolean> inputClicks() {
        return a.d(etInput);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Called after super so hasInputContent sees the new state; disabling always turns the
        // send button off.
        updateSendEnabled(enabled && hasInputContent());
    }

    public void setHashTagEnabled(boolean enable) {
        etInput.setHashTagEnabled(enable);
    }

    public void setHintText(String hint) {
        etInput.setHint(hint);
    }

    public void setInputTheme(InputTheme inputTheme) {
        layInputContent.setBackgroundColor(ContextColorKt.color(getContext(), inputTheme.getBackgroundColorRes()));
        etInput.setTextColor(ContextColorKt.color(getContext(), inputTheme.getTextColorRes()));
        etInput.setHintTextColor(ContextColorKt.color(getContext(), inputTheme.getHintColorRes()));
        // The gradient fades from the theme's shadow colour at the bottom to transparent at the
        // top.
        GradientDrawable shadow = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{
                        ContextColorKt.color(getContext(), inputTheme.getShadowColorRes()),
                        Color.TRANSPARENT,
                });
        inputShadow.setBackground(shadow);
    }

    public void setInputTip(String tip) {
        boolean show = !TextUtils.isEmpty(tip);
        tvInputTip.setVisibility(show ? VISIBLE : GONE);
        // An empty or null tip hides the label and leaves its old text untouched.
        if (show) {
            tvInputTip.setText(tip);
        }
    }

    public void setMaxChCount(int max) {
        inputController.setMaxChCount(max);
    }

    public void setMentionEnabled(boolean enable) {
        etInput.setMentionEnabled(enable);
    }

    public void setOptionLayoutRes(int optionLayoutRes) {
        optionLayoutShown = optionLayoutRes != -1;
        if (optionLayoutShown) {
            // The option layout is inflated into layOption, next to any views it already holds.
            inflate(getContext(), optionLayoutRes, layOption);
        }
    }

    public void setText(String text) {
        // Skipping equal text avoids resetting the content and moving the cursor to the end when
        // nothing changed.
        if (TextUtils.equals(text, etInput.getText())) {
            return;
        }
        etInput.setText(text);
        etInput.setSelection(etInput.length());
    }

    public void setSendingPic(String path) {
        // When replace reports no change, the preview, image load and send state stay as they
        // were.
        if (!sendingPicture.replace(Collections.singletonList(path))) {
            return;
        }
        layPic.setVisibility(VISIBLE);
        // Loads the path into the preview with 10 dp rounded corners, using a drawable resource as
        // placeholder.
        ImageLoader.with(this).e(path)
                .o0(new CornerRadiusTransform(getContext(), ContextSizeKt.dp(this, 10)))
                .d0(2131231283)
                .J0(ivPic);
        updateSendEnabled(hasInputContent());
    }

    public w<String> sendEvents() {
        // The stream from laySend is filtered by isSendEnabled, mapped to the current text by
        // toTextValue and filtered again by isTextReady, so only sends with content while enabled
        // emit a string.
        return a.b(laySend)
                .Q(o -> isSendEnabled(o))
                .n0(o -> toTextValue(o))
                .Q(text -> isTextReady(text));
    }

    public w<z> sendPicClicks() {
        return a.b(ivSendPic);
    }
}
