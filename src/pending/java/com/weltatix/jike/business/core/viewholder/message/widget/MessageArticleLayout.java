/*
 * Renders a message or an answer as an article card with a content line, an abstract line and an
 * optional picture. The constructors funnel into init, which inflates the card's layout and binds
 * the three fields through ButterKnife. setMessage and setAnswer fill the two text views, then
 * both hand off to bindPicture. bindPicture shows the image view only when the item reports
 * pictures.
 */
package com.weltatix.jike.business.core.viewholder.message.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaFrameLayout;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.helper.ImageCropHelper;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.data.neo.server.meta.type.message.Answer;
import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.glide.request.GlideRequests;

public class MessageArticleLayout extends DaFrameLayout {


    @BindView
    TextView tvMsgContent;

    @BindView
    TextView tvMsgAbstract;

    @BindView
    ImageView ivMsgPic;


    public MessageArticleLayout(Context context) {
        this(context, null);
    }

    public MessageArticleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageArticleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_message_article, this);
        // In the layout editor preview the binding step is skipped, so the fields stay null there
        // and the setters cannot be used.
        if (isInEditMode()) {
            return;
        }

        ButterKnife.bind(this);
    }

    public void setMessage(Message message) {
        tvMsgContent.setText(message.content);

        String abs = message.abstracts;
        // A null or empty abstract falls back to the default article abstract string rather than
        // leaving the abstract line blank.
        if (TextUtils.isEmpty(abs)) {
            abs = ResourceUtils.getString(R.string.article_message_default_abstract);
        }
        tvMsgAbstract.setText(abs);

        bindPicture(message);
    }

    /**
     * Shows the question's title as the content and a simplified form of the rich text as the
     * abstract. The answer and its question must be non-null. Unlike setMessage, there is no
     * fallback for an empty abstract.
     */
    public void setAnswer(Answer answer) {
        tvMsgContent.setText(answer.question.title);
        tvMsgAbstract.setText(answer.richtextContent.getSimplifyContent());
        bindPicture(answer);
    }

    private void bindPicture(Message message) {
        // Visibility is written on every call, so a reused view that showed a picture hides it for
        // an item without one. Only the first entry of pictures is used, and hasPic is relied on
        // to mean that entry exists.
        boolean visible = message.hasPic();
        ivMsgPic.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            Picture picture = message.pictures.get(0);
            // Requests the picture's thumbnail URL with a crop built from its cropper position and
            // the image_placeholder color, targeting ivMsgPic.
            GlideRequests.with(getContext())
                    .a()
                    .b(picture.preferThumbnailUrl())
                    .a(ImageCropHelper.createCrop(picture.cropperPosX, picture.cropperPosY))
                    .a(R.color.image_placeholder)
                    .a(ivMsgPic);
        }
    }

}
