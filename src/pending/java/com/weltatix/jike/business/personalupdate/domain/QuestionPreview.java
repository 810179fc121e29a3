/*
 * Holds a question preview's title, text, picture list and topic, and carries them across a
 * Parcel: writeToParcel and the Parcel constructor handle the four fields in the same order, and
 * CREATOR rebuilds instances from that stream. Changing one side without the other would shift
 * every later field.
 */
package com.weltatix.jike.business.personalupdate.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.Identifiable;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

import java.util.ArrayList;

@Keep
public class QuestionPreview implements Identifiable {

    public String title;
    public String content;
    /**
     * Starts as an empty list for new instances; a Parcel read replaces it with
     * createStringArrayList, which yields null if null was written.
     */
    public ArrayList<String> pics = new ArrayList<>();
    public Topic topic;

    public QuestionPreview() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeStringList(this.pics);
        dest.writeParcelable(this.topic, flags);
    }

    protected QuestionPreview(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.pics = in.createStringArrayList();
        this.topic = in.readParcelable(Topic.class.getClassLoader());
    }

    public static final Parcelable.Creator<QuestionPreview> CREATOR = new Parcelable.Creator<QuestionPreview>() {
        @Override
        public QuestionPreview createFromParcel(Parcel source) {
            return new QuestionPreview(source);
        }

        @Override
        public QuestionPreview[] newArray(int size) {
            return new QuestionPreview[size];
        }
    };
}
