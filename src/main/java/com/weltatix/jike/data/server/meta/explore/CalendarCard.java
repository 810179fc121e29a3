/*
 * Models a calendar card with a date, greetings, a fortune text and featured content, and can be
 * passed between Android components as a Parcelable. fallback builds a complete card from local
 * values without any server data. The parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.weltatix.jike.data.server.meta.explore;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.util.DateUtils2;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

@Keep
public class CalendarCard extends TypeNeo {

    public String date;

    public Greeting greetings;

    public String fortune;

    public FeaturedContent featuredContent;

    public CalendarCard() {
    }

    /**
     * The date is the current time formatted as yyyy-MM-dd, and the fortune and story texts are
     * fixed literals. Both greeting lines are empty strings rather than null, so readers get blank
     * text instead of a null.
     */
    public static CalendarCard fallback() {
        CalendarCard calendarCard = new CalendarCard();
        calendarCard.date = DateUtils2.format(System.currentTimeMillis(), "yyyy-MM-dd");
        calendarCard.fortune = "宜开心";
        FeaturedContent story = new FeaturedContent();
        Greeting greeting = new Greeting();
        story.text = "欢迎来到即刻";
        greeting.firstLine = "";
        greeting.secondLine = "";
        calendarCard.featuredContent = story;
        calendarCard.greetings = greeting;
        return calendarCard;
    }

    /**
     * Reads the fields after the superclass part, in exactly the order writeToParcel writes them:
     * date, fortune, featuredContent, greetings. Changing only one side would misread the parcel.
     */
    protected CalendarCard(Parcel in) {
        super(in);
        date = in.readString();
        fortune = in.readString();
        featuredContent = in.readParcelable(FeaturedContent.class.getClassLoader());
        greetings = in.readParcelable(Greeting.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(date);
        dest.writeString(fortune);
        dest.writeParcelable(featuredContent, flags);
        dest.writeParcelable(greetings, flags);
    }

    public static final Parcelable.Creator<CalendarCard> CREATOR = new Parcelable.Creator<CalendarCard>() {
        @Override
        public CalendarCard createFromParcel(Parcel source) {
            return new CalendarCard(source);
        }

        @Override
        public CalendarCard[] newArray(int size) {
            return new CalendarCard[size];
        }
    };
}
