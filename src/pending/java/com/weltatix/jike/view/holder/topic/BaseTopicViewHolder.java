/*
 * Base row for a topic list that binds the content text. At setup it either wires the whole row to
 * open the bound topic or makes the row swallow every touch. Subclasses choose between the two by
 * overriding isItemClickEnabled, and they add their own views on top.
 */
package com.weltatix.jike.view.holder.topic;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.c.a.b.a_2;
import com.weltatix.jike.R;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.common.EmptySubscriber;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.bean.TopicBean;
import com.weltatix.jike.view.holder.JikeViewHolder;

public class BaseTopicViewHolder extends JikeViewHolder<TopicBean> {

    @BindView(R.id.tv_topic_content)
    public TextView tvTopicContent;
    @BindView(R.id.iv_topic_pic)
    public ImageView ivTopicPic;

    public BaseTopicViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initView() {
        super.initView();
        //激活 topic 的点击
        if (isItemClickEnabled()) {
            // The chain on itemView checks isItemNonNull before Router.openTopic is called with
            // the item bound at tap time.
            a_2.c(itemView)
                  .b(o -> isItemNonNull())
                  .b(o -> Router.openTopic(itemView.getContext(), getItem()))
                  .b(new EmptySubscriber());
        } else {
            itemView.setOnTouchListener(BaseTopicViewHolder::consumeTouch);
        }
    }

    /**
     * Returns true for every event, so the row consumes all touches and no click handler on it
     * ever runs.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void updateView(TopicBean item, int position) {
        tvTopicContent.setText(item.getContent());
    }

    /**
     * Consulted only in initView, so its answer is fixed once setup has run and later changes have
     * no effect.
     */
    protected boolean isItemClickEnabled() {
        return true;
    }
}
