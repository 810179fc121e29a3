/*
 * Holds an ordered list of MediaFile items with one current file and a title, identified by an id
 * compared ignoring case.
 */
package app.media4;

import com.weltatix.jike.library.data.client.TrackableItem;

import java.util.ArrayList;
import java.util.List;

public class MediaGroup extends TrackableItem {
    public MediaGroup() {
    }

    public MediaFile current;

    public String title;

    public String id;
    public List<MediaFile> items = new ArrayList<>();

    public MediaGroup(String id) {
        this.id = id;
    }


    public String getCurrentPath() {
        // Returns an empty string rather than null when no file is current.
        if (current == null) {
            return "";
        }
        return current.path;
    }

    @Override
    public boolean equals(Object obj) {
        // A null id equals nothing; otherwise only the ids are compared.
        if (obj instanceof MediaGroup && id != null) {
            MediaGroup mg = (MediaGroup) obj;
            return id.equalsIgnoreCase(mg.id);
        }
        return false;
    }
}
