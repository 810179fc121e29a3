/*
 * Exposes three SQLite tables (http, event and status) through a content provider whose URIs are
 * registered from the manifest authority when the provider is attached. Each of query, insert,
 * delete and update maps the URI to a table through the shared static matcher and runs the
 * matching SQLiteDatabase call on the CaptureDbHelper created in onCreate. When rows change,
 * observers are notified. Item URIs carry a row id as their second path segment. Query and delete
 * fold that id into the selection through itemSelection and itemSelectionArgs, while update reads
 * it directly.
 */
package com.weltatix.jike.mod.watcher.global.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Locale;

/**
 * 抓包提供者
 */
public class CaptureProvider extends ContentProvider {

    /**
     * Shared by every instance and filled only in attachInfo, so until attach has run, every URI
     * falls to the default branch and throws.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * A table URI and its child URI map to the same code, so the code alone does not tell a list
     * request from an item request; the segment count does.
     */
    private static final int HTTP = 0;
    private static final int EVENT = 1;
    private static final int STATUS = 2;

    private CaptureDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new CaptureDbHelper(getContext());
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // Hands the authority to CaptureContract; the matcher entries below are keyed on the same
        // authority string.
        CaptureContract.setAuthority(info.authority);

        uriMatcher.addURI(info.authority, "http", HTTP);
        // The * wildcard matches any single segment, so http/42 and http/abc both match HTTP, and
        // that segment is used as the _id argument as given.
        uriMatcher.addURI(info.authority, String.format(Locale.CHINA, "%s/*", "http"), HTTP);

        uriMatcher.addURI(info.authority, "event", EVENT);
        uriMatcher.addURI(info.authority, String.format(Locale.CHINA, "%s/*", "event"), EVENT);

        uriMatcher.addURI(info.authority, "status", STATUS);
        uriMatcher.addURI(info.authority, String.format(Locale.CHINA, "%s/*", "status"), STATUS);
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String table;
        Uri contentUri;
        // A child URI such as http/42 further narrows the rows selection gives to row 42.
        selection = itemSelection(uri, selection);
        selectionArgs = itemSelectionArgs(uri, selectionArgs);
        // An unmatched URI throws RuntimeException after the selection has been rewritten, before
        // any query runs.
        switch (uriMatcher.match(uri)) {
            case HTTP:
                table = "http";
                contentUri = CaptureContract.Http.CONTENT_URI;
                break;
            case EVENT:
                table = "event";
                contentUri = CaptureContract.Event.CONTENT_URI;
                break;
            case STATUS:
                table = "status";
                contentUri = CaptureContract.Status.CONTENT_URI;
                break;
            default:
                throw new RuntimeException("Can't match capture provider uri");
        }

        Cursor cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        // Registers for change notices on the table's contract URI rather than on the URI that was
        // queried.
        cursor.setNotificationUri(getContext().getContentResolver(), contentUri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case HTTP:
                // SQLiteDatabase.insert returns -1 on failure, so the rowId > 0 check leaves
                // result null and sends no notification when the insert fails.
                long rowId = db.insert("http", null, values);
                if (rowId > 0) {
                    // Notifies on the URI the caller passed, then returns the contract's item URI
                    // for the new row, e.g. row 7 for an insert that created row 7.
                    getContext().getContentResolver().notifyChange(uri, null);
                    result = CaptureContract.Http.buildUri(rowId);
                }
                break;
            case EVENT:
                rowId = db.insert("event", null, values);
                if (rowId > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                    result = CaptureContract.Event.buildUri(rowId);
                }
                break;
            case STATUS:
                rowId = db.insert("status", null, values);
                if (rowId > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                    result = CaptureContract.Status.buildUri(rowId);
                }
                break;
            default:
                throw new RuntimeException("Can't match capture provider uri");
        }
        return result;
    }

    /**
     * Deletes by selection, and an item URI such as http/42 further limits the delete to row 42.
     * Notifies only when rows were removed.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        selection = itemSelection(uri, selection);
        selectionArgs = itemSelectionArgs(uri, selectionArgs);
        switch (uriMatcher.match(uri)) {
            case HTTP:
                count = db.delete("http", selection, selectionArgs);
                break;
            case EVENT:
                count = db.delete("event", selection, selectionArgs);
                break;
            case STATUS:
                count = db.delete("status", selection, selectionArgs);
                break;
            default:
                throw new RuntimeException("Can't match capture provider uri");
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        // The row to change is taken from the second path segment, e.g. http/42 updates row 42
        // only, and a notification follows only when a row matched.
        switch (uriMatcher.match(uri)) {
            case HTTP:
                count = db.update("http", values, "_id = ?", new String[]{uri.getPathSegments().get(1)});
                break;
            case EVENT:
                count = db.update("event", values, "_id = ?", new String[]{uri.getPathSegments().get(1)});
                break;
            case STATUS:
                count = db.update("status", values, "_id = ?", new String[]{uri.getPathSegments().get(1)});
                break;
            default:
                throw new RuntimeException("Can't match capture provider uri");
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * An item URI such as http/42 narrows the selection to row 42: "_id = ?" comes first, and
     * itemSelectionArgs puts the row id before the caller's arguments.
     */
    private static String itemSelection(Uri uri, String selection) {
        // With fewer than two segments the URI names a whole table, and the caller's selection
        // passes through unchanged, null included.
        if (uri.getPathSegments().size() < 2) return selection;
        // The parentheses keep an OR in the caller's selection from escaping the id condition:
        // "a=1 OR b=2" becomes "_id = ? AND (a=1 OR b=2)".
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] itemSelectionArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) return selectionArgs;
        // A null argument array is treated as empty, so http/42 with no args yields {"42"}, and
        // with {"x"} it yields {"42", "x"}, matching the placeholder order built by itemSelection.
        String[] args = selectionArgs == null ? new String[0] : selectionArgs;
        String[] merged = new String[args.length + 1];
        merged[0] = uri.getPathSegments().get(1);
        System.arraycopy(args, 0, merged, 1, args.length);
        return merged;
    }
}
