/*
 * Message input bar with a text field, a send button, and an optional picture button and shadow,
 * all configured from five styled attributes. The send button is enabled only while the trimmed
 * text is non-empty. After each edit, unless the field is tagged with edit_text_lock,
 * send-on-enter mode flattens newlines into spaces and limit mode clips text over the length
 * limit. Callers take the trimmed non-empty text from sendClicks, along with picture-button clicks
 * and the field's focus changes.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.weltatix.jike.R;
import com.weltatix.jike.ViewAttrs;
import com.weltatix.jike.app.rx.DefaultSubscriber;
import com.weltatix.jike.lib.toast.ToastUtil;
import com.weltatix.jike.lib.util.TextLengthUtil;
import com.weltatix.jike.widget.view.base.BaseMessageRefer;

import rx.Observable;
import rx.functions.Func1;

public class InputLayout extends BaseMessageRefer {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_send_pic)
    ImageView ivSendPic;
    @BindView(R.id.lay_send)
    View laySend;
    @BindView(R.id.input_shadow)
    View inputShadow;
    @BindView(R.id.lay_edit_text)
    View layEditText;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_input, this);

        // In the layout editor, binding, attribute reading and listeners are all skipped.
        if (isInEditMode()) {
            return;
        }

        ButterKnife.bind(this);
        // Attributes are read by position in this styleable array, so changing its order changes
        // which flag each read gets.
        TypedArray ta = context.obtainStyledAttributes(attrs, ViewAttrs.Styleable.InputLayout);
        boolean show_send_pic = ta.getBoolean(0, false);
        boolean sendOnEnter = ta.getBoolean(1, false);
        boolean limitText = ta.getBoolean(2, false);
        boolean shadow = ta.getBoolean(3, false);
        int start_margin = ta.getDimensionPixelSize(4, 0);

        ivSendPic.setVisibility(show_send_pic ? VISIBLE : GONE);
        inputShadow.setVisibility(shadow ? VISIBLE : GONE);
        // Only a positive start margin is applied, as start padding on the edit row; the row's
        // other paddings are set to 0.
        if (start_margin > 0) {
            ViewCompat.setPaddingRelative(layEditText, start_margin, 0, 0, 0);
        }
        // Recycled once all five values are read; the flags live on in local variables that the
        // lambdas capture.
        ta.recycle();
        RxTextView.textChanges(etInput)
                .doOnNext(text -> laySend.setEnabled(!etInput.getText().toString().trim().isEmpty()))
                .subscribe(new DefaultSubscriber<>());
        RxTextView.afterTextChangeEvents(etInput)
                .filter(event -> etInput.getTag(R.id.edit_text_lock) == null)
                .doOnNext(event -> {
                    Editable editable = event.editable();
                    if (!TextUtils.isEmpty(editable.toString())) {
                        if (sendOnEnter) {
                            trimNewlines(editable);
                        }
                        if (limitText) {
                            checkTextLimit(etInput);
                        }
                    }
                })
                .subscribe(new DefaultSubscriber<>());

        if (sendOnEnter) {
            etInput.setOnKeyListener((view, keyCode, event) -> {
                // Every Enter key event is consumed and each key down is turned into a send click,
                // so Enter never inserts a newline.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Only ACTION_DOWN sends, so one key press sends once even though the up event
                    // is also consumed.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        laySend.performClick();
                    }
                    return true;
                }
                return false;
            });
        }

        // 拦截点击，避免传到下层
        setOnClickListener(view -> {
        });
    }

    /**
     * Replaces the whole content with its trimmed text, each newline becoming a space: "a\nb\n"
     * becomes "a b". This repeats while a newline is still there.
     */
    private void trimNewlines(Editable et) {
        while (et.toString().contains("\n")) {
            et.replace(0, et.length(), et.toString().trim().replaceAll("\n", " "));
        }
    }

    private void checkTextLimit(EditText et) {
        // Over the limit when half the counted length, rounded, exceeds 140: a count of 280 gives
        // 140 and passes, while 281 gives 140.5, which rounds to 141 and fails.
        Func1<String, Boolean> checker = s -> Math.round(TextLengthUtil.count(s) / 2.0F) > 140;
        if (checker.call(et.getText().toString())) {
            ToastUtil.show("你的输入已超过字数限制，请修改后发送。");
            // Clips with the same checker that detected the overflow, so the check and the clip
            // use one rule.
            TextLengthUtil.trimToLimit(et, checker);
        }
    }

    public void setText(String text) {
        etInput.setText(text);
    }

    public void setHintText(String hintText) {
        etInput.setHint(hintText);
    }

    public Observable<Boolean> observeTextChanges() {
        // Emits the field's focus changes, true when it gains focus and false when it loses it.
        return RxView.focusChanges(etInput);
    }

    public String getText() {
        // Trimmed, so leading and trailing whitespace never reaches callers.
        return etInput.getText().toString().trim();
    }

    public Observable<String> sendClicks() {
        // A click with blank or whitespace-only text emits nothing, so subscribers only get text
        // worth sending.
        return RxView.clicks(laySend)
                .map(ignore -> getText())
                .filter(text -> !TextUtils.isEmpty(text));
    }

    public Observable<Void> picClicks() {
        return RxView.clicks(ivSendPic);
    }

    public int getHeightWithoutShadow() {
        // Measured height of the edit row alone, without the shadow view; it is 0 before the first
        // measure pass.
        return layEditText.getMeasuredHeight();
    }
}
