/*
 * Shows a referenced question inside a rounded gray container. Construction inflates and styles
 * the layout, binds its views and sends clicks on layGradual to onReferClicked. bindQuestion
 * stores the question and shows either its title and media or a deleted placeholder. A click then
 * runs the optional click action and opens the question, but only while the inherited clickable
 * flag is set.
 */
package com.weltatix.jike.view.widget.refer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.data.server.meta.type.message.Question;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;
import com.weltatix.jike.widget.view.ViewStyler;

import io.reactivex.Completable;
import kotlin.jvm.functions.Function0;

public class QuestionReferLayout extends ReferLayout {

    @BindView
    GradualLinearLayout layGradual;
    @BindView
    View layDeleted;
    @BindView
    TextView tvContent;
    @BindView
    SingleMultiMediaLayout layMedia;

    private Question question;
    private Function0 clickAction;

    public QuestionReferLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionReferLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_question_refer, this);
        ViewStyler.color(R.color.jike_background_gray).radius(R.dimen.personal_update_refer_round_rect_radius).apply(this);
        // In the layout editor it stops after inflating, so the view fields stay unbound and no
        // click subscription is made.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
        // clickable is read only once here, at construction, to decide whether disableGradual is
        // called.
        if (!clickable) {
            layGradual.disableGradual();
        }
        RxView.clicks(layGradual).doOnNext(this::onReferClicked).subscribe();
    }

    private void onReferClicked(Object o) throws Exception {
        // Clicks that arrive before bindQuestion has stored a question are ignored.
        if (question == null) {
            return;
        }
        if (clickable) {
            // The click action runs before navigation starts.
            if (clickAction != null) {
                clickAction.invoke();
            }
            Navigator.openQuestion(getContext(), question.id, question.getTopic().id);
        }

    }

    public Completable bindQuestion(Question question, boolean deleted) {
        this.question = question;
        // Both views are reset on each call, so a layout reused after a deleted question shows
        // content again.
        layGradual.setVisibility(View.VISIBLE);
        layDeleted.setVisibility(View.GONE);
        // A deleted question skips the title and media, so those hidden views keep whatever they
        // held before.
        if (deleted) {
            layGradual.setVisibility(View.GONE);
            layDeleted.setVisibility(View.VISIBLE);
            return Completable.complete();
        }
        tvContent.setText(question.title);
        layMedia.bind(question);
        return Completable.complete();
    }

    public void setClickAction(Function0 clickAction) {
        this.clickAction = clickAction;
    }
}
