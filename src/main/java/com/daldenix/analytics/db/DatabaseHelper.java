/*
 * Opens the local analytics database through ORMLite, with a single table of queued records. The
 * table is created on first open and dropped and rebuilt whenever the schema version changes. Its
 * one DAO is built on first request and then cached.
 */
package com.daldenix.analytics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite helper of the analytics database, which holds the records waiting to be sent.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * This file is separate from the chat database, so the two are created and upgraded
     * independently.
     */
    private static final String DATABASE_NAME = "daldenix_analytics.db";
    private static final int DATABASE_VERSION = 1;

    private Dao<AnalyticDbModel, Integer> analyticDbModelDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, AnalyticDbModel.class);
        } catch (SQLException e) {
            // The callback cannot throw SQLException, so the error is rethrown unchecked and the
            // open fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Any version change throws away queued records that were not yet sent. The true flag
            // ignores drop errors, such as a missing table.
            TableUtils.dropTable(connectionSource, AnalyticDbModel.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    /**
     * If getDao throws, the field stays null, so a later call tries again.
     */
    public Dao<AnalyticDbModel, Integer> getAnalyticDbModelDao() throws SQLException {
        if (analyticDbModelDao == null) {
            analyticDbModelDao = getDao(AnalyticDbModel.class);
        }
        return analyticDbModelDao;
    }

}
