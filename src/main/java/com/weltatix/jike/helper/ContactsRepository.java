/*
 * Reads the device contacts' phone numbers, each with its display name and sort key, into one
 * value that is emitted from an io thread once the Observable is subscribed.
 */
package com.weltatix.jike.helper;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.weltatix.jike.business.finduser.domain.ContactItem;
import com.weltatix.jike.data.finduser.ContactDto;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Written for this project from its caller (the older ContactsFragment): the phone's contacts with a number, read
 * from ContactsContract off the main thread.
 */
public final class ContactsRepository {

    private ContactsRepository() {
    }

    public static Observable<ContactItem> readContacts(Context context) {
        // Only the application context is captured, so the deferred query does not hold the
        // caller's activity.
        Context app = context.getApplicationContext();
        return Observable.fromCallable(() -> {
            List<ContactDto> contacts = new ArrayList<>();
            String[] columns = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY};
            // Indices 0, 1 and 2 below follow the order of columns, rows come sorted by sort key,
            // and any exception from the query reaches the subscriber's onError.
            try (Cursor cursor = app.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns,
                    null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY)) {
                // query may return null; try-with-resources skips a null resource, so this check
                // is the only guard needed before reading.
                while (cursor != null && cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    if (number != null) contacts.add(new ContactDto(number, cursor.getString(1), cursor.getString(2)));
                }
            }
            return new ContactItem(contacts);
        }).subscribeOn(Schedulers.io());
    }
}
