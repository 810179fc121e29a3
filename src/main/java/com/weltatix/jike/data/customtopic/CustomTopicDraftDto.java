/*
 * A custom topic draft that adds server bot params, a lock flag and a square picture. Its identity
 * takes the bot part from botParams instead of the inherited botDtoList.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.message.PictureUrlsDto;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;

public class CustomTopicDraftDto extends CustomTopicCreatedDto {

    public List<BotParamsDto> botParams;

    public boolean locked;

    public PictureUrlsDto squarePicture;

    /**
     * Builds the bot part from botParams. Unlike the parent, it guards against a null list.
     */
    @Override
    String getBotParamId() {
        StringBuilder sb = new StringBuilder();
        // A draft without params contributes nothing, so jid still works.
        if (botParams == null) {
            return sb.toString();
        }
        Observable.fromIterable(botParams).subscribe(new Consumer<BotParamsDto>() {
            @Override
            public void accept(BotParamsDto botParamsDto) throws Exception {
                sb.append(botParamsDto.jid());
            }
        });
        return sb.toString();
    }
}
