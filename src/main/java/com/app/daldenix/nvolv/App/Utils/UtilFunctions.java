/*
 * Static helpers that keep the last opened event id and a first-run flag in SharedPreferences, add
 * an incoming conversation to event data and raise channel post counts, and handle debug logs.
 * Debug logs are written as text files under the app files directory in
 * <AppName>/debugLogs/<eventId>/. readFileFromExternalMemory reads and deletes those files,
 * wrapping each one in an AnalyticMainObject. sendLogFilesToServer then posts the entries as JSON
 * arrays of at most ten. saveLogs writes one log and then starts DebugLogTask, which runs that
 * read-and-post path on a background thread.
 */
package com.app.daldenix.nvolv.App.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.app.daldenix.nvolv.App.Analytics.DebugLog.DebugLogs;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.google.api.services.urlshortener.model.Url;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.analytics.model.AnalyticMainObject;
import com.daldenix.analytics.network.AndroidHTTP;
import com.daldenix.analytics.network.AndroidHttpListener;
import com.daldenix.analytics.network.HttpRequestType;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataChannelsConversations;
import com.daldenix.model.eventdata.EventDataEventChannels;
import com.daldenix.orm.EventsDbModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The HTTP listener callbacks below only print what they receive. shorten builds an instance only
 * because Shorten is an inner class and needs an enclosing object.
 */
public class UtilFunctions implements AndroidHttpListener {

