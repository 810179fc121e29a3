/*
 * Serves two SQLite tables, http and event, through a content provider whose authority comes from
 * its ProviderInfo. attachInfo registers both the table form and the table/<id> form of each path
 * and hands the authority to CaptureContract. query, insert, delete and update map the matched
 * code to a table name and run the matching SQLiteDatabase call on CaptureDbHelper's database. An
 * item URI becomes an _id condition, and a write that changes rows notifies observers of the URI
 * it was given.
 */
package com.weltatix.jike.jwatcher.global.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Locale;

public class CaptureProvider extends ContentProvider {

    private CaptureDbHelper dbHelper;

    /**
     * Static and filled in attachInfo; code 0 means the http table and 1 the event table, for both
     * the bare and the item path.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        dbHelper = new CaptureDbHelper(getContext());
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // The authority is read from the ProviderInfo, so the URIs can only be registered here and
        // not in a static initializer.
        super.attachInfo(context, info);
        // init capture contract
        CaptureContract.init(info.authority);

        uriMatcher.addURI(info.authority, "http", 0);
        // The * wildcard matches one path segment, so http/42 gets the same code as http; the
        // handlers tell them apart by segment count.
        uriMatcher.addURI(info.authority, String.format(Locale.CHINA, "%s/*", "http"), 0);

        uriMatcher.addURI(info.authority, "event", 1);
        uriMatcher.addURI(info.authority, String.format(Locale.CHINA, "%s/*", "event"), 1);
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Uri notificationUri;
        String tabName;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The "table/<id>" form further narrows the rows selection gives to that row.
        selection = itemSelection(uri, selection);
        selectionArgs = itemSelectionArgs(uri, selectionArgs);
        switch (uriMatcher.match(uri)) {
            case 0:
                notificationUri = CaptureContract.Http.uri;
                tabName = "http";
                break;
            case 1:
                notificationUri = CaptureContract.Event.uri;
                tabName = "event";
                break;
            default:
                // An unknown path throws instead of returning an empty cursor.
                throw new RuntimeException("Can't match capture provider uri");
        }
        Cursor cursor = db.query(tabName, projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to the table's contract URI, so a change notified on that URI or an item
        // URI under it lets observers of the cursor re-query.
        cursor.setNotificationUri(getContext().getContentResolver(), notificationUri);
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        Uri contentUri = null;
        String tabName;
        long id;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 0:
                tabName = "http";
                id = db.insert(tabName, null, values);
                // SQLiteDatabase.insert returns -1 on failure, and then nothing is notified and
                // null is returned; on success the result is the new row's item URI.
                if (id > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                    contentUri = CaptureContract.Http.buildUri(id);
                }
                break;
            case 1:
                tabName = "event";
                id = db.insert(tabName, null, values);
                if (id > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                    contentUri = CaptureContract.Event.buildUri(id);
                }
                break;
            default:
                throw new RuntimeException("Can't match capture provider uri");
        }
        return contentUri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        String tabName;
        int count;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The "table/<id>" form further limits the delete to that row.
        selection = itemSelection(uri, selection);
        selectionArgs = itemSelectionArgs(uri, selectionArgs);
        switch (uriMatcher.match(uri)) {
            case 0:
                tabName = "http";
                count = db.delete(tabName, selection, selectionArgs);
                break;
            case 1:
                tabName = "event";
                count = db.delete(tabName, selection, selectionArgs);
                break;
            default:
                throw new RuntimeException("Can't match capture provider uri");
        }
        // Observers hear about a delete only when at least one row went away.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        String tabName;
        int count;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 0:
                tabName = "http";
                // The row id is read from the second path segment, so update expects the item form
                // such as http/42, and that id alone picks the row.
                count = db.update(tabName, values, "_id = ?", new String[]{uri.getPathSegments().get(1)});
                break;
            case 1:
                tabName = "event";
                count = db.update(tabName, values, "_id = ?", new String[]{uri.getPathSegments().get(1)});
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
        if (uri.getPathSegments().size() < 2) return selection;
        // The caller's clause goes in parentheses so an OR inside it can't escape the _id
        // condition: method = ? becomes _id = ? AND (method = ?).
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] itemSelectionArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) return selectionArgs;
        // A null argument array is treated as empty, so http/42 with no arguments yields just the
        // single argument 42.
        String[] args = selectionArgs == null ? new String[0] : selectionArgs;
        String[] merged = new String[args.length + 1];
        merged[0] = uri.getPathSegments().get(1);
        System.arraycopy(args, 0, merged, 1, args.length);
        return merged;
    }
}
