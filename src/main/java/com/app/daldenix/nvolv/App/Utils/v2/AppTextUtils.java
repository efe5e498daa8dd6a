/*
 * Reads display colours and texts from the configuration held by DALDENIXDataManager and applies
 * them to views, falling back to caller-supplied defaults when a key or the config is absent.
 * Colour lookups walk app_config.etc.colours. Text lookups walk app_config.texts, or the event
 * configuration's texts for getQrTag, and the SetTexts family builds on getAlertTag. It also keeps
 * a static Context, shows a one-button alert and logs a screen-view analytics event. All members
 * are static, so the context and isdeny are shared across the whole process.
 */
package com.app.daldenix.nvolv.App.Utils.v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEtcProfileConnectors;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.appdata.AppConfigetcColors;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;

import java.util.ArrayList;
import java.util.Iterator;

public class AppTextUtils {

    static Activity act;
    static boolean isdeny = false;

    public static Context getContext() {
        return context;
    }

    /**
     * Process-wide context set through setContext; getContext returns null until setContext has
     * run.
     */
    public static Context context;
    /**
     * Returns a packed ARGB int: the config colour whose key matches ignoring case, else the
     * colour resource defaultValue resolved through ctx. For example, a config entry with colour
     * "#FF0000" yields 0xFFFF0000, while a null or empty key returns the resource colour without
     * looking at the config.
     */
    public static int getColorFrom(Context ctx, String key, int defaultValue) {

        int finalcolor;
        int colorToShow;
        try {
            // If ContextCompat throws NullPointerException, the colour is read straight from ctx,
            // using Context.getColor on API 23 and up and the deprecated Resources.getColor below
            // that.
            colorToShow = ContextCompat.getColor(ctx, defaultValue);
        } catch (NullPointerException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colorToShow = ctx.getColor(defaultValue);
            } else {
                colorToShow = ctx.getResources().getColor(defaultValue);
            }
        }
        finalcolor = colorToShow;
        if (key == null || key.equals("")) {
            return finalcolor;
        }
        // Each level of the config may be missing; any missing level returns the resource colour
        // unchanged.
        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getAppData() != null) {
            com.daldenix.model.appdata.AppData data = DALDENIXDataManager.getDALDENIXManager().getAppData();

            if (data.getApp_config() == null) {
                return finalcolor;
            }
            if (data.getApp_config().getEtc() == null) {
                return finalcolor;
            }
            if (data.getApp_config().getEtc().getColours() == null) {
                return finalcolor;
            }
            ArrayList<AppConfigetcColors> colorLIst = data.getApp_config().getEtc().getColours();
            if (colorLIst != null && colorLIst.size() > 0) {
                // first entry with this key and a non-empty colour wins
                for (AppConfigetcColors ap : colorLIst) {
                    if (ap.getKey().equalsIgnoreCase(key) && ap.getColor() != null && !ap.getColor().equalsIgnoreCase("")) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse; the resource default is kept in that case.
                        try {
                            finalcolor = Color.parseColor(ap.getColor());
                        } catch (IllegalArgumentException e) {
                            finalcolor = colorToShow;
                        }
                        break;
                    }
                }

            }
        }
        return finalcolor;
    }
    public static void setContext(Context conte) {

        context =  conte;


    }
    /**
     * Returns the stored colour string of the first entry whose key matches ignoring case, without
     * parsing it, so callers must parse it themselves. "#FFFFFF" comes back when the config or a
     * match is missing, or when any exception is raised during the walk, for instance from an
     * entry with a null key.
     */
    public static String getColor(@NonNull final Context context, @NonNull final String key) {
        try {
            if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getAppData() != null) {
                com.daldenix.model.appdata.AppData data = DALDENIXDataManager.getDALDENIXManager().getAppData();
                if (data.getApp_config() == null) {
                    return "#FFFFFF";
                }
                if (data.getApp_config().getEtc() == null) {
                    return "#FFFFFF";
                }
                if (data.getApp_config().getEtc().getColours() == null) {
                    return "#FFFFFF";
                }
                ArrayList<AppConfigetcColors> colorLIst = data.getApp_config().getEtc().getColours();
                if (colorLIst != null && colorLIst.size() > 0) {
                    for (AppConfigetcColors ap : colorLIst) {
                        if (ap.getKey().equalsIgnoreCase(key)) {
                            return ap.getColor();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return "#FFFFFF";
    }


    /**
     * Looks up the text for key in the event configuration rather than the app configuration. Keys
     * match case-sensitively and the loop does not stop, so the last matching entry wins; with no
     * match or no texts the result is the empty string. The data manager itself must be non-null
     * here, as it is not checked.
     */
    public static String getQrTag(final String key) {
        String text ="";
        EventData ed =  DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (ed!=null && ed.getEventConfiguration()!=null && ed.getEventConfiguration().getTexts()!=null
                && ed.getEventConfiguration().getTexts().getTexts()!=null
                && ed.getEventConfiguration().getTexts().getTexts().size()>0
                ){
            for(AppConfigTextArray acta : ed.getEventConfiguration().getTexts().getTexts())
            {
                if (acta.getKey().equals(key)){
                    text = acta.getText();
                }
            }


        }


        return text;
    }


    /**
     * Same lookup as getQrTag but over app_config texts, and it stops at the first matching key.
     * The result is "" when nothing matches; the SetTexts methods still treat a null result as
     * missing too.
     */
    public static String getAlertTag(final String key) {
        String text ="";
        AppData appData =  DALDENIXDataManager.getDALDENIXManager().getAppData();
        if (appData!=null && appData.getApp_config()!=null && appData.getApp_config().getTexts()!=null
                && appData.getApp_config().getTexts().getTexts()!=null
                && appData.getApp_config().getTexts().getTexts().size()>0
                ){
            for(AppConfigTextArray acta : appData.getApp_config().getTexts().getTexts())
            {
                if (acta.getKey().equals(key)){
                    text = acta.getText();
                    break;
                }
            }


        }


        return text;
    }


    /**
     * Returns the profile connectors list from app_config.etc when it is present and non-empty,
     * otherwise a new empty list, so the result is never null.
     */
    public static ArrayList<AppConfigEtcProfileConnectors> getSocialConnector() {
        ArrayList<AppConfigEtcProfileConnectors> connectors =new ArrayList<>();
        AppData appData =  DALDENIXDataManager.getDALDENIXManager().getAppData();
        if (appData!=null && appData.getApp_config()!=null && appData.getApp_config().getEtc()!=null
                && appData.getApp_config().getEtc().getProfileConnectors()!=null
                && appData.getApp_config().getEtc().getProfileConnectors().size()>0
                ){
            connectors = appData.getApp_config().getEtc().getProfileConnectors();


        }


        return connectors;
    }

    /**
     * Sets the view text from the config tag, using DefaultText when the tag is missing, null or
     * empty; the two methods below do the same for an EditText hint and a Button label.
     */
    public static void SetTexts(String Tags, String DefaultText, TextView txt) {
        String DynamicValue = getAlertTag(Tags);

        if (DynamicValue == null || DynamicValue.equalsIgnoreCase("")) {
            DynamicValue = DefaultText;
        }
        txt.setText(DynamicValue);
    }
    public static void SetTextsEdit(String Tags, String DefaultText, EditText edittxt) {
        String DynamicValue = getAlertTag(Tags);

        if (DynamicValue == null || DynamicValue.equalsIgnoreCase("")) {
            DynamicValue = DefaultText;
        }
        edittxt.setHint(DynamicValue);
    }

    public static void SetTextsButton(String Tags, String DefaultText, Button btn) {
        String DynamicValue = getAlertTag(Tags);

        if (DynamicValue == null || DynamicValue.equalsIgnoreCase("")) {
            DynamicValue = DefaultText;
        }
        btn.setText(DynamicValue);
    }
    /**
     * show() does not block, so isdeny is returned before OK can be pressed; it is cleared for
     * each dialog, so an earlier OK press is not reported for this one.
     */
    public static boolean alert(Activity context, String message, final String permission) {


        // setCancelable(false) below keeps back presses and outside touches from closing the
        // dialog, so the OK button is its only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);

        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // cleared again by the next alert() before its dialog is shown
                        isdeny = true;
                    }
                })
        ;
        final AlertDialog alert = builder.create();

        isdeny = false;
        alert.show();
        return isdeny;

    }

    /**
     * Records a SHOW_SCREEN event for the events list with the given tab name, then stores that
     * tab in AppController. GlobalAnalytics.init runs on every call, before the event is logged.
     */
    public static void LogAnalytics(Context context, String TabName) {
        GlobalAnalytics.init(context);
        EventListAnalytics elanalytics = new EventListAnalytics();
        elanalytics.setGenerator("SYSTEM");
        elanalytics.setAction("SHOW_SCREEN");
        elanalytics.setScreenName("EVENTS_LIST");
        elanalytics.setTabName(TabName);
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(elanalytics);
        AppController.setCurrent_past_tab(TabName);
    }
}
