/*
 * Manages stored messages in the MessageCenter table, each identified by its msg_degist column,
 * using the shared app database. Callers save messages, list them newest first, and look up, mark
 * read or delete them by digest. Unread rows are those with is_readed equal to 0. Several methods
 * are plain aliases that forward to another.
 */
package com.lornevio.driver_app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lornevio.driver_app.database.DatabaseHelper;
import com.lornevio.driver_app.database.model.MessageEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageDao {

    private SQLiteDatabase database = DatabaseHelper.getDatabase();

    public List<MessageEntity> findAll() {
        // Descending _id order puts the most recently inserted messages first.
        Cursor cursor = database.rawQuery("SELECT * FROM MessageCenter ORDER BY _id DESC ", null);
        List<MessageEntity> results = new ArrayList<MessageEntity>();
        while (cursor.moveToNext()) {
            results.add(MessageEntity.fromCursor(cursor));
        }
        cursor.close();
        return results;
    }

    public void deleteByDigest(String digest) {
        // Deletes every row with this digest, not only the first.
        database.delete("MessageCenter", "msg_degist = ? ", new String[]{digest});
    }

    public void delete(String digest) {
        deleteByDigest(digest);
    }

    public boolean save(MessageEntity newEntity) {
        // Uses insert rather than replace, so an existing row is not overwritten; -1 means the
        // insert failed.
        return database.insert("MessageCenter", null, newEntity.toContentValues()) != -1;
    }

    public int countUnread() {
        int size = 0;
        // Counts by stepping through every matching row; with no unread messages the result is 0.
        Cursor cursor = database
                .rawQuery("select * from MessageCenter where is_readed = ? ", new String[]{String.valueOf(0)});
        while (cursor.moveToNext()) {
            size++;
        }
        cursor.close();
        return size;
    }

    public int getUnreadCount() {
        return countUnread();
    }

    public int queryPendingCount() {
        return countUnread();
    }

    public MessageEntity findByDigest(String digest) {
        Cursor cursor = database.rawQuery("SELECT * FROM MessageCenter WHERE msg_degist = ? ", new String[] { digest });
        MessageEntity result = null;
        // Returns null when the digest is absent; with several matches only the first row is used.
        if (cursor.moveToFirst()) {
            result = MessageEntity.fromCursor(cursor);
        }
        cursor.close();
        return result;
    }


    public void markRead(String digest) {
        ContentValues values = new ContentValues();
        values.put("is_readed", 1);
        // Sets is_readed to 1 on all rows with this digest, which drops them from countUnread.
        database.update("MessageCenter", values, "msg_degist = ? ", new String[] { digest });
    }

}
