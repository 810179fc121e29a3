/*
 * Abstract content provider that answers every query, insert, delete, update and type request with
 * nothing: null for cursors, URIs and MIME types, and zero for affected-row counts.
 */
package io.belvinor.android.push.core

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * onCreate is still abstract here, so each subclass must implement it; a subclass gets a provider
 * that stores and serves no data unless it overrides these methods.
 */
abstract class BaseProvider : ContentProvider() {

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0

    override fun getType(uri: Uri): String? = null
}
