/*
 * Saves debug-log snapshots as JSON text files under the app's files directory, in folders grouped
 * by app name and event id. It later reads them back, wraps each one in an AnalyticMainObject,
 * posts them to an analytics collection endpoint in batches of up to five, and deletes the event's
 * folder. setDebugLogs builds the record from the current event, app and attendee data, saveLogs
 * writes it, and sendDebugLogFilesToServer runs the read, post and delete steps on an AsyncTask.
 * The class is a lazily created singleton that also serves as the HTTP listener; its callbacks
 * only log the response or error.
 */
package com.app.daldenix.nvolv.App.Utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.app.daldenix.nvolv.App.Analytics.DebugLog.DebugLogs;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.Attendee;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.SyncParams;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.google.gson.Gson;
import com.daldenix.analytics.model.AnalyticMainObject;
import com.daldenix.analytics.network.AndroidHTTP;
import com.daldenix.analytics.network.AndroidHttpListener;
import com.daldenix.analytics.network.HttpRequestType;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UtilDebugLogs implements AndroidHttpListener {

    /**
     * The shared instance is created on the first getInstance call and reused after that.
     */
    private static UtilDebugLogs INSTANCE;
    /**
     * This is the base directory for every log folder. It is read when the singleton is
     * constructed, so AppController.getInstance() must already return a context by then.
     */
    File rootPath = AppController.getInstance().getFilesDir();

    private UtilDebugLogs() {
    }

    public static UtilDebugLogs getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UtilDebugLogs();
        }
        return INSTANCE;
    }

    public void saveLogs(Context context, DebugLogs debugLogs,String AppName) {
        try {
            Calendar c = Calendar.getInstance();
            Gson gSon = new Gson();
            String fileName;
            if (debugLogs != null) {
                // The file name is the event id followed by the current epoch milliseconds. For
                // example, event "E1" saved at millis 12345 gives "E112345", so saves in different
                // milliseconds get separate files.
                fileName = debugLogs.getSyncParams().getEventId() + c.getTimeInMillis();
                // The log is written only when external storage reports mounted, even though the
                // target folder is under getFilesDir(). Otherwise it is dropped without any
                // message.
                if (checkExternalMedia() == 1) {
                    saveFileToExternalMemory(context, debugLogs.getSyncParams().getEventId(), fileName, gSon.toJson(debugLogs), AppName);
                }
            }
        } catch (Exception ex) {
            // Any failure is printed and swallowed, including a null getSyncParams.
            ex.printStackTrace();
        }

    }

    public void sendDebugLogFilesToServer(String eventId,String appName) {

        // The AsyncTask runs the read, post and delete steps off the main thread. The parameter
        // order (eventId, appName) matches the indices read in doInBackground.
        DebugLogTask debugLogTask = new DebugLogTask();
        debugLogTask.execute(eventId,appName);
    }

    private class DebugLogTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            sendLogFilesToServer(params[0],params[1]);
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    public void sendLogFilesToServer(String eventId,String appName) {

        // On any read error this is an empty list, not null.
        ArrayList<String> analyticsList = readFileFromExternalMemory(eventId,appName);

        if (analyticsList != null && analyticsList.size() > 0) {
            // post the entries as JSON arrays of up to five items each
            for (int i = 0; i < analyticsList.size(); i++) {

                // counter counts the items already added to the current batch. The batch closes
                // once five have been added.
                int counter = 0;
                String strTry = "[";
                String repeatToken = ",";
                String endToken = "]";
                // The update clause copies j into i, so the outer loop resumes after the last item
                // sent. With seven entries, the first batch breaks at j=4, leaving i=4, and the
                // outer i++ starts the second batch at 5. That batch takes 5 and 6, and the final
                // update sets i=7, so i++ ends the outer loop.
                for (int j = i; j < analyticsList.size(); j++, i = j) {
                    strTry += analyticsList.get(j);
                    // A comma is added only between items, never after the list's last entry or
                    // after a batch's fifth item.
                    if (j + 1 != analyticsList.size() && counter != 4) {
                        strTry += repeatToken;
                    }
                    if (counter == 4)
                        break;
                    counter++;
                }

                strTry += endToken;
                String url;
                // AppController.isProduction chooses the collection host.
                if(AppController.isProduction) {
                    url = "http://analytics.example:80/collection/<PROD_COLLECTION_ID>/";

                }
                else
                {
                    url = "http://analytics-dev.example:80/collection/<DEV_COLLECTION_ID>/";

                }

                // Each batch is its own POST request, with this object as listener and index 100.
                // Responses come back through dataRecieved and exception.
                AndroidHTTP http = new AndroidHTTP(url, HttpRequestType.HTTPPost, this, 100);
                http.setContentTypeJason(true, strTry);
                http.start();

            }
        }

        // The event's folder is removed once the requests have been started, without waiting for
        // their responses.
        File AppPath = new File(rootPath.getAbsolutePath() + "/" + appName + "/debugLogs/" + eventId);
        DeleteRecursive(AppPath);
    }

    private void saveFileToExternalMemory(Context context, String eventId, String fileName, String logData,String AppName) {

        try {

            // Each level is created separately, parent first, because mkdir does not create
            // missing parent folders.
            File AppPath = new File(rootPath.getAbsolutePath() + "/" +AppName);
            if (!AppPath.exists()) {
                AppPath.mkdir();
            }
            File DebugPath = new File(AppPath.getAbsolutePath() + "/debugLogs");
            if (!DebugPath.exists()) {
                DebugPath.mkdir();
            }
            File root = new File(DebugPath.getAbsolutePath() + "/" + eventId);
            if (!root.exists()) {
                root.mkdir();
            }
            final File logFile = new File(root, fileName + ".txt");
            logFile.setReadOnly();
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The stream opens in append mode, so a file that already exists keeps its earlier
            // content. println ends the record with a newline.
            FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
            PrintWriter pw = new PrintWriter(fileOutputStream);
            pw.println(logData);
            pw.flush();
            pw.close();
            fileOutputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public ArrayList<String> readFileFromExternalMemory(String eventId,String AppName) {
        ArrayList<String> logFilesData = new ArrayList<>();
        try {
            // This path uses the same appName/debugLogs/eventId layout that
            // saveFileToExternalMemory writes.
            File AppPath = new File(rootPath.getAbsolutePath() + "/" +AppName+ "/debugLogs/" + eventId);
            String line = null;
            Gson gSon = new Gson();

            // If the folder is missing, listFiles yields null and the loop in getListFiles throws.
            // The catch below then returns whatever was collected, which is an empty list.
            List<File> files = this.getListFiles(AppPath);
            StringBuilder text = new StringBuilder();

            for (File item : files) {

                BufferedReader br = new BufferedReader(new FileReader(item));

                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                // The whole file is parsed as a single DebugLogs object, matching the one record
                // that saveLogs writes per timestamped file.
                DebugLogs debugLogs = gSon.fromJson(text.toString(), DebugLogs.class);

                AnalyticMainObject mainObject = new AnalyticMainObject();
                mainObject.setClientCollection(debugLogs);
                String json = gSon.toJson(mainObject, AnalyticMainObject.class);
                logFilesData.add(json);
                // The buffer is reset so the next file's text does not carry over this file's
                // content.
                text = new StringBuilder();
                br.close();

            }
            System.out.print("files size  : " + files.size());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return logFilesData;
    }

    /**
     * Returns the plain files in the folder and all of its subfolders, depth first, and leaves out
     * the directories themselves.
     */
    private List<File> getListFiles(File parentDir) {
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
     * Children are deleted before their directory, because File.delete fails on a directory that
     * is not empty.
     */
    void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                DeleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Returns 1 when external storage is mounted and 0 in every other state.
     */
    public int checkExternalMedia() {
        int isAccess = 0;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Can read and write the media
            isAccess = 1;
        }
        return isAccess;
    }

    public static DebugLogs setDebugLogs(DebugLogs debugLogs) {
        try {
            // A new DebugLogs is always built and returned. If a step throws, the partly filled
            // object is still returned.
            debugLogs = new DebugLogs();
            String id = DALDENIXDataManager.getDALDENIXManager().getEventData().getId();
            String orgId = DALDENIXDataManager.getDALDENIXManager().getEventData().getOrganizerId();

            String syncTime = DALDENIXDataManager.getDALDENIXManager().getEventData().getSyncTime();
            Calendar c = Calendar.getInstance();

            debugLogs.setAction("DEBUG_LOGS_APP");
            debugLogs.setGenerator("SYSTEM");
            debugLogs.setOrganizerId(orgId);
            debugLogs.setSyncParams(new SyncParams(id, orgId, syncTime));
            debugLogs.setEventData(DALDENIXDataManager.getDALDENIXManager().getEventData());
            debugLogs.setAppData(DALDENIXDataManager.getDALDENIXManager().getAppData());
            debugLogs.setCurrentTime(c.getTime().toString());
            debugLogs.setTimezone(c.getTimeZone().getID());
            // The attendee is set to empty strings only when the networking manager or its profile
            // is null. A profile whose record, id or email is null leaves the attendee unset.
            if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager()!=null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile()!=null) {
                AttendiProfileResponse attendi = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
                if(attendi!=null && attendi.getRecord()!=null && attendi.getRecord().getId()!=null && attendi.getRecord().getEmail()!=null) {
                    debugLogs.setAttendee(new Attendee(attendi.getRecord().getId(), attendi.getRecord().getEmail()));
                }
            }
            else
            {
                debugLogs.setAttendee(new Attendee("",""));
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return debugLogs;
    }

    @Override
    public void dataRecieved(byte[] bytes) throws Exception {
        // The response bytes are decoded with the platform default charset and logged with an
        // empty tag.
        String s1 = new String(bytes);

        Log.d("", s1);
    }

    @Override
    public void dataRecieved(byte[] bytes, int index) throws Exception {
        String s1 = new String(bytes);

        Log.d("", s1);
    }

    @Override
    public void exception(Exception e, int index) throws Exception {
        // String.valueOf makes a null message log as "null".
        String s1 = String.valueOf(e.getMessage());

        Log.d("Exception", s1);
    }
}
