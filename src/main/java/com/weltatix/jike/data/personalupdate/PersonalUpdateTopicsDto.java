/*
 * Abstract base for updates that carry topics. It holds both full topic objects and their ids, and
 * appends both lists to the parent's parcel data.
 */
package com.weltatix.jike.data.personalupdate;

import android.os.Parcel;

import com.weltatix.jike.data.topic.TopicDto;

import java.util.ArrayList;
import java.util.List;

public abstract class PersonalUpdateTopicsDto extends PersonalUpdateDto {

    public List<TopicDto> topics = new ArrayList<>();
    public ArrayList<String> topicIds = new ArrayList<>();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.topics);
        // The topic list is written before the id list, and the constructor reads them back in
        // that same order.
        dest.writeStringList(this.topicIds);
    }

    public PersonalUpdateTopicsDto() {
    }

    protected PersonalUpdateTopicsDto(Parcel in) {
        super(in);
        // Replaces the default empty lists, so a list written as null comes back as null rather
        // than empty.
        this.topics = in.createTypedArrayList(TopicDto.CREATOR);
        this.topicIds = in.createStringArrayList();
    }

}
