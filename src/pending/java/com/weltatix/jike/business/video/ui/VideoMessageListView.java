/*
 * Message list for the video screen. Each page is requested from MessageApi with the activity's
 * message id, the page key and the extra params. Each item of the response is given a reference to
 * that message and the shared event bundle. After each load, the adapter's list is copied into
 * videoParam so the player receives the current list.
 */
package com.weltatix.jike.business.video.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.data.message.MessageListResponseDto;
import com.weltatix.jike.data.track.MessageRef;
import com.weltatix.jike.network.api.MessageApi;
import com.weltatix.jike.view.widget.MessageListView;

import io.reactivex.h_2;

import java.util.HashMap;
import java.util.Map;

class VideoMessageListView extends MessageListView<MessageDto, MessageListResponseDto> {

    final VideoListActivity activity;

    VideoMessageListView(VideoListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected h_2<MessageListResponseDto> requestPage(Object key) {
        return MessageApi.listVideoMessages(activity.message.id, key, activity.videoParam.extraParams)
                .c(response -> {
                    // One map per page, shared by every item of that page.
                    Map map = new HashMap<>();
                    map.put("ref_message", new MessageRef(activity.message.id));
                    h_2.a(response.data).d(messageDto -> {
                        messageDto.setEventMap(map);
                        messageDto.setEventBundle(activity.eventBundle);
                    });
                    return response;
                });
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Runs after every load, so videoParam always holds the latest list.
        activity.videoParam.setList(getAdapter().getDataList());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Uses VideoLayoutManager so that smooth scrolls take the activity's scrollDuration.
        return new VideoLayoutManager(this, activity);
    }

}