	/**
	 * Non-static inner AsyncTask: it can only be created through an UtilFunctions instance, as
	 * shorten does.
	 */
	private class Shorten extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... s) {
			Url url = new Url();
			url.setLongUrl(s[0]);
			try {
				// No shortening service is asked, so no short id is had; the long URL is kept.
				return url.getId() != null ? url.getId() : s[0];

			} catch (Exception e) {

				return s[0];
			}
		}

	}

	/**
	 * get() blocks the caller until doInBackground returns. On any exception from execute or get,
	 * the input string comes back unchanged.
	 */
	public static String shorten(String s) {
		UtilFunctions utilFunctions = new UtilFunctions();
		try {
			return utilFunctions.new Shorten().execute(s).get();
		} catch (Exception e) {
			return s;
		}
	}

	public static void insertNewConversationIntoDB(Context context,
			String channelConversation) {
		EventsDbModel eventsDbModel = new EventsDbModel();
		eventsDbModel.getEventId();
		// The parsed conversation is appended to the current event's conversation list. The loop
		// below then loads each downloaded event on its own to update post counts.
		EventData evntData = DALDENIXDataManager.getDALDENIXManager().getEventData();
		Gson gSon = new GsonBuilder().create();
		// Gson throws on malformed JSON, and nothing here catches it, so the exception reaches the
		// caller before any count is changed.
		EventDataChannelsConversations eventDataChannelsConversation = gSon
				.fromJson(new String(channelConversation),
						EventDataChannelsConversations.class);
		evntData.getChannelConversation().add(eventDataChannelsConversation);
		ArrayList<AppConfigEvent> events_list = DALDENIXDataManager
				.getDALDENIXManager().getAppData().getEvents_list();
		// For each configured event that is downloaded, every channel whose id matches the
		// conversation's channelId gets one more post, ignoring case. For example, with channelId
		// "abc", a channel "ABC" goes from 4 to 5 and a channel "def" is left alone. Duplicate
		// matching ids are each incremented.
		for (int j = 0; j < events_list.size(); j++) {
			if (DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(
					events_list.get(j).getId())) {
				evntData = DALDENIXDataManager.getDALDENIXManager().getEventData(
						events_list.get(j).getId());
				for (int i = 0; i < evntData.getEventChannels().size(); i++) {
					if (evntData.getEventChannels().get(i).getId()
							.equalsIgnoreCase(
									eventDataChannelsConversation
											.getChannelId())) {
						evntData.getEventChannels()
								.get(i)
								.setPostCount(
										evntData.getEventChannels().get(i)
												.getPostCount() + 1);
					}
				}
				// The event is saved even when none of its channels matched.
				DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(
						evntData);
			}
		}
	}

	/**
	 * Holds the last context passed to saveLogs.
	 */
	static Context con;

		/**
		 * Always writes under the key EVENT_ID in the LAST_OPEN_EVENT file. commit() writes
		 * synchronously and returns whether the write succeeded.
		 */
		public static boolean setPreference(Context c, String value) {
	        SharedPreferences settings = c.getSharedPreferences("LAST_OPEN_EVENT", Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = settings.edit();
	        editor.putString("EVENT_ID", value);
	        return editor.commit();
		}

		/**
		 * Reads any key from the same file, so getPreference(c, "EVENT_ID") returns what
		 * setPreference stored. A missing key gives "".
		 */
		public static  String getPreference(Context c, String key) {
	        SharedPreferences settings = c.getSharedPreferences("LAST_OPEN_EVENT", Context.MODE_PRIVATE);
	        return settings.getString(key, "");
		}

		
		/**
		 * The AnalyticMainObject wrapper is built only for the logcat line; the file receives the
		 * plain DebugLogs JSON. The file name is the event id followed by the current epoch
		 * millis, e.g. "ev7" and 1234567 give ev71234567.txt.
		 */
		public static void  saveLogs(Context context, DebugLogs debugLogs, String AppName){
			try{
				con=context;
				String finalgSon=null;
				Calendar c = Calendar.getInstance();
				Gson gSon = new Gson();
				AnalyticMainObject objectfinal = new AnalyticMainObject();
				objectfinal.setClientCollection(debugLogs);
				Gson gSon1 = new Gson();
				finalgSon = gSon1.toJson(objectfinal,AnalyticMainObject.class);
				Log.d("FinalgSon=", finalgSon);
				
				if(debugLogs!=null){
					String fileName=debugLogs.getSyncParams().getEventId()+c.getTimeInMillis();
					
					// The file is written only when checkExternalMedia reports storage mounted
					// read-write.
					if(checkExternalMedia()==1){
						saveFileToExternalMemory(context,debugLogs.getSyncParams().getEventId(),fileName, gSon.toJson(debugLogs),AppName);
					}
				}
		}catch (Exception e) {
			e.printStackTrace();
		}
			
				// This sits outside the try, so an upload of all pending files for the event is
				// started even when saving failed.
				DebugLogTask debugLogTask=new DebugLogTask();
				debugLogTask.execute(debugLogs.getSyncParams().getEventId(),AppName);
          
		}
		
		/**
		 * syncParams take id, organizer and sync time from the current event returned by
		 * getEventData(). eventData is the event looked up by the eventId argument, and the file
		 * is stored under that argument.
		 */
		public static void  saveDebugLogs(Context context, String eventId , String AppName){
		try{
				Calendar c = Calendar.getInstance();
		
				EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
				AppData appData=DALDENIXDataManager.getDALDENIXManager().getAppData();
				AttendiProfileResponse attendiProfileResponse= DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
				
				String eventID=DALDENIXDataManager.getDALDENIXManager().getEventData().getId();
				String orgID=DALDENIXDataManager.getDALDENIXManager().getEventData().getOrganizerId();
				String syncTime=DALDENIXDataManager.getDALDENIXManager().getEventData().getSyncTime();
				String currentTime=c.getTime().toString();
				String timeZone=c.getTimeZone().getID();
				
				JSONObject attendiJasonObj=new JSONObject();
				JSONObject syncParamsJasonObj=new JSONObject();
				JSONObject baseJasonObj=new JSONObject();
				
				Gson gSonAppdata=new Gson();
				Gson gSonEventdata=new Gson();
				// id and email are copied only when the whole chain is non-null; otherwise both
				// are set to "" so the attendee object always has both keys.
				if (attendiProfileResponse!=null && attendiProfileResponse.getRecord()!=null && attendiProfileResponse.getRecord().getId()!=null && attendiProfileResponse.getRecord().getEmail()!=null ) {
					attendiJasonObj.put("id",attendiProfileResponse.getRecord().getId());
					attendiJasonObj.put("email",attendiProfileResponse.getRecord().getEmail());
				}else{
					
					attendiJasonObj.put("id","");
					attendiJasonObj.put("email","");
				}
				
				syncParamsJasonObj.put("eventId",eventID);
				syncParamsJasonObj.put("organizerId",orgID);
				syncParamsJasonObj.put("syncTime",syncTime);
				
				baseJasonObj.put("objectType","DEBUG_LOGS_APP");
				
				baseJasonObj.put("syncParams",syncParamsJasonObj );
				// The Gson output is parsed back into a JSONObject so it nests as an object rather
				// than as an escaped string.
				baseJasonObj.put("eventData",new JSONObject(gSonEventdata.toJson(eventData)));
				baseJasonObj.put("appData",new JSONObject(gSonAppdata.toJson(appData)));
				baseJasonObj.put("currentTime",currentTime);
				baseJasonObj.put("timezone",timeZone);
				baseJasonObj.put("attendee", attendiJasonObj);
				
				String debugLogs=baseJasonObj.toString();
				
				// The leading "" forces string concatenation, so a null eventId becomes the prefix
				// "null".
				String fileName=""+eventId+c.getTimeInMillis();
				if(!debugLogs.equalsIgnoreCase("")){
					if(checkExternalMedia()==1){
						saveFileToExternalMemory(context, eventId,fileName, debugLogs,AppName);
					}
				}
				
		
		}catch (JSONException e) {
			e.printStackTrace();
		}
		}

		
		/**
		 * Worked example with 23 entries: the batches are indices 0–9, 10–19 and 20–22, giving
		 * three POSTs of 10, 10 and 3 elements. The files were already deleted by
		 * readFileFromExternalMemory before any batch is sent.
		 */
		public static void sendLogFilesToServer(String eventId, String AppName){

			ArrayList<String>finalString = readFileFromExternalMemory(eventId,AppName);
			
			if(finalString!=null && finalString.size()>0){
				String strTry = "[";
					String repeatToken = ",";
					String endToken = "]";
					
					// send the collected logs in batches of at most ten
					for(int i=0;i<finalString.size();i++)
					{
						int counter = 0;
						for(int k=i;k<finalString.size();k++)
						{
							// Moving i forward to k lets the outer i++ start the next batch just
							// after the last element sent.
							i=k;
							strTry=strTry+finalString.get(k);
							// A comma goes after each element except the last one overall and the
							// tenth in a batch (counter 9), so each array stays valid JSON.
							if(!(k+1==finalString.size()) && counter!=9)
							{
								strTry = strTry + repeatToken ;
							}
							// counter counts from 0, so the break comes after the tenth element.
							if(counter==9){
								break;

							}
							counter++;
							
						}
						
						strTry = strTry +endToken;
					
						String url="http://analytics-host.example:80/collection/YOUR_COLLECTION_ID/";
					AndroidHTTP httpRequest = new AndroidHTTP(url,HttpRequestType.HTTPPost, null, 100);
					httpRequest.setContentTypeJason(true,strTry );
					httpRequest.start();
					// Resets the buffer so the next batch starts a fresh array.
					strTry="[";
					}
					
					
				}

		}
		
		/**
		 * Returns 1 only for MEDIA_MOUNTED. Read-only and all other states give 0.
		 */
		public static int checkExternalMedia(){
		     boolean mExternalStorageAvailable = false;
		     boolean mExternalStorageWriteable = false;
		     String state = Environment.getExternalStorageState();

		     if (Environment.MEDIA_MOUNTED.equals(state)) {
		         // Can read and write the media
		         mExternalStorageAvailable = mExternalStorageWriteable = true;
		     } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
		         // Can only read the media
		         mExternalStorageAvailable = true;
		         mExternalStorageWriteable = false;
		     } else {
		         // Can't read or write
		         mExternalStorageAvailable = mExternalStorageWriteable = false;
		     }

		     if(mExternalStorageAvailable ==true && mExternalStorageWriteable == true){
		    	 return 1;
		     }
		     return 0;
		}
		
		/**
		 * Appends the string as one line to Buenos/mylogs.txt under the external storage root,
		 * creating the folder and file first. Null or empty input writes nothing.
		 */
		public static void writeToSDFile(Context context,String stringJsontoWrite){
			if(stringJsontoWrite!=null && !stringJsontoWrite.equalsIgnoreCase("")){
				File root = Environment.getExternalStorageDirectory();
				File dir = new File (root.getAbsolutePath() + "/Buenos");
				if(!dir.exists()){
					dir.mkdirs();
				}
				String filenamer=root.getAbsolutePath() + "/Buenos/mylogs.txt";
				File file = new File(filenamer);
				if(!file.exists()){
					try {
				            file.createNewFile();
				          } catch (IOException ex) {
				            ex.printStackTrace();
				          }
				}
				try {
					 // The second argument opens the file in append mode, so earlier lines are
					 // kept.
					 FileOutputStream out =new FileOutputStream(file,true);
					 PrintWriter pw = new PrintWriter(out);
			        pw.println(stringJsontoWrite);
			        pw.flush();
			        pw.close();
			        out.close();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		
	
	/**
	 * Writes the string as the whole file content, not appended, in a private app directory named
	 * after the event. Exceptions are only printed.
	 */
	private static void saveFileToInternalMemory(Context context,String eventId, String fileNameToCreate, String stringJsontoWrite){
			
			try{
				File root= context.getDir("debugLogs/"+eventId, Context.MODE_PRIVATE);
				if(!root.exists()){
					root.mkdir();
				}
				File logFile = new File(root,fileNameToCreate);
				FileOutputStream out =new FileOutputStream(logFile);
				out.write(stringJsontoWrite.getBytes());
				out.close();
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	
	/**
	 * Each level (AppName, debugLogs, eventId) is created with its own mkdir, in this order,
	 * because mkdir does not create missing parents. The file is opened in append mode, so a
	 * second write with the same name adds a line.
	 */
	private static  void saveFileToExternalMemory(Context context,String eventId,String fileNameToCreate, String stringJsontoWrite, String AppName){
		
			
		try {
			File root = context.getFilesDir();
			
			File AppDir=new File (root.getAbsolutePath() + "/"+AppName);
			if(!AppDir.exists()){
				AppDir.mkdir();
			}
			File dir = new File (AppDir.getAbsolutePath() + "/debugLogs");
			if(!dir.exists()){
				dir.mkdir();
			}
			
			File logFile= new File (dir.getAbsolutePath() + "/"+eventId);
			
			if(!logFile.exists()){
				logFile.mkdir();
			}
			
			File file = new File(logFile, fileNameToCreate+".txt");
			file.setReadOnly();
			
			 if (!file.exists()) {
			        try {
			            file.createNewFile();
			          } catch (IOException ex) {
			            ex.printStackTrace();
			          }
			      }
			FileOutputStream out = new FileOutputStream(file,true);
		 PrintWriter pw = new PrintWriter(out);
	     pw.println(stringJsontoWrite);
	     pw.flush();
	     pw.close();
	     out.close();
			
		} catch ( IOException e) {
			e.printStackTrace();
		}
		    
		
	}
	
		
		
		
		/**
		 * Every file under the event folder, subfolders included, is read whole and parsed as one
		 * DebugLogs, wrapped in an AnalyticMainObject, and serialized. Any exception ends the
		 * scan, and the entries gathered so far are returned.
		 */
		public static ArrayList<String> readFileFromExternalMemory(String eventID, String AppName){
			ArrayList<String> analyticsList=new ArrayList<String>();
			
			try{
				File root = AppController.getInstance().getFilesDir();
				File dir = new File (root.getAbsolutePath() + "/"+AppName+"/debugLogs/"+eventID);
				Gson gSon = new Gson();
				List<File> files = getListFiles(dir);
				AnalyticMainObject analyticMainObject;
				StringBuilder text = new StringBuilder();

				   for (File file : files) {
					   BufferedReader br = new BufferedReader(new FileReader(file));
					    String line;

					    while ((line = br.readLine()) != null) {
					        text.append(line);
					        text.append('\n');
					    }
					    DebugLogs debugLogs=gSon.fromJson(text.toString(),DebugLogs.class);
					    
					    analyticMainObject=new AnalyticMainObject();
						analyticMainObject.setClientCollection(debugLogs);
						
						String finalgSon = gSon.toJson(analyticMainObject,AnalyticMainObject.class);
						
						analyticsList.add(finalgSon);
						
						// A fresh builder keeps each file's text separate, so one parse never
						// includes the previous file.
						text = new StringBuilder();
					    br.close();
					    // Deleting each file after reading means the next upload does not send it
					    // again.
					    file.delete();
				   }
				   
				   System.out.print("files size  : "+files.size())	;
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			return analyticsList;
		}
		
		
		
		
		
		
		
		/**
		 * Depth-first recursion returns only regular files, in the order listFiles gives them.
		 */
		private static   List<File> getListFiles(File parentDir) {
			  ArrayList<File> inFiles = new ArrayList<File>();
			  File[] files = parentDir.listFiles();
			  for (File file : files) {
			      if (file.isDirectory()) {
			          inFiles.addAll(getListFiles(file));
			      } else {
			          inFiles.add(file);
			      }
			  }
			  return inFiles;
			}
		
		
		
		
	/**
	 * params[0] is the event id and params[1] the app name, matching the call in saveLogs. The
	 * result string is not used.
	 */
	private static class DebugLogTask extends AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... params) {
			sendLogFilesToServer(params[0],params[1]);
			return "";
		}
		@Override
		protected void onPostExecute(String result) {
			
		}
	}

	/**
	 * Decodes the bytes with the platform default charset and logs them with an empty tag.
	 */
	@Override
	public void dataRecieved(byte[] bytes) throws Exception {
		String str = new String(bytes);
		
		Log.d("", str);
	}

	@Override
	public void dataRecieved(byte[] bytes, int requestCode) throws Exception {
		String str = new String(bytes);
		Log.d("", str);
	}

	@Override
	public void exception(Exception exception, int requestCode) throws Exception {
		System.out.print(exception.getMessage());
	}
	
	/**
	 * Stores the first-run value as a string under "flag" in the FirstTime file. getFirstTime
	 * returns "" if it was never set.
	 */
	public static boolean setFirstTime(Context c, String value) {
        SharedPreferences settings = c.getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("flag", value);
        return editor.commit();
	}

	public static  String getFirstTime(Context c) {
        SharedPreferences settings = c.getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
        return settings.getString("flag", "");
	}

}
