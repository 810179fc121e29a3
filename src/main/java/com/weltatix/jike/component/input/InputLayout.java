/*
 * Builds an input bar from a bound layout: a scrolling edit field, an optional picture button, a
 * selected-image preview, a counter, a send button and an optional option area. init configures it
 * from XML attributes. Send state is recomputed through canSend whenever the text, the selected
 * image or the enabled state changes. Callers receive input through Rx streams: observeSendContent
 * emits text on send taps that pass the character limit and still have content, and
 * observePictureClicks emits picture-button taps. A CharLimitWatcher shared by the edit field,
 * send button and counter enforces the length limit set by the size-limit attribute and
 * setMaxChCount.
 */
package com.weltatix.jike.component.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;

import com.weltatix.jike.component.input.highlight.HighlightEditText;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.library.widget.view.MaxHeightScrollView;

import transform.RoundedCornersTransformation;

import io.reactivex.Single;
import io.reactivex.Observable;

import app.input.CharLimitWatcher;
import app.input.InputTheme;

import com.weltatix.jike.core.util.ResourceUtils;
import app.util.ScreenMetrics;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;

import app.image2.ImageLoader;

import app.inputbar.InputBarBinding;

import app.theme.DimensionsKt;
import app.theme.ResourcesKt;

public class InputLayout extends ConstraintLayout {

    private FrameLayout optionHolder;
    private MaxHeightScrollView scrollView;
    private HighlightEditText editText;
    private View optionView;

    private View background;
    private ImageView pictureButton;
    private View sendButton;
    private View optionLayout;
    /**
     * Set by setOptionLayoutRes; decides whether getHeightWithoutShadow counts the option area.
     */
    private boolean hasOptionLayout;
    private View selectedImageContainer;
    private ImageView selectedImage;
    private View clearImageButton;

    private View pictureContainer;
    private TextView tipText;
    private TextView counterView;

    private CharLimitWatcher charLimitWatcher;
    private boolean returnSendEnabled;
    /**
     * Null means no image is attached; a non-null path alone is enough to allow sending.
     */
    private String selectedImagePath;

    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Sending needs the view enabled plus either non-blank text or an attached image; text of only
     * spaces with no image gives false.
     */
    private boolean canSend() {
        return isEnabled() && (!editText.getText().toString().trim().isEmpty() || selectedImagePath != null);
    }

    private void init(Context context, AttributeSet attrs) {
        InputBarBinding binding = InputBarBinding.inflate(LayoutInflater.from(context), this);
        background = binding.layInputContent;
        pictureButton = binding.ivSendPic;
        pictureContainer = binding.layContent;
        tipText = binding.tvInputTip;
        scrollView = binding.layEditScroll;
        selectedImageContainer = binding.layPic;
        selectedImage = binding.ivPic;
        clearImageButton = binding.ivClose;
        editText = binding.etInput;
        counterView = binding.tvRemainCount;
        sendButton = binding.laySend;
        optionLayout = binding.layOptionContainer;
        optionHolder = binding.layOption;

        // Attributes are read before the watcher is built because sizeLimit and returnSendEnabled
        // configure it; the array is recycled once all values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputLayout);
        // 默认不显示发图按钮
        boolean canSendPic = typedArray.getBoolean(R.styleable.InputLayout_input_enable_send_pic, false);
        returnSendEnabled = typedArray.getBoolean(R.styleable.InputLayout_input_enable_return_send, false);
        // The size-limit attribute is a switch: true caps input at 200 characters, false passes 0
        // to the watcher.
        int sizeLimit = typedArray.getBoolean(R.styleable.InputLayout_input_enable_size_limit, false) ? 200 : 0;
        if (canSendPic) {
            showPicture();
        }
        // -1 is the no-layout sentinel that setOptionLayoutRes checks.
        int optionLayoutRes = typedArray.getResourceId(R.styleable.InputLayout_input_option_layout, -1);
        setOptionLayoutRes(optionLayoutRes);
        typedArray.recycle();

        // input controller
        charLimitWatcher = new CharLimitWatcher(editText, sendButton, counterView);
        charLimitWatcher.bind();
        // Single-line mode follows the return-to-send attribute.
        charLimitWatcher.setMaxLength(sizeLimit).setSingleLine(returnSendEnabled);

        // Each text change, including the current value RxTextView emits on subscribe, refreshes
        // the send button.
        RxTextView.textChanges(editText).subscribe(this::onTextChanged);

        setClickable(true);
        // resize scroll
        scrollView.setMaxHeight(ScreenMetrics.getRealScreenHeight() / 5);

        sendButton.setOnClickListener(this::onSendClick);
        clearImageButton.setOnClickListener(this::onClearClick);
    }

