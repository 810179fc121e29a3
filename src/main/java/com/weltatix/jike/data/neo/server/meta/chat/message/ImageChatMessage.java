package com.weltatix.jike.data.neo.server.meta.chat.message;

import app.services.ServiceLocator;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.Picture;

import java.util.Map;

import org.json.JSONObject;

@Keep
public class ImageChatMessage extends RichChatMessage {

    public float progress;
    public Picture localPic;

    /**
     * Requires a non-null payload. A Map value is parsed once and stored back as a Picture, so
     * later calls skip the JSON round trip. Failure returns a new empty Picture, not null and not
     * cached.
     */
    public Picture getPicture() {
        Object obj = payload.get("picture");
        if (obj instanceof Picture) {
            return (Picture) obj;
        }
        if (obj instanceof Map) {
            Picture pic = ServiceLocator.getJson().fromJson(new JSONObject((Map) obj).toString(), Picture.class);

            if (pic != null) {
                payload.put("picture", pic);
                return pic;
            }
        }
        return new Picture();
    }

    /** The picture to show: the local file while it is the user's own, else the server's (its callers: the chat's picture row). */
    public Picture getUsablePicture() {
        return isLocalPicture() ? localPic : getPicture();
    }

    public boolean isLocalPicture() {
        return localPic != null;
    }
}
