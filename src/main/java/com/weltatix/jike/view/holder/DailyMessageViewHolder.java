/*
 * Fills one row of a daily message list: initView sizes the picture once per holder, and bindData
 * then writes a message's data into whichever optional views the layout has. Every view field may
 * be null, so bindData guards each one, and the picture, comments and type icon switch visibility
 * by content because recycled rows keep their old state.
 */
package com.weltatix.jike.view.holder;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.data.ImageLoader2;
import com.weltatix.jike.model.bean.DailyObject;
import com.weltatix.jike.model.bean.MessageObject;
import com.weltatix.jike.model.bean.PictureUrls;
import com.weltatix.jike.util.ImageLoadUtils;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.library.widget.view.CropImageView;
import com.weltatix.jikelib.util.ScreenUtil;

public class DailyMessageViewHolder extends BaseViewHolder<DailyObject.DailyMessageObject> {
    /**
     * Five badge colors; bindData picks one by (index + 1) % 5, so consecutive rows cycle through
     * them.
     */
    public static final int[] indexColors = new int[]{
            Color.parseColor("#e84d38"),
            Color.parseColor("#f6a806"),
            Color.parseColor("#287ebb"),
            Color.parseColor("#39dd58"),
            Color.parseColor("#c034e3"),
    };
    @Nullable
    @Bind(R.id.lay_message_item_bg)
    public View mMask;
    @Nullable
    @Bind(R.id.index_bg)
    public View indexBg;
    @Nullable
    @Bind(R.id.tv_index_number)
    public TextView tvIndexNumber;
    @Nullable
    @Bind(R.id.iv_message_pic)
    public CropImageView ivMessagePic;
    @Nullable
    @Bind(R.id.tv_message_content)
    public TextView tvMessageContent;
    @Nullable
    @Bind(R.id.tv_message_comments)
    public TextView tvMessageComments;
    @Nullable
    @Bind(R.id.lay_message_title)
    public View layMessageTitle;
    @Nullable
    @Bind(R.id.tv_message_title)
    public TextView tvMessageTitle;
    @Nullable
    @Bind(R.id.iv_message_type)
    public ImageView ivMessageType;

    public DailyMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView() {
        // 设宽高比为16:9
        super.initView();
        // Width is the screen width less both list margins, and height is 9/16 of it, truncated: a
        // 1080 px screen with 16 px margins gives 1048 wide and 589 high. Requires iv_message_pic
        // in the layout, since the field is used unguarded here.
        float width = ScreenUtil.getScreenWidth() - itemView.getResources().getDimension(R.dimen.list_item_margin_left_right) * 2;
        int expectHeight = (int) (width * 9 / 16f);
        // Editing the existing layout params takes effect only once requestLayout runs.
        ivMessagePic.getLayoutParams().height = expectHeight;
        ivMessagePic.requestLayout();
    }

    @Override
    protected View getMask() {
        return mMask;
    }


    @Override
    public void bindData(final DailyObject.DailyMessageObject data, int index) {
        if (indexBg != null) {
            // Index 0 takes the second color and index 4 wraps to the first; a new oval drawable
            // is built on each bind, so rows never share one paint.
            int color = indexColors[(index + 1) % 5];
            ShapeDrawable drawable = new ShapeDrawable();
            drawable.setShape(new OvalShape());
            drawable.getPaint().setColor(color);
            ViewUtils.setBackground(indexBg, drawable);
        }

        if (tvIndexNumber != null) {
            // The shown number is one-based: index 0 displays 1.
            tvIndexNumber.setText(String.valueOf(index + 1));
        }

        if (ivMessagePic != null) {
            // Only the first picture entry is shown; its crop offsets are set before loading, and
            // the loader gets both the full and middle URLs plus a callback that marks that entry.
            // An empty list hides the view with GONE, so the row collapses.
            if (!data.pictureUrls.isEmpty()) {
                PictureUrls urls = data.pictureUrls.get(0);
                ivMessagePic.setVisibility(View.VISIBLE);
                ivMessagePic.setCropOffset(urls.cropperPosX, urls.cropperPosY);
                ImageLoader2.get().display(ivMessagePic, urls.picUrl, urls.middlePicUrl, () -> markLargePicShowed(urls));
            } else {
                ivMessagePic.setVisibility(View.GONE);
            }
        }

        if (tvMessageContent != null) {
            tvMessageContent.setText(data.getContent());
        }

        if (tvMessageComments != null) {
            // Null or empty comments hide the view; otherwise it is made visible again in case a
            // recycled row had hidden it.
            if (!TextUtils.isEmpty(data.getComments())) {
                tvMessageComments.setVisibility(View.VISIBLE);
                tvMessageComments.setText(data.getComments());
            } else {
                tvMessageComments.setVisibility(View.GONE);
            }
        }

        if (tvMessageTitle != null) {
            tvMessageTitle.setText(String.format("via %s", data.topic.getContent()));
        }

        if (ivMessageType != null) {
            MessageObject object = MessageObject.fromDailyMessage(data);
            // An icon URL wins over the built-in icons; without one, the source picks the link,
            // audio or video drawable, and any other source uses INVISIBLE so the icon keeps its
            // space.
            if (!TextUtils.isEmpty(object.getIconUrl())) {
                ImageLoadUtils.load(object.getIconUrl(), ivMessageType);
                ivMessageType.setVisibility(View.VISIBLE);
            } else {
                switch (object.getSource()) {
                    case LINK:
                        ivMessageType.setImageResource(R.drawable.ic_link);
                        ivMessageType.setVisibility(View.VISIBLE);
                        break;
                    case AUDIO:
                        ivMessageType.setImageResource(R.drawable.ic_audio);
                        ivMessageType.setVisibility(View.VISIBLE);
                        break;
                    case VIDEO:
                        ivMessageType.setImageResource(R.drawable.ic_video);
                        ivMessageType.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ivMessageType.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Sets the flag on the PictureUrls entry itself, so the change is seen by anyone holding that
     * data object.
     */
    static void markLargePicShowed(PictureUrls pictureUrls) {
        pictureUrls.isLargePicShowed = true;
    }
}
