/*
 * Activity that shows the event venue on a map beneath a themed toolbar. onCreate resolves theme
 * colours and chooses toolbar colouring from the "event_level" extra. It installs a custom action
 * bar with an optional "title" extra and a back button that finishes the activity. It then picks
 * venue coordinates, preferring the data manager's event data over the selected app event, with
 * "0.0" when neither has them. The coordinates are written to AppController before initializeMap
 * adds a LocationFragment, because that fragment reads them when it is constructed.
 */
package com.app.daldenix.nvolv.App.Activities.EventDetail.v2;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.EventDetail.LocationFragment;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.eventdata.EventData;

public class LocationMapDetail extends AppCompatActivity {
    FrameLayout layout_mapp;
    GoogleMap googleMap;
    MapFragment mf, mFRaFragment;
    ImageView back_btn;
    TextView app_bar_title;
    int popColor, activeColor, inactiveColor;
    String appPopColor;
    boolean event_level;
    AppConfigEvent app_event;
    Context selfContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_map_detail_layout);
        app_event = AppController.getSelected_event();
        selfContext = this;
        // Each colour comes from a theme constant, with the given colour resource used as its
        // default.
        popColor = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        appPopColor = AppTextUtils.getColor(this, "THEME_POPUP_COLOR");

        // Color.parseColor throws on an unparsable string, so appPopColor must be a valid color
        // string when it is neither null nor empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && appPopColor != null && !appPopColor.equalsIgnoreCase(""))
            getWindow().setStatusBarColor(Color.parseColor(appPopColor));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only "true", in any case, sets event_level. A missing extra, "false" or any other
            // text leaves it false, as does having no extras at all.
            String extrasString = extras.getString("event_level", "");
            if (extrasString != null && extrasString.equalsIgnoreCase("true")) {
                event_level = true;
            } else if (extrasString != null && extrasString.equalsIgnoreCase("false")) {
                event_level = false;
            } else {
                event_level = false;
            }
        }
        // At event level the toolbar and, on Lollipop and later, the status bar take popColor,
        // replacing the status bar colour set above. Otherwise the app colour string is used only
        // when non-empty.
        if (event_level) {
            toolbar.setBackgroundColor(popColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(popColor);
        } else if (!event_level) {
            if (appPopColor != null && !appPopColor.equalsIgnoreCase((""))) {
                toolbar.setBackgroundColor(Color.parseColor(appPopColor));
            }
        } else {
            toolbar.setBackgroundColor(Color.parseColor(appPopColor));
        }


        layout_mapp = (FrameLayout) findViewById(R.id.layout_map);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Inflated without a parent. After setCustomView the view's parent is the toolbar, so
        // zeroing its insets lets the custom bar span the full width.
        View customView = getLayoutInflater().inflate(R.layout.custom_resources_detial_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        //************* view ids ***********//
        back_btn = (ImageView) customView.findViewById(R.id.back_btn);
        // The back arrow and the title share the inactive header colour.
        back_btn.setColorFilter(inactiveColor);

        app_bar_title = (TextView) customView.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(this));

        if(getIntent() != null){
            if(getIntent().getExtras() != null){
                // The title is replaced only when the extra exists and is non-empty; otherwise the
                // layout's own text stays.
                if(getIntent().getExtras().getString("title") != null && !getIntent().getExtras().getString("title").equalsIgnoreCase("")) {
                    app_bar_title.setText(getIntent().getExtras().getString("title"));
                }
            }
        }

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mf = new MapFragment();
        String la = "0.0";
        String lo = "0.0";
        // Latitude and longitude are resolved independently. If the event data has latitude "48.1"
        // but an empty longitude, and the app event has longitude "11.5", the result is (48.1,
        // 11.5). A coordinate missing from both sources stays "0.0".
        if (eventData != null && eventData.getVenue() != null && eventData.getVenue().getLatitude() != null && !eventData.getVenue().getLatitude().equalsIgnoreCase("")) {
            la = eventData.getVenue().getLatitude();
        } else if (app_event != null && app_event.getVenue() != null && app_event.getVenue().getLatitude() != null && !app_event.getVenue().getLatitude().equalsIgnoreCase("")) {
            la = app_event.getVenue().getLatitude();
        }
        if (eventData != null && eventData.getVenue() != null && eventData.getVenue().getLongitude() != null && !eventData.getVenue().getLongitude().equals("")) {
            lo = eventData.getVenue().getLongitude();
        } else if (app_event != null && app_event.getVenue() != null && app_event.getVenue().getLongitude() != null && !app_event.getVenue().getLongitude().equalsIgnoreCase("")) {
            lo = app_event.getVenue().getLongitude();
        }
        // These must be stored before initializeMap runs, because LocationFragment reads them in
        // its field initialisers.
        AppController.setLatitude(la);
        AppController.setLongitude(lo);
        // onCreate already runs on the UI thread, so runOnUiThread executes this immediately
        // rather than posting it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initializeMap(AppController.getLatitude(), AppController.getLongitude());
            }
        });

    }

    public void initializeMap(String lat, String lon) {
        // Parsing happens outside the try block, so a non-numeric coordinate string throws
        // NumberFormatException out of this method.
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lon);
        FragmentManager mFMager = getFragmentManager();
        FragmentTransaction mTransaction;
        mTransaction = mFMager.beginTransaction();
        mFRaFragment = new LocationFragment();
        // replace swaps out any fragment already in layout_map, and commit only schedules the
        // change. The fragment places its own marker once its activity is created.
        mTransaction.replace(R.id.layout_map, mFRaFragment);
        mTransaction.commit();
        LatLng eventVenue = new LatLng(latitude, longitude);
        Log.d("DOWNLOAD DATA", "MAPS");
        // Any exception from fetching the map or adding the marker and camera move is printed and
        // swallowed, so the activity keeps running and the venue is shown by LocationFragment.
        try {
            if (googleMap == null) {
                googleMap = mf.getMap();
            }
            googleMap.addMarker(new MarkerOptions().position(eventVenue).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(eventVenue, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
