/*
 * Queues analytics events in a local database and uploads them in batches. logEvent stores each
 * event as a JSON row. After InitDALDENIXAnalyticsManager, a Timer fires every delay milliseconds,
 * and when no upload is pending getAnaylticsToSend posts up to ten rows as one JSON array. The
 * HTTP callbacks reset isRequestCompleted: a reply deletes the batch, while an exception keeps it
 * for resending.
 */
package com.daldenix.analytics.manager;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.daldenix.analytics.db.AnalyticDbModel;
import com.daldenix.analytics.db.DatabaseHelper;
import com.daldenix.analytics.model.AnalyticMainObject;
import com.daldenix.analytics.model.DALDENIXAnyliticsClientCollection;
import com.daldenix.analytics.network.AndroidHTTP;
import com.daldenix.analytics.network.AndroidHttpListener;
import com.daldenix.analytics.network.HttpRequestType;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DALDENIXAnalyticsManager implements Serializable, AndroidHttpListener
{
	private static final long serialVersionUID = 180861958081530289L;
	private static DALDENIXAnalyticsManager daldenixAnalyticsManager;
	private DatabaseHelper dataBaseHelper;
	private Dao<AnalyticDbModel, Integer> daldenixAnalyticsdbModelDao;
	private DALDENIXAnyliticalInitObject daldenixAnyliticalInitObject;
	
	private final String devURl="http://dev-analytics.example:80/collection/DEV_COLLECTION_ID/";
	private final String productionURl="http://analytics.example:80/collection/PRODUCTION_COLLECTION_ID/";
	/**
	 * Assigned only by setAnalyticsToProduction; it stays null until that runs, and
	 * getAnaylticsToSend posts to whatever it holds.
	 */
	private String url;
	private Timer analyticsTimer=new Timer();
	/**
	 * Batch currently being uploaded; kept across ticks until a reply clears it, so a failed batch
	 * is resent rather than requeried.
	 */
	private List<AnalyticDbModel > analyticsList=null;
	/**
	 * Shared with the timer thread: false from the start of a post until either HTTP callback
	 * runs, so ticks in between send nothing.
	 */
	private boolean isRequestCompleted=true;
	
    /**
     * Read only when InitDALDENIXAnalyticsManager schedules the timer; setDelay afterwards does not
     * change a running schedule.
     */
    private int delay = 1000*30;   // delay for 30 sec.
	
	private DALDENIXAnalyticsManager()
	{
		
	}
	
	public void setAnalyticsToProduction(boolean isProduction)
	{
		if(isProduction)
		{
			url=productionURl;
			
		}
		else
		{
			url=devURl;
		}
	}
	
	
	public DALDENIXAnyliticalInitObject getAnylitcalInitObject()
	{
		return daldenixAnyliticalInitObject;
	}
	public Context getAppContext()
	{
		return this.daldenixAnyliticalInitObject.getAppContext();
	}
	public static DALDENIXAnalyticsManager getDALDENIXAnalyticsManager()
	{
		if(daldenixAnalyticsManager==null)
		{
			daldenixAnalyticsManager=new DALDENIXAnalyticsManager();
		}
		return daldenixAnalyticsManager;
	}
	public void InitDALDENIXAnalyticsManager(DALDENIXAnyliticalInitObject aiqvisAnyliticalInitObject)
	{
		
		// The init object is replaced on every call, even the repeated ones that return early
		// below.
		this.daldenixAnyliticalInitObject=aiqvisAnyliticalInitObject;
		// Callers init on every menu tap; the database and the timer are set up only once.
		if(daldenixAnalyticsdbModelDao!=null)
		{
			return;
		}
		dataBaseHelper = new DatabaseHelper(daldenixAnyliticalInitObject.getAppContext());
		try {
			daldenixAnalyticsdbModelDao=dataBaseHelper.getAnalyticDbModelDao();
			// First tick comes delay ms after init, then one every delay ms; with the default
			// 30000 the first upload attempt is at 30 s.
			analyticsTimer.schedule(new AnalyticsTimerTask(),delay, delay);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	public int getDelay() {
		return delay;
	}
	public void setDelay(int delay) {
		this.delay = delay;
	}
	public void getAnaylticsToSend()
	{
		// limit the query so you don't get too many results.
		final int queryLimit=10;
		QueryBuilder<AnalyticDbModel, Integer> analyticsQueryBuilder=daldenixAnalyticsdbModelDao.queryBuilder();
		analyticsQueryBuilder.limit(Long.valueOf(queryLimit));
		// A non-empty list means the previous batch was not acknowledged, so it is reused instead
		// of reading new rows.
		if(analyticsList==null|| analyticsList.size()==0)
		{
		
			try {
				analyticsList=daldenixAnalyticsdbModelDao.query(analyticsQueryBuilder.prepare());
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		if(analyticsList!=null && analyticsList.size()>0 )
		{
			// Row strings are already JSON, so they are joined as text: rows a, b, c give [a,b,c];
			// a comma follows every row but the last.
			String strTry ="[";
			final String repeatToken=",";
			final String endToken="]";
			for (int i = 0; i <analyticsList.size(); i++) 
			{
				 String aJsonObject=analyticsList.get(i).getJsonObject().toString();
				 strTry+=aJsonObject;
					if ((i+1)!=analyticsList.size()) {
						strTry+=repeatToken;
					}
			}
		 strTry+=endToken;
		 // Cleared before start so timer ticks skip sending while this request runs.
		 isRequestCompleted=false;
		 AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HTTPPost, this,100);
		 androidHttp.setContentTypeJason(true,strTry);
		 androidHttp.start();
			
		}
		
		
	}
	
	
	public void deleteAnalytics()
	{

		try {
			daldenixAnalyticsdbModelDao.delete(analyticsList);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Empties the cached batch even when the delete throws, so such rows stay stored and a
		// later query reads them again.
		analyticsList.removeAll(analyticsList);
	}
	public void logEvent(DALDENIXAnyliticsClientCollection aiqvisAnyliticsClientCollection)
	{
		AnalyticMainObject analyticMainObjec=new AnalyticMainObject();
		analyticMainObjec.setClientCollection(aiqvisAnyliticsClientCollection);
		com.google.gson.Gson gSon=new Gson();
		String finalgSon = gSon.toJson(analyticMainObjec,com.daldenix.analytics.model.AnalyticMainObject.class);
		Log.d("FinalgSon=", finalgSon);
		AnalyticDbModel analyticsDBModel=new AnalyticDbModel();
		analyticsDBModel.setJsonObject(finalgSon);
		try {
			daldenixAnalyticsdbModelDao.create(analyticsDBModel);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void dataRecieved(byte[] data) throws Exception {
	
		
	}
	@Override
	public void dataRecieved(byte[] data, int requesTag) throws Exception {
			String responce=new String(data);
			Log.d("",responce);
			// Any reply, whatever its content, counts as success and drops the batch.
			deleteAnalytics();
			isRequestCompleted=true;
	}
	@Override
	public void exception(Exception exp, int requesTag) throws Exception {
		// The batch is left in analyticsList, so the next tick posts it again.
		isRequestCompleted=true;
	}
	
	
	class AnalyticsTimerTask extends TimerTask
	{
		@Override
		public void run() 
		{
			if(isRequestCompleted)
			{
				getAnaylticsToSend();	
			}
			
		}
	}
	
}
