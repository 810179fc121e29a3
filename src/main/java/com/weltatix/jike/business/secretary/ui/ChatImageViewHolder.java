/*
 * Shows one image message in the chat list: on the right, with a progress view, when ChatStore
 * says the chat is the current user's own, and on the left otherwise. bindData picks the side,
 * sizes the ImageView from the stored picture dimensions and loads chat.text with Glide. When
 * those dimensions are missing, the first loaded image supplies them and the chat is saved back
 * through ChatStore, so later binds size correctly. setupViews wires both image views to open the
 * picture viewer with a transition that starts from the tapped view's screen bounds.
 */
package com.weltatix.jike.business.secretary.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.weltatix.jike.R;
import com.weltatix.jike.business.picture.option.PictureOption;
import com.weltatix.jike.business.secretary.data.ChatStore;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ScreenUtils;
import app.util.KeyboardUtils;
import com.weltatix.jike.data.server.meta.secretary.Chat;
import app.image.RequestListenerAdapter;
import com.weltatix.jike.glide.request.GlideApp;
import com.weltatix.jike.global.Navigator;

import java.util.Collections;

public class ChatImageViewHolder extends ChatViewHolder {
    @BindView(R.id.lay_left)
    View layLeft;
    /**
     * Only one of layLeft and layRight is visible at a time; bindData toggles both on every bind.
     */
    @BindView(R.id.lay_right)
    View layRight;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Shown only while chat.status is 2, and only on the right side.
     */
    @BindView(R.id.pb_right)
    View pbRight;

    public ChatImageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Shared by both image views. It returns early when no item is bound or when the adapter
        // position is negative, which RecyclerView reports while the row is not in the adapter.
        View.OnClickListener onClick = v -> {
            if (!hasItem()) {
                return;
            }
            // The keyboard is hidden before the picture viewer opens.
            KeyboardUtils.hideSoftInput(v);

            int position = getItemPosition();
            if (position < 0) {
                return;
            }
            Chat chat = getItem();

            // Rebind with the item's current index in the host
            bindData(chat, getHost().indexOf(chat));

            // The tapped view's screen position gives the viewer's start rectangle; e.g. a 300x200
            // view at (40, 900) yields Rect(40, 900, 340, 1100).
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            PictureOption b = new PictureOption(0, Collections.singletonList(chat.getPictureUrl()), Collections.singletonList(new Rect(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight())));
            b.enableTransition(v);
            Navigator.startPicture(v.getContext(), b);
        };
        ivLeft.setOnClickListener(onClick);
        ivRight.setOnClickListener(onClick);
    }

    @Override
    public void bindData(Chat chat, int position) {
        ImageView iv;
        if (ChatStore.getInstance().isSelf(chat)) {
            layLeft.setVisibility(View.GONE);
            layRight.setVisibility(View.VISIBLE);
            pbRight.setVisibility(chat.status == 2 ? View.VISIBLE : View.GONE);
            iv = ivRight;
        } else {
            layLeft.setVisibility(View.VISIBLE);
            layRight.setVisibility(View.GONE);
            iv = ivLeft;
        }

        // The longer side is fixed to a third of the screen width, and the other side follows the
        // aspect ratio. E.g. on a 1080 screen viewSize is 360, and a 1600x900 picture has ar ≈
        // 1.78, giving w=360 and h=202. A square picture falls to the else branch and gives
        // 360x360. With no dimensions, a 0.5625 portrait box of 202x360 is used.
        int viewSize = ScreenUtils.getScreenWidth() / 3;
        int h, w;
        if (chat.picWidth == 0 || chat.picHeight == 0) {
            w = (int) (viewSize * 0.5625f);
            h = viewSize;
        } else {
            float ar = chat.picWidth / (float) chat.picHeight;
            if (ar > 1) {
                w = viewSize;
                h = (int) (w / ar);
            } else {
                h = viewSize;
                w = (int) (h * ar);
            }
        }
        iv.getLayoutParams().width = w;
        iv.getLayoutParams().height = h;
        GlideApp.with(iv.getContext())
                .load(chat.text)
                .centerCrop()
                .placeholder(R.color.image_placeholder)
                .listener(new RequestListenerAdapter<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A load only records and saves the intrinsic size for a chat that lacks
                        // dimensions, so later binds take the aspect-ratio branch above.
                        if (chat.picWidth == 0 || chat.picHeight == 0) {
                            chat.picWidth = resource.getIntrinsicWidth();
                            chat.picHeight = resource.getIntrinsicHeight();
                            ChatStore.getInstance().save(chat);
                        }
                        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                    }
                })
                .into(iv);
    }
}
