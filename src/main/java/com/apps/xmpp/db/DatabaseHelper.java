/*
 * Opens the local chat database through ORMLite, with one table of conversations and one of their
 * messages. Both tables are created on first open and dropped and rebuilt whenever the schema
 * version changes. Callers reach the rows through two DAOs that are built on first request and
 * then cached for the helper's lifetime, so repeated calls return the same DAO object.
 */
package com.apps.xmpp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.apps.xmpp.model.IQvisChat;
import com.apps.xmpp.model.OpenChats;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite helper of the chat database: the open conversations and their messages.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Changing this file name opens a new, empty database instead of migrating the old file.
     */
    private static final String DATABASE_NAME = "daldenix_chats.db";
    /**
     * Raising this number makes Android call onUpgrade on the next open, which here discards every
     * stored conversation and message.
     */
    private static final int DATABASE_VERSION = 1;

    private Dao<OpenChats, String> openchatsDao;
    private Dao<IQvisChat, Integer> singlechatDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, OpenChats.class);
            TableUtils.createTable(connectionSource, IQvisChat.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Messages are dropped before conversations, the reverse of creation order. The true
            // flag ignores drop errors, such as a missing table, so the rebuild still runs.
            TableUtils.dropTable(connectionSource, IQvisChat.class, true);
            TableUtils.dropTable(connectionSource, OpenChats.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Recreates both tables, empty, after the drop.
        onCreate(database, connectionSource);
    }

    /**
     * If getDao throws, the field stays null, so the next call tries again.
     */
    public Dao<OpenChats, String> getOpenchatsDao() throws SQLException {
        if (openchatsDao == null) {
            openchatsDao = getDao(OpenChats.class);
        }
        return openchatsDao;
    }

    public Dao<IQvisChat, Integer> getSinglechatDao() throws SQLException {
        if (singlechatDao == null) {
            singlechatDao = getDao(IQvisChat.class);
        }
        return singlechatDao;
    }

}
