/*
 * Hosts the resources screens as fragments in one container. It starts with the resource list and
 * swaps in a detail or web-link fragment when the list reports a selection through the
 * ResourcesFragmentCommunication callbacks. Each swap is added to the back stack under the
 * caller's tag, so system back pops fragments until only the initial list entry remains. At that
 * point back either finishes the activity or, when more than four tabs are configured and EXPO
 * sits beyond the fourth, opens the More tab.
 */
package com.app.daldenix.nvolv.Event.Tabs.Resources.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.Event.AdBannerWeblinkFragment.AdBannerWeblink;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Callbacks.ResourcesFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Fragments.ResourcesDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Fragments.ResourcesListFragment;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

public class ResourcesTab extends FragmentActivity implements ResourcesFragmentCommunication {

    private AHBottomNavigation bottomNavigation;

    //Array to hold list of bottom navigation items.
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * Kept as a field because onBackPressed reads its back-stack count.
     */
    FragmentManager fragmentManager;
    /**
     * Used only for the initial list fragment; each later swap begins its own transaction.
     */
    FragmentTransaction fragmentTransaction;
    RelativeLayout layout_resources_tab;
    ImageView iv_seperator_resources;
    /**
     * Starts empty and is read only in onBackPressed, where four or fewer entries make back simply
     * finish.
     */
    ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<>();
    /**
     * Created with the activity, but after a restore it is placed only if the container came back
     * empty.
     */
    ResourcesListFragment resourcesListFragment = new ResourcesListFragment();
    RelativeLayout resources_global_tabs;
    FrameLayout layout_holder_resources;

    String tabThemeColor = "";
    String tabThemeColorAlpha = "";
    String tabThemeTextColor = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resources_tab);

        layout_resources_tab = (RelativeLayout) findViewById(R.id.layout_resources_tab);
        iv_seperator_resources = (ImageView) findViewById(R.id.iv_seperator_resources);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // The list fragment is added to the back stack when the container holds no fragment, so the
        // stack holds at least one entry and back only pops when it holds more than one.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.layout_holder_resources, resourcesListFragment);
            fragmentTransaction.addToBackStack("RESOURCES");
            fragmentTransaction.commit();
        } else if (fragmentManager.findFragmentById(R.id.layout_holder_resources) == null) {
            fragmentTransaction.replace(R.id.layout_holder_resources, resourcesListFragment);
            fragmentTransaction.addToBackStack("RESOURCES");
            fragmentTransaction.commit();
        }

        //Tab LayoutInflater
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout tabLayout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabLayout.setLayoutParams(params);
    }


    @Override
    public void onBackPressed() {
        Log.d("st", "st");
        // The first entry is the list, so a count above one means a detail or web-link fragment is
        // showing.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            if (eventTabs.size() > 4) {

                // EXPO at index 4 or beyond lives under More, so back goes there with the stack
                // cleared above it; if no entry is EXPO, the loop ends without finishing or
                // navigating.
                for (int i = 0; i < eventTabs.size(); i++) {


                    if (eventTabs.get(i).getTab().equals("EXPO")) {
                        if (i > 3) {

                            Intent intent = new Intent(this, MoreTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else {
                            finish();
                        }
                    }
                }
            } else {
                finish();
            }


        }
    }

    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Resets one tab view to the grey alert icon and the given text colour; layout must contain
     * layout_tab with the icon and name views.
     */
    public static void changeColor(RelativeLayout layout, int color) {
        RelativeLayout layout_tab = (RelativeLayout) layout.findViewById(R.id.layout_tab);
        ImageView iv = (ImageView) layout_tab.findViewById(R.id.iv_tab_icon);
        TextView tv = (TextView) layout_tab.findViewById(R.id.tv_tab_name);
        iv.setImageResource(R.drawable.ic_tab_alert_grey);
        tv.setTextColor(color);
    }

    @Override
    public void resourcesReplaceFragment(String tag, String eventId, String resId, String id) {

        // The detail fragment gets id under the "URL" key and resId under "resId".
        ResourcesDetailFragment resourcesDetailFragment = new ResourcesDetailFragment();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Bundle bundleres = new Bundle();
        bundleres.putString("URL", id);
        bundleres.putString("resId", resId);
        resourcesDetailFragment.setArguments(bundleres);
        trans.replace(R.id.layout_holder_resources, resourcesDetailFragment);
        // Because the replace is recorded under the caller's tag, backing out of the detail
        // returns to the list.
        trans.addToBackStack(tag);
        trans.commit();
    }

    @Override
    public void replaceFragmentWithWeblink(String tag, String eventId, String url) {

        // Uses the same container and back-stack handling as the detail fragment, passing only the
        // URL.
        AdBannerWeblink adBannerWeblink = new AdBannerWeblink();

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Bundle bundlewebsite = new Bundle();
        bundlewebsite.putString("URL", url);
        adBannerWeblink.setArguments(bundlewebsite);
        trans.replace(R.id.layout_holder_resources, adBannerWeblink);
        trans.addToBackStack(tag);
        trans.commit();

    }
}
