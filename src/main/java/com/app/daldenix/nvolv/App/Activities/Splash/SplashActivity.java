package com.app.daldenix.nvolv.App.Activities.Splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.AppPassCodeVerficationActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileLoginNvolvScreen;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.UtilFunctions;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;

/**
 * The launcher. It gets the app data (configuration, colours, texts, events list) from the server,
 * or the copy saved by an earlier run, then opens the first screen: the passcode screen of a
 * private app not yet unlocked, the sign-in screen, or for a signed-in user the event list (which
 * reopens the last opened event). Launch extras and link data are handed on to the event list.
 */
public class SplashActivity extends AppCompatActivity implements AppDataListener {

    private ProgressBar progress;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        layout.addView(title);
        progress = new ProgressBar(this);
        layout.addView(progress);
        message = new TextView(this);
        layout.addView(message);
        setContentView(layout);
        loadAppData();
    }

    private void loadAppData() {
        progress.setVisibility(View.VISIBLE);
        message.setText("");
        // Registered before the fetch so that a reply arriving at once is not missed.
        DALDENIXDataManager.getDALDENIXManager().setAppDataListener(this);
        DALDENIXDataManager.getDALDENIXManager().fetchAppData();
    }

    @Override
    public void appDataArrived(final AppData appData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared first, so a later app-data delivery cannot open the first screen a
                // second time.
                DALDENIXDataManager.getDALDENIXManager().setAppDataListener(null);
                if (appData == null) {
                    // neither the server nor a saved copy: offer to try again
                    progress.setVisibility(View.GONE);
                    message.setText("The app data could not be loaded. Tap to try again.");
                    message.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each retry registers the listener again, since it was cleared above.
                            loadAppData();
                        }
                    });
                    return;
                }
                // Analytics start only once app data exists; a failed load never reaches here.
                GlobalAnalytics.init(getApplicationContext());
                openFirstScreen();
            }
        });
    }

    // Chooses and opens the first screen, then closes this one.
    private void openFirstScreen() {
        SharedPreferences profilePrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        String userId = profilePrefs.getString("userProfileID", "");
        // Both are needed. For example, an id with "userProfileAuth" not equal to "Yes" still goes
        // to sign-in.
        boolean signedIn = !userId.isEmpty() && profilePrefs.getString("userProfileAuth", "").equals("Yes");
        // The passcode check comes first: a locked private app shows the passcode screen even to a
        // signed-in user. Only the exact text "true" (any case) makes the app private.
        boolean locked = Boolean.parseBoolean(getString(R.string.isPrivateApp))
                && getSharedPreferences("PASSCODE", MODE_PRIVATE).getString("Passcode", "").isEmpty();
        Intent next;
        if (locked) {
            next = new Intent(this, AppPassCodeVerficationActivity.class);
        } else if (!signedIn) {
            next = new Intent(this, ProfileLoginNvolvScreen.class);
        } else {
            DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfileFromLocal(userId);
            UserProfileDataManager.getUserProfileDataManager().setiD(userId);
            // the event opened last time is reopened, unless a push names the event to open
            String lastEventId = UtilFunctions.getPreference(this, "EVENT_ID");
            // The saved event is reused only if it is still downloaded on this device.
            if (!AppController.isLaunchedBypush && !lastEventId.isEmpty()
                    && DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(lastEventId)) {
                AppController.setEventId(lastEventId);
                AppController.isLastOpendEvent = true;
                // its bottom bar, which the event list's reopening leaves as it is
                TextUtils.genericNavigation(DALDENIXDataManager.getDALDENIXManager().getEventData(lastEventId));
            }
            next = new Intent(this, EventListActivity_v2.class);
            if (getIntent().getExtras() != null) {
                // Launch extras and link data are passed on only on the signed-in path; the
                // passcode and sign-in screens do not get them.
                next.putExtras(getIntent().getExtras());
            }
            next.setData(getIntent().getData());
        }
        startActivity(next);
        // Closed so that Back from the first screen does not return to the splash.
        finish();
    }

    @Override
    public void eventDataDownloaded(EventData eventData) {
    }

    @Override
    public void searchedEventsError(Exception exp) {
    }

    @Override
    public void searchedEvents(SearchEvent searchEvent) {
    }
}
