/*
 * ORMLite helper for the SDK's SQLite file. On first creation it makes one table for each class in
 * TABLES. When DATABASE_VERSION changes, onUpgrade drops every table and rebuilds them, so all
 * stored rows are lost. Each DAO getter asks getDao for one table class, with the key type
 * matching that class's id field.
 */
package com.daldenix.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite helper of the SDK database: downloaded events and their favourite activities, alert
 * states, the stored profile, favourite attendees and the check-ins waiting for upload.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "daldenix.db";
    /**
     * Raising this number makes onUpgrade run, which wipes every table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * A new table class must be listed here, or onCreate never creates its table and onUpgrade
     * never drops it.
     */
    private static final Class<?>[] TABLES = {EventsDbModel.class, FavActivities.class, UIEventAlertItems.class,
            UserProfile.class, FavAttendies.class, CheckinDbModel.class, CheckInIds.class};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            // The override cannot throw SQLException, so the failure is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // The true flag ignores errors, so a table that is missing does not stop the loop.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Rebuilds the empty schema after the drop.
        onCreate(database, connectionSource);
    }

    public Dao<EventsDbModel, String> getEventsDao() throws SQLException {
        return getDao(EventsDbModel.class);
    }

    /**
     * The key is Integer because FavActivities uses a generated int id.
     */
    public Dao<FavActivities, Integer> getFavEventsDao() throws SQLException {
        return getDao(FavActivities.class);
    }

    public Dao<UIEventAlertItems, String> getUIAlertsDao() throws SQLException {
        return getDao(UIEventAlertItems.class);
    }

    public Dao<UserProfile, String> getUserProfileDao() throws SQLException {
        return getDao(UserProfile.class);
    }

    public Dao<FavAttendies, String> getFavAttendiesDao() throws SQLException {
        return getDao(FavAttendies.class);
    }

    public Dao<CheckinDbModel, Integer> getCheckinsDao() throws SQLException {
        return getDao(CheckinDbModel.class);
    }

    /**
     * The key is the String checkinId.
     */
    public Dao<CheckInIds, String> getCheckInIds() throws SQLException {
        return getDao(CheckInIds.class);
    }
}
