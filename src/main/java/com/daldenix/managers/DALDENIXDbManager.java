/*
 * Stores the app's local records in SQLite through ORMLite: downloaded events and their favourite
 * activities, favourite attendees, UI alert items, the user profile, queued check-ins and check-in
 * ids. Each DAO call sits in a try that catches SQLException, prints it and falls back: void
 * methods just return, lookups give null, boolean methods give false, and getFavActivities returns
 * what it had collected. Check-ins are queued as JSON rows by logCheckIn, read back in batches by
 * getCheckins and removed by deleteCheckins.
 */
package com.daldenix.managers;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.daldenix.checkin.model.CheckinSender;
import com.daldenix.orm.CheckInIds;
import com.daldenix.orm.CheckinDbModel;
import com.daldenix.orm.DatabaseHelper;
import com.daldenix.orm.EventsDbModel;
import com.daldenix.orm.FavActivities;
import com.daldenix.orm.FavAttendies;
import com.daldenix.orm.UIEventAlertItems;
import com.daldenix.orm.UserProfile;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * Lazily created singleton wrapping the ORMLite DAOs. InitDALDENIXDbManager must run before any data
 * method, or the DAO fields are still null.
 */
public class DALDENIXDbManager {

	private Context appContext;

	/**
	 * Single instance made on the first getIQVISDBManager call; the private constructor leaves no
	 * other way to get one.
	 */
	private static DALDENIXDbManager daldenixDBManager;

	/**
	 * Keyed by the event id string; rows carry the downloaded flag and own the favourite
	 * activities collection.
	 */
	private Dao<EventsDbModel, String> eventsDao;

	private DatabaseHelper dataBaseHelper;

	/**
	 * Integer key; each row links to its parent event and keeps the activity id in its eventId
	 * column.
	 */
	private Dao<FavActivities, Integer> favActivitiesDao;

	private Dao<UIEventAlertItems, String> alertsDao;

	private Dao<UserProfile, String> userProfileDao;

	private Dao<FavAttendies, String> favAttendiesDao;

	/**
	 * Recreated empty each time InitDALDENIXDbManager runs.
	 */
	private HashMap<String, EventsDbModel> downloadedEvents;

	/**
	 * Each row holds one CheckinSender as a JSON string written by logCheckIn.
	 */
	private Dao<CheckinDbModel, Integer> checkinDao;

	/**
	 * Keyed by the check-in id string itself, so existence checks go straight to idExists.
	 */
	private Dao<CheckInIds, String> checkInIdsDao;

	public Context getAppContext() {
		return appContext;
	}

