/*
 * Registers itself under the contacts authority so that address-book queries read the entries a
 * test supplies. Every query ignores its URI, projection, selection and sort order and returns all
 * entries under a number column and a display-name column. The write methods change nothing.
 */
package com.fenlaria.sport.receiver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/** The phone's address book (the contacts provider), holding the numbers and names a test puts in. */
public class PhoneContacts extends ContentProvider {

    /**
     * Empty until with sets it, so a query before then gets a cursor with no rows.
     */
    private String[][] entries = {};

    /** An address book with these {number, name} entries. */
    public static void with(String[]... entries) {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY).entries = entries;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor rows = new MatrixCursor(new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
        // Each entry must hold exactly two values, number first and name second;
        // MatrixCursor.addRow throws when the count differs from the columns.
        for (String[] entry : entries) rows.addRow(entry);
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