    private void onTextChanged(CharSequence charSequence) throws Exception {
        setSendEnabled(canSend());
    }

    private void onSendClick(View view) {
        // Send taps are forwarded as a click on the edit field; the send content itself is
        // delivered through observeSendContent.
        editText.performClick();
    }

    /**
     * Removes the attached image and rechecks, so send turns off if the text is also blank.
     */
    private void onClearClick(View view) {
        selectedImageContainer.setVisibility(GONE);
        selectedImagePath = null;
        setSendEnabled(canSend());
    }

    /**
     * These three helpers adapt to Rx filter and map signatures and ignore the Unit click value.
     */
    private boolean canSubmit(Unit unit) throws Exception {
        return charLimitWatcher.checkLimit();
    }

    private String extractText(Unit unit) throws Exception {
        return getText();
    }

    private boolean isInputValid(String str) throws Exception {
        return canSend();
    }

    private void setSendEnabled(boolean sendEnabled) {
        sendButton.setEnabled(sendEnabled);
    }

    /**
     * Shows or removes the option area; GONE also frees its space.
     */
    public void setOptionExpanded(boolean expand) {
        System.out.println(">>> expand:" + expand);
        optionLayout.setVisibility(expand ? VISIBLE : GONE);
    }

    /**
     * Clears both text and image, leaving send disabled because canSend then finds no content.
     */
    public void clearInput() {
        editText.getText().clear();
        selectedImageContainer.setVisibility(GONE);
        selectedImagePath = null;
        setSendEnabled(canSend());
    }

    public void disableTagging() {
        setMentionEnabled(false);
        setHashTagEnabled(false);
    }

    /**
     * With the picture button gone, the content gets a 10dp left padding; showPicture sets it back
     * to 0.
     */
    public void hidePicture() {
        pictureButton.setVisibility(GONE);
        int leftPadding = DimensionsKt.viewDipToPx(this, 10);
        pictureContainer.setPadding(leftPadding, pictureContainer.getPaddingTop()
                , pictureContainer.getPaddingRight(), pictureContainer.getPaddingBottom());
    }

