/*
 * Lays out the first few item views as a centred stack of cards, adding them from the back card to
 * the front one. Each card further back is narrower and shorter, moved down and given less Z
 * elevation, so the stack shows card edges below the front card.
 */
package com.weltatix.jike.business.media.card.swip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义卡片布局管理器
 */
public class SwipeCardLayoutManager extends RecyclerView.i {

    @Override
    public RecyclerView.j a() {
        return new RecyclerView.j(RecyclerView.j.WRAP_CONTENT, RecyclerView.j.WRAP_CONTENT);
    }

    @Override
    public void c(RecyclerView.p recycler, RecyclerView.u state) {
        // The view count is capped at MAX_SHOW_COUNT, so endPosition is the smaller of the two
        // counts minus one; with no views the method returns after the first call.
        a(recycler);

        int itemCount = G();

        if (itemCount < 1) {
            return;
        }
        int endPosition;
        if (itemCount < SwipeCardConfig.MAX_SHOW_COUNT) {
            endPosition = itemCount - 1;
        } else {
            endPosition = SwipeCardConfig.MAX_SHOW_COUNT - 1;
        }

        // The loop runs from the back card to the front one, so position 0 is added last.
        for (int position = endPosition; position >= 0; --position) {
            View itemView = recycler.c(position);
            //添加itemView到RecyclerView中
            b(itemView);
            //测量itemView
            a_(itemView, 0, 0);

            //获取控件合适的位置
            int left = (D() - g(itemView)) / 2;
            // Half of each difference centres the card, and the right and bottom edges add the
            // measured sizes back.
            int top = (E() - h(itemView)) / 2;

            a(itemView, left, top, left + g(itemView), top + h(itemView));

            //将所有的children进行缩放和偏移操作
            if (position == 0) {
                // The front card keeps full size and no offset and takes the highest Z,
                // TRANS_Z_GAP times MAX_SHOW_COUNT minus one.
                itemView.setTranslationZ(SwipeCardConfig.TRANS_Z_GAP * (SwipeCardConfig.MAX_SHOW_COUNT - 1));
                itemView.setScaleX(1);
                itemView.setScaleY(1);
                itemView.setTranslationY(0);
            } else {
                //按位置计算缩放因子并设置缩放
                itemView.setScaleX(1 - SwipeCardConfig.SCALE_GAP * position);

                // Each step back loses one SCALE_GAP, moves down one TRANS_Y_GAP and loses one
                // TRANS_Z_GAP, e.g. with MAX_SHOW_COUNT 4, position 1 gets scale 1 - SCALE_GAP, Y
                // TRANS_Y_GAP and Z 2 × TRANS_Z_GAP.
                if (position < SwipeCardConfig.MAX_SHOW_COUNT - 1) {
                    itemView.setScaleY(1 - SwipeCardConfig.SCALE_GAP * position);

                    //设置子控件的Y偏移
                    itemView.setTranslationY(SwipeCardConfig.TRANS_Y_GAP * (position));
                    //设置Z轴方向的偏移，为了能显示正确的层叠效果
                    itemView.setTranslationZ(SwipeCardConfig.TRANS_Z_GAP * (SwipeCardConfig.MAX_SHOW_COUNT - 1 - position));

                } else {
                    //最后一张卡片的纵向缩放和偏移与前一张一致
                    itemView.setScaleY(1 - SwipeCardConfig.SCALE_GAP * (position - 1));

                    // Reached only when there are at least MAX_SHOW_COUNT views; the Z is also
                    // copied from the card in front, so with MAX_SHOW_COUNT 4, positions 2 and 3
                    // both get TRANS_Z_GAP and differ only in horizontal scale.
                    itemView.setTranslationY(SwipeCardConfig.TRANS_Y_GAP * (position - 1));
                    itemView.setTranslationZ(SwipeCardConfig.TRANS_Z_GAP * (SwipeCardConfig.MAX_SHOW_COUNT - 1 - (position - 1)));
                }
            }

        }
    }

}
