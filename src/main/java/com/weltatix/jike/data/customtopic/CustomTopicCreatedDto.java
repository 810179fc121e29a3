/*
 * Collects the fields entered for a new custom topic together with its bots. jid concatenates
 * every field with the bot ids into one identity string, which changes whenever any input changes.
 * getBotParamId supplies the bot part, and CustomTopicDraftDto overrides it.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.base.BaseDto;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CustomTopicCreatedDto extends BaseDto {
    public String content;
    public String briefIntro;
    public String squarePictureKey;
    public String rectanglePictureKey;
    public boolean isAnonymous;

    /**
     * Starts empty. init appends to this list and does not replace it.
     */
    public List<BotDto> botDtoList = new ArrayList<>();

    /**
     * Copies scalars by assignment but appends the bots, so calling it twice on the same target
     * duplicates entries. A source with a null bot list throws.
     */
    public void init(CustomTopicCreatedDto customTopicCreatedDto) {
        this.content = customTopicCreatedDto.content;
        this.briefIntro = customTopicCreatedDto.briefIntro;
        this.squarePictureKey = customTopicCreatedDto.squarePictureKey;
        this.rectanglePictureKey = customTopicCreatedDto.rectanglePictureKey;
        this.isAnonymous = customTopicCreatedDto.isAnonymous;
        this.botDtoList.addAll(customTopicCreatedDto.botDtoList);
    }

    /**
     * Null fields appear as "null": content "a" with everything else unset and no bots gives
     * "anullnullnullfalse".
     */
    @Override
    public String jid() {
        StringBuilder sb = new StringBuilder();
        sb.append(content).append(briefIntro).append(squarePictureKey).append(rectanglePictureKey)
                .append(isAnonymous).append(getBotParamId());
        return sb.toString();
    }

    /**
     * Package-private so that the draft subclass can replace which list feeds the identity.
     */
    String getBotParamId() {
        StringBuilder sb = new StringBuilder();
        // fromIterable with no scheduler emits synchronously, so sb is complete before the return.
        Observable.fromIterable(botDtoList).subscribe(new Consumer<BotDto>() {
            @Override
            public void accept(BotDto botDto) throws Exception {
                sb.append(botDto.jid());
            }
        });
        return sb.toString();
    }

}