    /**
     * One-shot: the listener removes itself on the first layout change and then scrolls to the
     * bottom, so later layouts do not force scrolling.
     */
    public void scrollToBottomOnLayout() {
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                scrollView.removeOnLayoutChangeListener(this);
                scrollView.fullScroll(FOCUS_DOWN);
            }
        });
    }

    public void showPicture() {
        pictureButton.setVisibility(VISIBLE);
        pictureContainer.setPadding(0, pictureContainer.getPaddingTop()
                , pictureContainer.getPaddingRight(), pictureContainer.getPaddingBottom());
    }

    // region Outbound APIs

    public Observable<Boolean> observeTextChanges() {
        // Emits the edit field's focus state, true when focused, on each change.
        return RxView.focusChanges(editText);
    }

    public void setSelectedImagePath(String selectedImagePath) {
        this.selectedImagePath = selectedImagePath;
        selectedImageContainer.setVisibility(VISIBLE);
        // Loads the path into the preview with 10dp rounded corners and shows a placeholder until
        // it loads.
        ImageLoader.forView(this)
                .load(selectedImagePath)
                .transform(new RoundedCornersTransformation(getContext(), DimensionsKt.viewDipToPx(this, 10)))
                .placeholder(R.drawable.round_rect_radius_10_img_placeholder)
                .into(selectedImage);
        setSendEnabled(canSend());
    }

    /**
     * Each send tap must pass the character-limit check, is then mapped to the current text, and
     * is dropped unless canSend still holds; with an image attached, blank text still passes.
     */
    public Observable<String> observeSendContent() {
        return RxView.clicks(sendButton)
                .filter(this::canSubmit)
                .map(this::extractText)
                .filter(this::isInputValid);
    }

    public Observable<Unit> observePictureClicks() {
        return RxView.clicks(pictureButton);
    }

    /**
     * Unmeasured parts fall back to minimum dimensions: before layout, with an option layout set,
     * the result is input_edit_min_height plus input_option_min_height; without one, the option
     * area adds 0.
     */
    public int getHeightWithoutShadow() {
        int backgroundHeight = background.getMeasuredHeight();
        int editMinHeight = ResourceUtils.getDimen(R.dimen.input_edit_min_height);
        int optionHeight = optionLayout.getMeasuredHeight();
        int optionMinHeight = ResourceUtils.getDimen(R.dimen.input_option_min_height);
        if (backgroundHeight == 0) {
            backgroundHeight = editMinHeight;
        }
        if (!hasOptionLayout) {
            optionHeight = 0;
        } else if (optionHeight == 0) {
            optionHeight = optionMinHeight;
        }
        return backgroundHeight + optionHeight;
    }

    public String getHintText() {
        // Returns an empty string rather than null when no hint is set.
        return editText.getHint() == null ? "" : editText.getHint().toString();
    }

    public View getOptionView() {
        return optionView;
    }

    public String getSelectedImagePath() {
        return selectedImagePath;
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super runs first so the isEnabled check in canSend sees the new state; disabling always
        // turns send off.
        super.setEnabled(enabled);
        setSendEnabled(enabled && canSend());
    }

    public void setHashTagEnabled(boolean enabled) {
        editText.setHashTagEnabled(enabled);
    }

    public void setHintText(String hintText) {
        editText.setHint(hintText);
    }

    public void setInputTheme(InputTheme theme) {
        background.setBackgroundColor(ResourcesKt.getColor(getContext(), theme.getBackgroundColor()));
        editText.setTextColor(ResourcesKt.getColor(getContext(), theme.getInputTextColor()));
        editText.setHintTextColor(ResourcesKt.getColor(getContext(), theme.getHintTextColor()));
    }

    public void setInputTip(String tip) {
        // A null or empty tip hides the tip view and leaves its old text in place.
        boolean showTip = !TextUtils.isEmpty(tip);
        tipText.setVisibility(showTip ? VISIBLE : GONE);
        if (showTip) {
            tipText.setText(tip);
        }
    }

    public void setMaxChCount(int maxChCount) {
        charLimitWatcher.setMaxLength(maxChCount);
    }

    public void setMentionEnabled(boolean enabled) {
        editText.setMentionEnabled(enabled);
    }

    public void setMentionTargetProvider(kotlin.jvm.functions.Function0<Single<User>> mentionTargetProvider) {
        editText.setMentionTargetProvider(mentionTargetProvider);
    }

    public void setOptionLayoutRes(int resId) {
        // -1 marks no option layout. Inflating with optionHolder as root attaches the views and
        // returns the holder, so optionView is the holder's first child.
        hasOptionLayout = resId != -1;
        if (hasOptionLayout) {
            ViewGroup optionView = (ViewGroup) ViewGroup.inflate(getContext(), resId, optionHolder);
            this.optionView = optionView.getChildAt(0);
        }
    }

    public void setText(String text) {
        // Identical text is skipped, keeping the cursor where it is; otherwise the cursor moves to
        // the end of the new text.
        if (TextUtils.equals(text, editText.getText())) {
            return;
        }
        editText.setText(text);
        editText.setSelection(editText.length());
    }
    // endregion
}
