/*
 * A banner item with a name, URL, banner type, related topic ids, two timestamps and a picture.
 * isActive starts true, and the list and timestamps start non-null. needAnim, tracked and
 * readMarked are transient, so serializers that honor the keyword skip them. Read-tracking ids
 * come from handing this object to ReadableUtils.
 */
package com.weltatix.jike.data.neo.server.meta.type.banner;

import android.support.annotation.Keep;

import app.util.Timestamp;
import com.weltatix.jike.data.neo.client.contract.Readable;
import com.weltatix.jike.data.neo.client.contract.ReadableUtils;
import com.weltatix.jike.data.neo.server.meta.Picture;
import com.weltatix.jike.data.neo.server.meta.type.TypeNeo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class Banner extends TypeNeo implements Readable{

    public String id;
    public String name;
    public String url;
    public String bannerType;
    public boolean isActive = true;
    public List<String> topicIds = new ArrayList<>();
    public Timestamp createdAt = Timestamp.unset();
    public Timestamp postedAt = Timestamp.unset();
    public Picture picture;

    public transient boolean needAnim;
    public transient boolean tracked;
    public transient boolean readMarked;

		@Override
		public Map getReadExtraParams() {
				return ReadableUtils.readExtraParams(this);
		}

		@Override
		public String getReadId() {
				return ReadableUtils.readId(this);
		}

		@Override
		public String getReadType() {
				return ReadableUtils.readType(this);
		}
}
