/*
 * Raw-typed AsyncTask whose background step does nothing and returns null.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.AsyncTasks;

import android.os.AsyncTask;

public class AddCancelAlarmTask extends AsyncTask{

    @Override
    protected Object doInBackground(Object[] params) {
        return null;
    }
}
