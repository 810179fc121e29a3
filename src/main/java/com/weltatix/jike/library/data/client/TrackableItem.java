/*
 * Base for feed data items that carry tracking state: page names, a page reference, read-track
 * info, analytics event properties and ad hoc tags. Identity comes from id(), which reads a field
 * named id by reflection, so subclasses that declare such a field get equality and hashing by its
 * value. Only the two page-name ints, readTrackInfo and eventProperties go into a Parcel, and the
 * last two are converted to JSON strings first. Subclasses here that override writeToParcel and
 * the Parcel constructor without calling super, such as DislikePayload, do not carry these fields.
 */
package com.weltatix.jike.library.data.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.analytics.AnalyticsEventSource;
import app.feed2.Identifiable;
import app.feed2.PageReference;
import app.feed2.ReadTrackInfoProvider;
import app.feed2.StableIdUtils;
import app.feed2.StableItem;
import app.paging.ParcelLike;
import app.paging.ParcelableHelper;
import org.joor.Reflect;
import org.joor.ReflectException;
import app.services.ServiceLocator;

public class TrackableItem extends com.weltatix.jike.data.client.ClientData implements StableItem, Identifiable, PageReference, ParcelLike,
        ReadTrackInfoProvider, AnalyticsEventSource {
    /**
     * Recreates an item through the Parcel constructor, which restores only the tracking fields.
     */
    public static final Parcelable.Creator<TrackableItem> CREATOR = new Parcelable.Creator<TrackableItem>() {
        @Override
        public TrackableItem createFromParcel(Parcel in) {
            return new TrackableItem(in);
        }

        @Override
        public TrackableItem[] newArray(int size) {
            return new TrackableItem[size];
        }
    };

    public transient Object extraTag;

    public boolean hasBottomDivider() {
        return true;
    }

    private transient String pageRefId;
    private transient String pageRefTypeValue;
    protected Object readTrackInfo;
    private transient Map<String, Object> eventProperties = new HashMap<>();
    /**
     * A random value assigned per instance at construction; it is not parcelled.
     */
    public transient int stableIdFallback = UUID.randomUUID().hashCode();
    public transient boolean tracked = false;

    private transient int currentPageNameValue;
    private transient int sourcePageNameValue;

    public final transient Map<String, Object> extraTagMap = new HashMap<>();

    @Override
    public int currentPageNameValue() {
        return currentPageNameValue;
    }

    @Override
    public int sourcePageNameValue() {
        return sourcePageNameValue;
    }

    /**
     * Both page names are set together; they are the values later returned by
     * currentPageNameValue() and sourcePageNameValue().
     */
    public void setPageNameValue(int currentPageNameValue, int sourcePageNameValue) {
        this.currentPageNameValue = currentPageNameValue;
        this.sourcePageNameValue = sourcePageNameValue;
    }

    @Override
    public String id() {
        // 先通过反射读取 id 字段，若 id 为空则以 hashCode 作为内存中的唯一标识
        Object id;
        try {
            id = Reflect.on(this).field("id").get();
        } catch (ReflectException e) {
            id = null;
        }
        // The fallback applies when no id field exists, when it holds null, or when its string
        // form is empty. It calls super.hashCode() rather than hashCode(), because this class's
        // hashCode() calls id() and would otherwise recurse.
        if (id == null) return String.valueOf(super.hashCode());
        String strId = String.valueOf(id);
        if (TextUtils.isEmpty(strId)) return String.valueOf(super.hashCode());
        return strId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Identifiable) {
            Identifiable anotherItem = (Identifiable) obj;
            // Any Identifiable with the same id string counts as equal, even if it is of a
            // different class.
            return id().equals(anotherItem.id());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Example: an id of "42" gives 17 * 31 = 527 plus "42".hashCode().
        return 17 * 31 + id().hashCode();
    }

    public void setPageRefValue(String refId, String refType) {
        this.pageRefId = refId;
        this.pageRefTypeValue = refType;
    }

    @Override
    public String getPageRefId() {
        return pageRefId;
    }

    @Override
    public String getPageRefTypeValue() {
        return pageRefTypeValue;
    }

    public void setReadTrackInfo(Object readTrackInfo) {
        this.readTrackInfo = readTrackInfo;
    }

    @Override
    public Object getReadTrackInfo() {
        return readTrackInfo;
    }

    public void setTag(String key, Object t) {
        // Tags are kept only in memory; the map is neither parcelled nor marked for serialization
        // output.
        extraTagMap.put(key, t);
    }

    public Object getTag(String key) {
        return extraTagMap.get(key);
    }

    public TrackableItem() {
    }

    protected TrackableItem(Parcel in) {
        // Fields are read in the same order writeToParcel writes them: source page, current page,
        // track JSON, then properties JSON.
        sourcePageNameValue = in.readInt();
        currentPageNameValue = in.readInt();

        String track = in.readString();
        if (track != null) {
            // A null string, written for a null field, is skipped and leaves the field at its
            // default.
            readTrackInfo = ServiceLocator.getJson().fromJson(track, Object.class);
        }
        String properties = in.readString();
        if (properties != null) {
            eventProperties = ServiceLocator.getJson().fromJson(properties, Map.class);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sourcePageNameValue);
        dest.writeInt(currentPageNameValue);
        // Null fields are written as null strings, which the Parcel constructor skips on read.
        dest.writeString(readTrackInfo == null ? null : ServiceLocator.getJson().toJson(readTrackInfo));
        dest.writeString(eventProperties != null ? ServiceLocator.getJson().toJson(eventProperties) : null);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public Map<String, Object> eventProperties() {
        // Replaces a null map with an empty one before returning it, so callers always get a map.
        if (eventProperties == null) eventProperties = new HashMap<>();
        return eventProperties;
    }

    @Override
    public void putEventProperty(String key, Object value) {
        eventProperties.put(key, value);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
