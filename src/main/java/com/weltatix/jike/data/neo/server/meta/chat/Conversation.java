/*
 * Models a chat conversation, including the special pokes entrance entry, and moves it between
 * components as a Parcelable. compareTo orders conversations by updatedAt. id() gives the pokes
 * entrance a fixed id and every other conversation its user's username. The Parcel constructor
 * lets ClientData read its part first, then reads this class's fields in exactly the order
 * writeToParcel writes them, so a new field must go into both methods at the same position.
 */
package com.weltatix.jike.data.neo.server.meta.chat;

import android.os.Parcel;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import app.util.Timestamp;
import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.server.meta.Picture;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class Conversation extends ClientData implements Comparable<Conversation> {
    /**
     * When a conversation's type equals this value it is the pokes entrance, and id() returns this
     * string instead of a username.
     */
    public static final String POKES_ENTRANCE = "pokes";

    public String id;
    public String name;
    public String description;
    public Picture picture;
    /**
     * Starts at creation time; the Parcel constructor replaces it with the stored value.
     */
    public Timestamp updatedAt = Timestamp.now();
    public int unreadCount;
    public Map<String, String> statusMap = new ArrayMap<>();
    public User user;
    public String type;
    /** A group chat's introduction, and the account's membership in it ("OWNER" may edit the introduction). */
    public String intro;
    public String membership;
    /** The topic a group chat belongs to, if any (business/chat/ui CreateGroupChatActivity opens it once the chat is created). */
    public Topic topic;
    /** A group chat's member count, and whether the account muted it (business/chat/ui GroupChatDetailActivity). */
    public int membersCount;
    public boolean silent;
    /** Some of a group chat's members, whose avatars make its avatar when it has no picture (business/chat/ui/widget GroupChatAvatarView). */
    public List<com.weltatix.jike.library.data.server.meta.user.User> members = new ArrayList<>();
    /** Whether the server has the conversation (one read from the server has; one the app made for a new chat has not). */
    public transient boolean synced = true;
    public static final String STATUS_CHAT = "chat";
    public static final String STATUS_POKE = "poke";
    public static final String STATUS_UNKNOWN = "unknown";

    public Conversation() {
    }

    public String getUnReadCountStr() {
        // Caps the shown count at 99, so 5 gives "5" and 150 gives "99".
        return String.valueOf(Math.min(99, unreadCount));
    }

    public boolean hasNewMessage() {
        return unreadCount > 0;
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isPokesEntrance() {
        return TextUtils.equals(type, POKES_ENTRANCE);
    }

    public void clearUnread() {
        unreadCount = 0;
    }

    @Override
    public int compareTo(@NonNull Conversation another) {
        // Compares only update times through Timestamp's ordering, so two conversations updated at
        // the same moment compare as equal even when their ids differ.
        return updatedAt.compareTo(another.updatedAt);
    }

    @Override
    public String id() {
        // The pokes entrance is checked first, so user is read only for the other conversations,
        // which need a non-null user.
        return isPokesEntrance() ? POKES_ENTRANCE : user.username;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ClientData's fields go first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);

        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeParcelable(this.picture, flags);
        dest.writeParcelable(this.updatedAt, flags);
        dest.writeInt(this.unreadCount);
        // The map is written as its size followed by key and value pairs, which the Parcel
        // constructor reads back into a new ArrayMap of that size.
        dest.writeInt(this.statusMap.size());
        for (Map.Entry<String, String> entry : this.statusMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.type);
        dest.writeString(this.intro);
        dest.writeString(this.membership);
        dest.writeParcelable(this.topic, flags);
        dest.writeInt(this.membersCount);
        // silent is sent as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.silent ? (byte) 1 : (byte) 0);
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.members);
    }

    protected Conversation(Parcel in) {
        // Field initializers run after super(in) and before the reads below, and those reads
        // overwrite every initialized field except synced. Because synced is not written, every
        // conversation read from a parcel has synced true.
        super(in);

        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.picture = in.readParcelable(Picture.class.getClassLoader());
        this.updatedAt = in.readParcelable(Timestamp.class.getClassLoader());
        this.unreadCount = in.readInt();
        int statusMapSize = in.readInt();
        this.statusMap = new ArrayMap<>(statusMapSize);
        for (int i = 0; i < statusMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.statusMap.put(key, value);
        }
        this.user = in.readParcelable(User.class.getClassLoader());
        this.type = in.readString();
        this.intro = in.readString();
        this.membership = in.readString();
        this.topic = in.readParcelable(Topic.class.getClassLoader());
        this.membersCount = in.readInt();
        this.silent = in.readByte() != 0;
        this.members = in.createTypedArrayList(com.weltatix.jike.library.data.server.meta.user.User.CREATOR);
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        public Conversation createFromParcel(Parcel source) {
            return new Conversation(source);
        }

        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
