/*
 * Extends the support SearchView by restyling its built-in children and adding a loading state.
 * Every constructor calls initViews, which finds the stock children by id, hides the magnifier,
 * adds a divider to the search plate and puts a small progress bar just before the close button.
 * While loading, the progress bar takes the close button's place in the plate. The divider is
 * shown only when the go button and either the close button or the progress bar are on screen, and
 * this is rechecked after each text edit and each layout pass.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.weltatix.jike.R;
import app.scheduling.ActivityPoster;
import com.weltatix.jike.core.util.DisplayUtils;

public class SearchView extends android.support.v7.widget.SearchView {
    /**
     * Holds the last requested loading state. hideLoading reads it so that a delayed hide is
     * skipped if loading was turned back on.
     */
    private boolean loading;
    private ImageView closeButton;
    private EditText queryEditText;
    private ProgressBar progressBar;
    private ImageView goButton;
    private View divider;

    public SearchView(Context context) {
        super(context);
        initViews();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setIconifiedByDefault(false);
        setFocusable(true);

        goButton = (ImageView) findViewById(R.id.search_go_btn);
        goButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_search_black_24dp));
        goButton.setPadding(DisplayUtils.dpToPx(8), 0, DisplayUtils.dpToPx(5), 0);
        setSubmitButtonEnabled(true);

        // remove magnifier icon from input box
        ImageView magnifierView = (ImageView) findViewById(R.id.search_mag_icon);
        // Zero-size params together with GONE make sure the icon takes up no room in the plate.
        if (magnifierView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
            magnifierView.setLayoutParams(layoutParams);
            magnifierView.setVisibility(View.GONE);
        }

        // search plate
        ViewGroup searchPlate = (ViewGroup) findViewById(R.id.search_plate);
        // add divider line
        divider = new View(getContext());
        divider.setVisibility(INVISIBLE);
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grayish_blue_bd));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(1.5f), DisplayUtils.dpToPx(18));
        dividerParams.gravity = Gravity.CENTER_VERTICAL;
        // Added with no index, so it becomes the plate's last child, after the close button.
        searchPlate.addView(divider, dividerParams);
        // style close button
        closeButton = (ImageView) findViewById(R.id.search_close_btn);
        closeButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.grayish_blue_bd));
        // add progress bar for loading
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        int padding = closeButton.getPaddingLeft();
        int padding2 = closeButton.getPaddingRight();
        int innerSize = DisplayUtils.dpToPx(20);
        // endSize is the close button's full width, and b centres a 20dp spinner in that square.
        // For example, paddings of 8 px each and a 24 px icon give an endSize of 40; if innerSize
        // comes to 20 px, b is 10.
        int endSize = padding + closeButton.getDrawable().getIntrinsicWidth() + padding2;
        int b = (endSize - innerSize) / 2;
        progressBar.setPadding(b, b, b, b);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(endSize, endSize);
        progressParams.gravity = Gravity.CENTER_VERTICAL;
        // Inserted at the close button's index, which puts it directly before the close button.
        searchPlate.addView(progressBar, searchPlate.indexOfChild(closeButton), progressParams);
        setProgressVisible(false);

        queryEditText = (EditText) findViewById(R.id.search_src_text);
        queryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An edit can show or hide the close button, so the divider is checked again.
                updateDividerVisibility();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateDividerVisibility();
    }


    private void updateDividerVisibility() {
        // isShown is false for a view that is not attached, so a close button that has been
        // removed does not count here.
        if ((closeButton.isShown() || progressBar.isShown()) && goButton.isShown()) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(INVISIBLE);
        }
    }

    public void setLoading(boolean loading) {
        // A repeated call with the same value does nothing, so no extra hide is posted.
        if (this.loading != loading) {
            this.loading = loading;
            if (loading) {
                setProgressVisible(true);
            } else {
                // The hide is posted to run after 400 ms. If loading was set to true again in the
                // meantime, hideLoading leaves the spinner showing.
                ActivityPoster.postDelayed(getContext(), this::hideLoading, 400L);
            }
        }
    }

    void hideLoading() {
        if (!loading) {
            setProgressVisible(false);
        }
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
        ViewGroup parent = (ViewGroup) progressBar.getParent();
        if (visible) {
            // The close button is taken out of the plate altogether rather than hidden, so the
            // spinner takes its slot.
            parent.removeView(closeButton);
        } else {
            // The index check stops the button from being added twice. It goes back right after
            // the progress bar, where it was before.
            if (parent.indexOfChild(closeButton) < 0) {
                parent.addView(closeButton, parent.indexOfChild(progressBar) + 1);
            }
        }
    }

    @Override
    public void setQuery(CharSequence query, boolean submit) {
        // After a submit, the close button stays out of the plate until the next
        // setProgressVisible(false) adds it back.
        if (submit && closeButton != null && closeButton.getParent() instanceof ViewGroup) {
            ((ViewGroup) closeButton.getParent()).removeView(closeButton);
        }
        super.setQuery(query, submit);
    }

    /**
     * Returns false when there is no edit text or no text at all.
     */
    public boolean hasUnderlinedText() {
        if (queryEditText == null || queryEditText.getText() == null) {
            return false;
        }
        Spannable spannable = queryEditText.getText();
        // Searches the whole text, so any underline span, of any length or position, makes this
        // true.
        UnderlineSpan[] spans = spannable.getSpans(0, spannable.length(), UnderlineSpan.class);
        return spans.length > 0;
    }
}
