/*
 * Answers filter requests against the contacts data table and returns a cursor of phone-number
 * rows sorted by localized display name. An empty constraint selects every row that has a phone
 * number; any other constraint also narrows rows by display-name LIKE patterns.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.FilterQueryProvider;

import com.portfolio.platform.PortfolioApp;

final class ContactsFilterQuery implements FilterQueryProvider {
    public static final ContactsFilterQuery instance = new ContactsFilterQuery();

    @Override
    public final Cursor runQuery(CharSequence charSequence) {
        boolean isContactNameEmpty;
        String queryString;
        String[] selectionArgs;
        // A null constraint fails here with an exception, before any query runs.
        Intrinsics.checkNotNullExpressionValue(charSequence, "constraint");
        if (charSequence.length() == 0) {
            isContactNameEmpty = true;
        } else {
            isContactNameEmpty = false;
        }
        if (isContactNameEmpty) {
            // Binding mimetype to the phone item type keeps only phone-number rows, so a contact
            // with two numbers yields two rows.
            queryString = "has_phone_number!=0 AND mimetype=?";
            selectionArgs = new String[]{"vnd.android.cursor.item/phone_v2"};
        } else {
            // Builds "(display_name LIKE ? OR display_name LIKE ?) AND has_phone_number!=0 AND
            // mimetype=?", whose three placeholders match the three selectionArgs in order. For
            // example, the constraint "ann" binds "%ann%" and "N%ann%".
            StringBuilder builder = new StringBuilder();
            builder.append("(display_name LIKE ?");
            builder.append(" OR ");
            builder.append("display_name");
            builder.append(" LIKE ?");
            builder.append(") AND ");
            builder.append("has_phone_number");
            builder.append("!=0 AND ");
            builder.append("mimetype");
            builder.append("=?");
            queryString = builder.toString();
            // The constraint is bound as an argument instead of being spliced into the SQL.
            selectionArgs = new String[]{"%" + charSequence + "%", "N%" + charSequence + "%", "vnd.android.cursor.item/phone_v2"};
        }
        // Runs on the app singleton's ContentResolver. As with any ContentResolver.query, the
        // returned cursor may be null.
        return PortfolioApp.Companion.getInstance().getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"contact_id", "display_name", "data1", "has_phone_number", "starred", "photo_thumb_uri", "sort_key", "display_name"}, queryString, selectionArgs, "display_name COLLATE LOCALIZED ASC");
    }
}
