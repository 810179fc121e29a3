/*
 * Base for the login form widgets: it inflates a layout chosen by the subclass, holding up to two
 * text rows and an action view, draws rounded gray outlines around the rows and a blue fill behind
 * the action. The action stays enabled only while every visible row has non-blank text. Whether
 * each row is shown, and the action label, come from XML attributes that are read after the views
 * are wired. Subclasses supply the layout through getLayoutId, finish their own wiring in
 * setupView, which runs at the end of this constructor, and put their checks in onAction, which
 * handleAction forwards to.
 */
package com.weltatix.jike.business.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.internal.CheckableImageButton;
import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaFrameLayout;
import com.weltatix.jike.core.listener.SimpleTextWatcher;
import com.weltatix.jike.widget.view.ViewStyler;

import io.reactivex.c.f;

public abstract class LoginInputView extends DaFrameLayout {

    /**
     * Set by the host and possibly null, so every subclass checks it before calling; subclasses
     * call it only after their own checks succeed.
     */
    protected ActionClickListener actionClickListener;
    /**
     * Whether each row was left visible by the XML attributes; updateActionEnabled ignores hidden
     * rows. Both stay true when the attribute is absent.
     */
    private boolean upVisible = true, downVisible = true;

    /**
     * Null when the layout has no lay_up container, since the field is only looked up inside that
     * branch; the same holds for downEditText and lay_down.
     */
    public EditText upEditText;
    public EditText downEditText;
    protected TextView actionView;
    protected CheckableImageButton passwordToggle;

    public LoginInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come first: every findViewById below searches the children this call
        // adds.
        inflate(context, getLayoutId(), this);
        View upLayout = findViewById(R.id.lay_up);
        if (upLayout != null) {
            upEditText = this.findViewById(R.id.et_up);
            ViewStyler.strokeColor(R.color.jike_divider_gray).strokeWidth(1).radius(8.0F).applyTo(upLayout);
        }
        View downLayout = findViewById(R.id.lay_down);
        if (downLayout != null) {
            downEditText = this.findViewById(R.id.et_down);
            ViewStyler.strokeColor(R.color.jike_divider_gray).strokeWidth(1).radius(8.0F).applyTo(downLayout);
        }
        // Each text change in either row re-evaluates the action state, so the button follows the
        // user's typing.
        if (upEditText != null) {
            upEditText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateActionEnabled();
                }
            });
        }

        if (downEditText != null) {
            downEditText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateActionEnabled();
                }
            });
        }
        actionView = (TextView) findViewById(R.id.tv_action);
        com.b.a.b.b_2.c(actionView).e((f<Object>) this::handleAction);
        // Starts disabled and stays so until a watched row's text changes to a valid state.
        setActionEnabled(false);
        ViewStyler.fillColor(R.color.jike_blue).radius(8.0F).applyTo(actionView);
        passwordToggle = (CheckableImageButton) findViewById(R.id.iv_password_toggle);
        if (passwordToggle != null) {
            passwordToggle.setOnClickListener(view -> onPasswordToggleClick(view));
        }

        // Attributes are read after the watchers are attached; changing visibility fires no text
        // change, so the initial disabled state stands until the user types.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoginInputView);
        for (int i = 0; i < array.getIndexCount(); i++) {
            int at = array.getIndex(i);
            // 0: action text, 1: lower row visibility, 2: upper row visibility
            switch (at) {
                case 0:
                    String actionText = array.getString(0);
                    setActionText(actionText);
                    break;
                case 1:
                    downVisible = array.getBoolean(1, true);
                    if (downLayout != null) {
                        downLayout.setVisibility(downVisible ? VISIBLE : GONE);
                    }
                    break;
                case 2:
                    upVisible = array.getBoolean(2, true);
                    if (upLayout != null) {
                        upLayout.setVisibility(upVisible ? VISIBLE : GONE);
                    }
                    break;
            }
        }
        // A TypedArray must be recycled once it has been read.
        array.recycle();
        // Runs while a subclass's own field initializers have not run yet: subclass fields
        // assigned in setupView must not also have initializers, or they would be overwritten once
        // this constructor returns, and fields that do have initializers are still null here.
        setupView(attrs);
    }

    protected void setupView(AttributeSet attrs) {

    }

    private void handleAction(Object unused) throws Exception {
        onAction();
    }

    protected void onAction() {

    }

    private void onPasswordToggleClick(View view) {
        togglePasswordVisibility();
    }

    /**
     * A disabled action is also dimmed to half opacity.
     */
    public void setActionEnabled(boolean enabled) {
        actionView.setEnabled(enabled);
        actionView.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * text must be non-null because its length is read; the caret goes to the end, so "12345"
     * leaves it at position 5.
     */
    public void setEtUpText(String text) {
        if (upEditText != null) {
            upEditText.setText(text);
            upEditText.setSelection(text.length());
        }
    }

    public void setActionText(String actionText) {
        actionView.setText(actionText);
    }

    public void triggerAction() {
        // Goes through the action view's own click handling, so it behaves like a user tap.
        actionView.performClick();
    }

    abstract protected int getLayoutId();

    public void setActionClickListener(ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    /**
     * Acts only when both the toggle and the lower row exist. Checked shows the lower field as
     * plain text, unchecked masks it. The selection end is saved first and restored afterwards,
     * because swapping the transformation method can move the caret.
     */
    private void togglePasswordVisibility() {
        if (this.passwordToggle == null || this.downEditText == null) {
            return;
        }
        int selection = this.downEditText.getSelectionEnd();
        this.passwordToggle.setChecked(!this.passwordToggle.isChecked());
        if (this.passwordToggle.isChecked()) {
            this.downEditText.setTransformationMethod(null);
        } else {
            this.downEditText.setTransformationMethod(new PasswordTransformationMethod());
        }
        this.downEditText.setSelection(selection);
    }

    /**
     * Enabled only if every row that exists and is visible holds non-blank text after trimming.
     * Example: the upper row shown with "  " and the lower row hidden gives false, since the
     * trimmed upper text is empty; with both rows hidden it stays true.
     */
    private void updateActionEnabled() {
        boolean enabled = true;
        if (upEditText != null && upVisible) {
            enabled = !upEditText.getText().toString().trim().isEmpty();
        }
        if (downEditText != null && downVisible) {
            enabled = enabled && !downEditText.getText().toString().trim().isEmpty();
        }

        setActionEnabled(enabled);
    }
}
