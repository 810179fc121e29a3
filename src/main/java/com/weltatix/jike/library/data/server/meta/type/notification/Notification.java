/*
 * Wraps one notification entry: an action item paired with an optional reference item, plus a
 * link, an update time and stop flags. Analytics properties, read tracking and page context are
 * drawn from or passed down to the two children. A null child is either replaced by an empty
 * string or skipped. Read id and read extra params come from the action item only when it is a
 * ReadItem; otherwise they fall back to "" and a new empty map.
 */
package com.weltatix.jike.library.data.server.meta.type.notification;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.HashMap;
import java.util.Map;

import app.feed2.ReadInfoUtils;
import app.feed2.ReadItem;
import app.feed2.StableIdUtils;

import app.util.Timestamp;

import app.paging.ParcelableHelper;

@Keep
public class Notification extends TypeNeo implements ReadItem {

    public String id;
    public ActionItem actionItem;
    public ReferenceItem referenceItem;
    public String linkUrl;
    public Timestamp updatedAt = Timestamp.unset();
    public String linkType = "";
    public boolean stoppable;
    public String stoppableDescription;
    public boolean stopped;

    /**
     * These five getters return "" when the owning child is null, so eventProperties never stores
     * null for a missing child; a present child with a null field still yields null.
     */
    private String getActionId() {
        return actionItem == null ? "" : actionItem.id;
    }

    private String getActionType() {
        return actionItem == null ? "" : actionItem.type();
    }

    private String getReferenceItemId() {
        return referenceItem == null ? "" : referenceItem.id;
    }

    private String getReferenceType() {
        return referenceItem == null ? "" : referenceItem.type();
    }

    private String getSourceType() {
        return actionItem == null ? "" : actionItem.sourceType;
    }

    @Override
    public Map<String, Object> eventProperties() {
        // Starts from the parent's map and adds six keys; for a notification with no
        // referenceItem, reference_id and reference_type are both "".
        Map<String, Object> map = super.eventProperties();
        map.put("extra_id", id());
        map.put("action_type", getActionType());
        map.put("reference_id", getReferenceItemId());
        map.put("reference_type", getReferenceType());
        map.put("action_id", getActionId());
        map.put("source_type", getSourceType());
        return map;
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        return actionItem instanceof ReadItem ? ((ReadItem) actionItem).getReadExtraParams() : new HashMap<>();
    }

    @Override
    public String getReadId() {
        return actionItem instanceof ReadItem ? ((ReadItem) actionItem).getReadId() : "";
    }

    public boolean hasLink() {
        // TextUtils.isEmpty is true for both null and "", so either one means there is no link.
        return !TextUtils.isEmpty(linkUrl);
    }

    public boolean isActionValid() {
        // Unlike the getters above, this dereferences actionItem without a null check, so callers
        // must only use it when an action item is present.
        return actionItem.isValid();
    }

    @Override
    public void setPageNameValue(int pageName, int pageNamePosition) {
        super.setPageNameValue(pageName, pageNamePosition);
        if (referenceItem != null) {
            referenceItem.setPageNameValue(pageName, pageNamePosition);
        }
        if (actionItem != null) {
            actionItem.setPageNameValue(pageName, pageNamePosition);
        }
    }

    @Override
    public void setPageRefValue(String pageRefId, String pageRefType) {
        super.setPageRefValue(pageRefId, pageRefType);
        if (referenceItem != null) {
            referenceItem.setPageRefValue(pageRefId, pageRefType);
        }
        if (actionItem != null) {
            actionItem.setPageRefValue(pageRefId, pageRefType);
        }
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
