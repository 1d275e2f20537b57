/*
 * Maps one row of the MessageCenter table to an object and back. fromCursor fills a new instance
 * from the current cursor row by column name. Most getters for the text fields turn null into an
 * empty string. toContentValues writes the non-empty text fields plus the read flag. The column
 * constants are the names onCreate uses for MessageCenter.
 */
package com.lornevio.driver_app.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.StringUtils;

public class MessageEntity extends BaseEntity<MessageEntity> {

    public static final String COLUMN_MESSAGES_TITLE = "title";
    public static final String COLUMN_MESSAGES_MESSAGE = "message";
    public static final String COLUMN_MESSAGES_EXTRAS = "extras";
    public static final String COLUMN_MESSAGES_MSG_TYPE = "msg_type";
    public static final String COLUMN_MESSAGES_ORG_LOGO = "org_logo";
    public static final String COLUMN_MESSAGES_ORG_NAME = "org_name";
    public static final String COLUMN_MESSAGES_IS_READED = "is_readed";
    public static final String COLUMN_MESSAGES_MSG_DIGEST = "msg_degist";

    /**
     * Every MessageCenter column except _id, usable as a query projection; fromCursor looks
     * columns up by name, so the order does not matter to it.
     */
    public static final String[] COLUMNS = new String[]{
            COLUMN_MESSAGES_TITLE,
            COLUMN_MESSAGES_MESSAGE,
            COLUMN_MESSAGES_EXTRAS,
            COLUMN_MESSAGES_MSG_TYPE,
            COLUMN_MESSAGES_ORG_LOGO,
            COLUMN_MESSAGES_ORG_NAME,
            COLUMN_MESSAGES_IS_READED,
            COLUMN_MESSAGES_MSG_DIGEST
    };

    private String title;
    private String message;
    private String extras;
    private String msgType;
    public String orgLogo;
    public String orgName;
    public int isReaded;
    public String msgDigest;

    /**
     * Follows the same contract as the other entities. A null cursor logs an error and returns
     * null, and the cursor must already sit on a row. Columns absent from the cursor keep their
     * defaults: null for text and 0 for isReaded. is_readed is read with getInt because that
     * column is INTEGER.
     */
    @SuppressWarnings("unused")
    public static MessageEntity fromCursor(Cursor cursor) {
        MessageEntity messageEntity = null;
        if (cursor == null) {
            LogUtils.error("参数cursor不能为空", null);
        } else {
            messageEntity = new MessageEntity();

            int columnIndex = cursor.getColumnIndex(COLUMN_MESSAGES_TITLE);
            if (columnIndex != -1) {
                messageEntity.setTitle(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_MESSAGES_MESSAGE);
            if (columnIndex != -1) {
                messageEntity.setMessage(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_MESSAGES_EXTRAS);
            if (columnIndex != -1) {
                messageEntity.setExtras(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_MESSAGES_MSG_TYPE);
            if (columnIndex != -1) {
                messageEntity.setMsgType(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_MESSAGES_ORG_NAME);
            if (columnIndex != -1) {
                messageEntity.setOrgName(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_MESSAGES_ORG_LOGO);
            if (columnIndex != -1) {
                messageEntity.setOrgLogo(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_MESSAGES_MSG_DIGEST);
            if (columnIndex != -1) {
                messageEntity.setMsgDigest(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_MESSAGES_IS_READED);
            if (columnIndex != -1) {
                messageEntity.setIsReaded(cursor.getInt(columnIndex));
            }
        }
        return messageEntity;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public void setMsgDigest(String msgDigest) {
        this.msgDigest = msgDigest;
    }

    /**
     * Unlike getMessage and the getters after it, this returns null unchanged when no digest is
     * set.
     */
    public String getMsgDigest() {
        return msgDigest;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns an empty string in place of null, as do the getters for extras, message type, org
     * logo and org name. The field itself can still be null, and toContentValues skips null the
     * same way it skips empty.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtras() {
        return extras == null ? "" : extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getMsgType() {
        return msgType == null ? "" : msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getOrgLogo() {
        return orgLogo == null ? "" : orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    public String getOrgName() {
        return orgName == null ? "" : orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Text fields that are null or empty are left out, so an update keeps their stored values.
     * isReaded is always put. For example, an object carrying only a title yields title plus
     * is_readed = 0, and an update with that resets the flag of every matched row to 0.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        if(!StringUtils.isEmpty(title))
            values.put(COLUMN_MESSAGES_TITLE, title);

        if(!StringUtils.isEmpty(message))
            values.put(COLUMN_MESSAGES_MESSAGE, message);

        if(!StringUtils.isEmpty(extras))
            values.put(COLUMN_MESSAGES_EXTRAS, extras);

        if(!StringUtils.isEmpty(msgType))
            values.put(COLUMN_MESSAGES_MSG_TYPE, msgType);

        if(!StringUtils.isEmpty(orgLogo))
            values.put(COLUMN_MESSAGES_ORG_LOGO, orgLogo);

        if(!StringUtils.isEmpty(orgName))
            values.put(COLUMN_MESSAGES_ORG_NAME, orgName);

        if(!StringUtils.isEmpty(msgDigest))
            values.put(COLUMN_MESSAGES_MSG_DIGEST, msgDigest);

        values.put(COLUMN_MESSAGES_IS_READED, isReaded);

        return values;
    }
}
