/*
 * Holds an answer's rich text as ordered blocks plus a map of keyed entities, and derives from
 * them a plain-text preview and a list of pictures. The preview walks the blocks and skips any
 * block that carries entity ranges, while the picture list reads only the map. reset empties both
 * collections so the object can be filled again. The parcel carries the map as a count followed by
 * key and entity pairs, and then the block list.
 */
package com.weltatix.jike.data.neo.server.meta.answer;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.weltatix.jike.data.neo.server.meta.Picture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class AnswerRichText implements Parcelable {
    public Map<String, AnswerEntity> entityMap = new HashMap<>();
    public List<AnswerBlock> blocks = new ArrayList<>();

    public String getSimplifyContent() {
        StringBuilder sb = new StringBuilder();
        final int blockSize = blocks.size();
        // Needs at least one block. When the last block carries ranges, the newline is dropped
        // after index blockSize-2 instead of blockSize-1. For example, blocks "", "Hello",
        // picture, "World", picture give a cut index of 3 and the result "Hello\nWorld".
        final boolean isLastEntity = blocks.get(blocks.size() - 1).entityRanges.size() != 0;

        boolean atBeginning = true;
        for (int index = 0; index < blocks.size(); index++) {
            AnswerBlock ab = blocks.get(index);
            if (ab.entityRanges.size() != 0) {
                // 图片
                continue;
            }
            String text = ab.text;
            // Empty texts are skipped only before the first non-empty one; later empty blocks
            // still add a newline, which keeps blank lines inside the content.
            if (TextUtils.isEmpty(text) && atBeginning) continue;
            atBeginning = false;
            sb.append(text);
            if (index != (blockSize + (isLastEntity ? -2 : -1))) {
                sb.append("\n");
            }
        }
        // trim removes any newline left at the end, for example when the last two blocks both
        // carry ranges.
        return sb.toString().trim();
    }

    public List<Picture> getPictures() {
        List<Picture> pictures = new ArrayList<>();
        // Pictures come out in HashMap order, not block order, and every entity is included
        // whatever its type.
        for (AnswerEntity entity : entityMap.values()
                ) {
            pictures.add(entity.data.pictureUrl);
        }
        return pictures;
    }

    public void reset() {
        entityMap.clear();
        blocks.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.entityMap.size());
        for (Map.Entry<String, AnswerEntity> entry : this.entityMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeList(this.blocks);
    }

    public AnswerRichText() {
    }

    protected AnswerRichText(Parcel in) {
        int entityMapSize = in.readInt();
        this.entityMap = new HashMap<String, AnswerEntity>(entityMapSize);
        for (int i = 0; i < entityMapSize; i++) {
            String key = in.readString();
            AnswerEntity value = in.readParcelable(AnswerEntity.class.getClassLoader());
            this.entityMap.put(key, value);
        }
        this.blocks = new ArrayList<>();
        in.readList(this.blocks, AnswerBlock.class.getClassLoader());
    }

    public static final Creator<AnswerRichText> CREATOR = new Creator<AnswerRichText>() {
        public AnswerRichText createFromParcel(Parcel source) {
            return new AnswerRichText(source);
        }

        public AnswerRichText[] newArray(int size) {
            return new AnswerRichText[size];
        }
    };
}
