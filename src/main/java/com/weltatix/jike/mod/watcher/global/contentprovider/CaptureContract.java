package com.weltatix.jike.mod.watcher.global.contentprovider;

import android.content.ContentUris;
import android.net.Uri;

/**
 * The capture provider's URIs: one table URI each for the HTTP captures, the events and the status
 * rows, under the authority that the manifest gives the provider.
 */
public final class CaptureContract {

    private CaptureContract() {
    }

    public static void setAuthority(String authority) {
        Uri base = Uri.parse("content://" + authority);
        Http.CONTENT_URI = Uri.withAppendedPath(base, "http");
        Event.CONTENT_URI = Uri.withAppendedPath(base, "event");
        Status.CONTENT_URI = Uri.withAppendedPath(base, "status");
    }

    public static final class Http {
        public static Uri CONTENT_URI;

        public static Uri buildUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }

    public static final class Event {
        public static Uri CONTENT_URI;

        public static Uri buildUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }

    public static final class Status {
        public static Uri CONTENT_URI;

        public static Uri buildUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }
}