	/**
	 * Changes only the stored context; the helper and DAOs built by InitDALDENIXDbManager are
	 * kept.
	 */
	public void setAppContext(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * @return the daldenixDBManager
	 */
	public static DALDENIXDbManager getIQVISDBManager() {
		if (daldenixDBManager == null) {
			daldenixDBManager = new DALDENIXDbManager();
		}
		return daldenixDBManager;
	}

	private DALDENIXDbManager() {

	}

	/**
	 * DAOs are fetched in order, so a SQLException from one getter leaves that field and every
	 * later DAO field without a new value. Calling it again builds a new helper and a fresh
	 * downloadedEvents map.
	 */
	public void InitDALDENIXDbManager(Context iAppContext) {

		this.appContext = iAppContext;
		dataBaseHelper = new DatabaseHelper(appContext);
		downloadedEvents = new HashMap<String, EventsDbModel>();
		try {
			eventsDao = dataBaseHelper.getEventsDao();
			favActivitiesDao = dataBaseHelper.getFavEventsDao();
			alertsDao = dataBaseHelper.getUIAlertsDao();
			userProfileDao = dataBaseHelper.getUserProfileDao();
			favAttendiesDao = dataBaseHelper.getFavAttendiesDao();
			checkinDao = dataBaseHelper.getCheckinsDao();
			checkInIdsDao = dataBaseHelper.getCheckInIds();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null, not an empty list, when the query fails.
	 */
	public List<EventsDbModel> getEvents() {
		List<EventsDbModel> evetns = null;
		try {
			evetns = eventsDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return evetns;
	}

	/**
	 * Null both when no row has that id and when the query fails.
	 */
	public EventsDbModel getEvent(String eventId) {
		EventsDbModel model = null;
		try {
			model = eventsDao.queryForId(eventId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	public List<FavAttendies> getAllFavAttendies() {
		List<FavAttendies> favAttendies = null;
		try {
			favAttendies = favAttendiesDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return favAttendies;
	}

	public void removeAttendiFromFav(FavAttendies favAttendi) {
		try {
			favAttendiesDao.delete(favAttendi);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * createOrUpdate inserts or overwrites by id, so adding the same attendee twice keeps one row.
	 */
	public void addAttendiToFav(FavAttendies favAttendi) {
		try {
			favAttendiesDao.createOrUpdate(favAttendi);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keys are the activity ids stored in each favourite's eventId field, all mapped to true; an
	 * unknown event gives an empty map.
	 */
	public HashMap<String, Boolean> getFavActivities(String eventId) {
		HashMap<String, Boolean> favActivities = new HashMap<String, Boolean>();
		try {
			EventsDbModel entModel = eventsDao.queryForId(eventId);
			if (entModel != null) {
				CloseableIterator<FavActivities> closeAbleIterator = entModel.getFavrouits().closeableIterator();
				while (closeAbleIterator.hasNext()) {
					FavActivities favAct = closeAbleIterator.next();
					favActivities.put(favAct.getEventId(), true);
				}
				// Closing releases the database cursor the iterator holds.
				closeAbleIterator.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return favActivities;
	}

	/**
	 * Creates or replaces the event row keyed by eventId, with the downloaded flag set true.
	 */
	public void insertEvent(String eventId) {
		try {
			EventsDbModel dFEvent = new EventsDbModel();
			dFEvent.setEventId(eventId);
			dFEvent.setIsdownloaded(true);
			eventsDao.createOrUpdate(dFEvent);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the row but clears its downloaded flag; an unknown id is a no-op.
	 */
	public void updateEvent(String eventId) {
		try {
			EventsDbModel mod = eventsDao.queryForId(eventId);
			if (mod != null) {
				mod.setIsdownloaded(false);
				eventsDao.createOrUpdate(mod);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes only after the lookup finds the row, matching on the eventId column.
	 */
	public void deleteEvent(String eventId) {
		try {
			EventsDbModel mod = eventsDao.queryForId(eventId);
			if (mod != null) {
				mod.setEventId(eventId);
				DeleteBuilder<EventsDbModel, String> deleteBuilder = eventsDao.deleteBuilder();
				deleteBuilder.where().eq("eventId", eventId);
				eventsDao.delete(deleteBuilder.prepare());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes by eventId without a lookup first; an absent id just deletes zero rows.
	 */
	public void deleteEventAlone(String eventId) {
		try {
			EventsDbModel dFEvent = new EventsDbModel();
			dFEvent.setEventId(eventId);
			DeleteBuilder<EventsDbModel, String> deleteBuilder = eventsDao.deleteBuilder();
			deleteBuilder.where().eq("eventId", eventId);
			eventsDao.delete(deleteBuilder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Links the activity id to its event row; returns true also when an equal favourite already
	 * existed, and false when the event is unknown or a query fails.
	 */
	public boolean insertFavAcvtivity(String eventID, String favActivy) {
		try {
			EventsDbModel mod = eventsDao.queryForId(eventID);
			if (mod != null) {
				FavActivities favEvent = new FavActivities();
				favEvent.setEventFavrs(mod);
				favEvent.setEventId(favActivy);
				favActivitiesDao.createIfNotExists(favEvent);
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The prepared delete matches every FavActivities row whose eventId column equals favActivy,
	 * not only those under eventID; true means the event was found, not that rows were removed.
	 */
	public boolean removeFavAcvtivity(String eventID, String favActivy) {
		try {
			EventsDbModel mod = eventsDao.queryForId(eventID);
			if (mod != null) {
				FavActivities favActivty = new FavActivities();
				favActivty.setEventFavrs(mod);
				favActivty.setEventId(favActivy);
				favActivitiesDao.delete(favActivty);
				DeleteBuilder<FavActivities, Integer> deleteBuilder = favActivitiesDao.deleteBuilder();
				deleteBuilder.where().eq("eventId", favActivy);
				favActivitiesDao.delete(deleteBuilder.prepare());
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Only the first row is returned; null when the table is empty or the query fails.
	 */
	public UserProfile getUserProfile() {
		List<UserProfile> userProfile;
		try {
			userProfile = userProfileDao.queryForAll();
			if (userProfile != null && userProfile.size() >= 1)
				return userProfile.get(0);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * False only when createOrUpdate throws.
	 */
	public boolean updateProfile(UserProfile userProfile) {
		try {
			userProfileDao.createOrUpdate(userProfile);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public UIEventAlertItems getUIEventAlertItems(String alertID) {
		UIEventAlertItems alert = null;
		try {
			alert = alertsDao.queryForId(alertID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return alert;
	}

	public void setUIEventAlertItems(UIEventAlertItems uiAlertItem) {
		try {
			alertsDao.createOrUpdate(uiAlertItem);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * limit caps the batch, so 20 returns at most 20 rows; with no ordering set, which rows come
	 * back is up to the database.
	 */
	public List<CheckinDbModel> getCheckins(long noOfRecords) {
		List<CheckinDbModel> checkns = null;
		QueryBuilder<CheckinDbModel, Integer> builder = checkinDao.queryBuilder();
		builder.limit(Long.valueOf(noOfRecords));
		try {
			checkns = checkinDao.query(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return checkns;
	}

	/**
	 * Rows are matched by id, so pass objects read from this table.
	 */
	public void deleteCheckins(List<CheckinDbModel> checinss) {
		try {
			checkinDao.delete(checinss);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A row with the same id already stored is left unchanged.
	 */
	public void insertCheckedInId(CheckInIds checkinID) {
		try {
			checkInIdsDao.createIfNotExists(checkinID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * False both when the id is absent and when the check fails.
	 */
	public boolean isCheckedInIdExists(String checkinID) {
		boolean idExists = false;
		try {
			idExists = checkInIdsDao.idExists(checkinID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return idExists;
	}

	/**
	 * Serialization and logging run outside the try; only the insert's SQLException is caught.
	 */
	public void logCheckIn(CheckinSender clientCollection) {
		Gson gSon = new Gson();

		String str = gSon.toJson(clientCollection, CheckinSender.class);
		Log.d("CheckinSender Json=", str);
		CheckinDbModel checkInDBModel = new CheckinDbModel();
		checkInDBModel.setJsonObject(str);
		try {
			checkinDao.create(checkInDBModel);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
