/*
 * Opens a social-network sign-in page for the network named in the launching intent, inside a
 * web-view fragment. onCreate first walks the shared app configuration to check that the
 * profile-connector list exists. It then sorts that list by sort order and picks the first entry
 * whose name matches. The matching URL is stored through AppController before the fragment is
 * created, and the fragment is given this activity as its callback. The fragment then either
 * closes the screen through finishActivity or hands the gathered profile fields to moveToNext,
 * which starts the about-step screen and finishes this one.
 */
package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.daldenix.nvolv.App.Activities.Profile.SocialMediaWebViewFragment;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.callbacks.SocialMediaFragmentCallback;
import com.app.daldenix.nvolv.App.Callbacks.v2.NvolvScreenGuideCallbacks;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEtcProfileConnectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SocialProfileCreationActivity extends AppCompatActivity implements NvolvScreenGuideCallbacks
        , SocialMediaFragmentCallback
{
    FrameLayout
            layout_profile_container;

    LinearLayout
            container;

    /**
     * Set in onCreate to the result of checkConnectorDataIfNull; true means some level of the
     * configuration chain was null, and nothing is loaded.
     */
    boolean
            isNuller;

    /**
     * intentTag is the extra key that names the network; socialUrl stays null unless a connector
     * with that exact name is found.
     */
    String
            intentTag = "socialName"
            , socialName
            , socialUrl;

    /**
     * Used as the back-stack name for the fragment transaction.
     */
    public static final String
            TAG = "CREATE_PROFILE";
    public static final String
            userProfileAuth = "userProfileAuth"
            , userProfileID= "userProfileID"
            , MyPREFERENCES = "MyPrefs";
    String
            popColor= TextUtils.getColor(this,EventConstants.THEME_POPUP_COLOR),
            appPopColor= AppTextUtils.getColor(this,"THEME_POPUP_COLOR");
    ArrayList<AppConfigEtcProfileConnectors>
            appConfigProfileConnector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(Color.parseColor(appPopColor));
        }

        setContentView(R.layout.activity_profile_creation);

        Bundle bundle= getIntent().getExtras();
        if(bundle!=null){
            // "Facebook" is used only when extras exist but lack this key; with no extras at all
            // socialName stays null, no fragment is loaded and the screen stays open with nothing
            // in it.
            socialName = bundle.getString(intentTag, "Facebook");
        }

        setUpViewReferences();

        setUpViewListeners();

        isNuller = checkConnectorDataIfNull();

        if(!isNuller) {

            appConfigProfileConnector = DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getEtc().getProfileConnectors();

            // Sorting first means that if two connectors share a name, the one with the lower sort
            // order wins, because the loop stops at the first match.
            appConfigProfileConnector = AppConfigProfileConnectorSort(appConfigProfileConnector);

            if(socialName!=null && !socialName.equalsIgnoreCase("")){

                for(AppConfigEtcProfileConnectors pc : appConfigProfileConnector){

                    // The name match is case-sensitive, unlike the equalsIgnoreCase emptiness
                    // checks around it, so "facebook" does not match "Facebook".
                    if(pc.getName().equals(socialName)){

                        this.socialUrl = pc.getUrl();
                        break;

                    }

                }

                if(socialUrl!=null && !socialUrl.equalsIgnoreCase("")) {

                    AppController.setSocialMediaURL(socialUrl);

                    SocialMediaWebViewFragment frag = new SocialMediaWebViewFragment();
                    frag.setCallback(this);
                    FragmentManager fragManager = getSupportFragmentManager();
                    FragmentTransaction fragTrans = fragManager.beginTransaction();
                    // replace swaps in the web view inside the visible frame. The transaction is
                    // added to the back stack under TAG, but onBackPressed below finishes the
                    // activity rather than popping it.
                    fragTrans.replace(R.id.layout_profile_container, frag);
                    fragTrans.addToBackStack(TAG);
                    fragTrans.commit();

                }else{
                    // A missing or empty URL for the named network closes the screen at once.
                    finish();
                }

            }



        }

    }

    @Override
    public void setUpViewReferences() {
        container = (LinearLayout) findViewById(R.id.container);
        layout_profile_container = (FrameLayout) findViewById(R.id.layout_profile_container);
        // The shared creation layout is switched to show only the fragment frame; its other
        // container is hidden.
        container.setVisibility(View.GONE);
        layout_profile_container.setVisibility(View.VISIBLE);

    }

    @Override
    public void setUpViewListeners() {

    }

    /**
     * Checks each level of the manager → app data → app_config → etc → profile connectors chain in
     * turn and returns true at the first null. For example, if getEtc() returns null, the
     * connector list is never read. A false result means the whole chain can be dereferenced in
     * onCreate.
     */
    public boolean checkConnectorDataIfNull(){
        boolean isNuller= false;
        isNuller= checkIfObjectIsNull(DALDENIXDataManager.getDALDENIXManager());

        if(!isNuller){

            isNuller= checkIfObjectIsNull(DALDENIXDataManager.getDALDENIXManager().getAppData());

            if(!isNuller){

                isNuller= checkIfObjectIsNull(DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config());

                if(!isNuller){

                    isNuller= checkIfObjectIsNull(DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getEtc());

                    if(!isNuller){

                        isNuller= checkIfObjectIsNull(DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getEtc().getProfileConnectors());
                    }

                }

            }

        }

        return isNuller;
    }

    public boolean checkIfObjectIsNull(Object checker){
        if(checker==null){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Sorts the list in place by ascending getSortOrder and returns the same list object.
     * Collections.sort is stable, so entries with equal sort order keep their configuration order;
     * for example, sort orders 3, 1, 3 become 1, 3, 3 with the two 3s in their original order. An
     * empty list is returned unsorted.
     */
    public ArrayList<AppConfigEtcProfileConnectors> AppConfigProfileConnectorSort( ArrayList<AppConfigEtcProfileConnectors> profile_connector_list){

        if(profile_connector_list.size()>0) {
            Collections.sort(profile_connector_list, new Comparator<AppConfigEtcProfileConnectors>() {
                @Override
                public int compare(AppConfigEtcProfileConnectors lhs, AppConfigEtcProfileConnectors rhs) {
                    int res = 0;

                    if (lhs.getSortOrder() > rhs.getSortOrder()) {
                        res = 1;
                    } else if (lhs.getSortOrder() < rhs.getSortOrder()) {
                        res = -1;
                    } else {
                        res = 0;
                    }

                    return res;
                }
            });
        }

        return  profile_connector_list;
    }

    @Override
    public void onBackPressed() {

        // Back closes the whole screen at once instead of first popping the fragment from the back
        // stack.
        finish();

    }

    @Override
    public void finishActivity() {

        finish();

    }

    @Override
    public void moveToNext(String id, String name, String title, String socialNetwork, String email,
                           String organization, String bio, String imageUrl, String profileUrl,
                           String accessToken, String secretToken, String twitterHandle) {

        // The new activity is started before this one finishes, so the about-step screen replaces
        // this screen on the task stack.
        startActivity(aboutStep(this, id, name, title, socialNetwork, email, organization, bio, imageUrl, profileUrl,
                accessToken, secretToken, twitterHandle));
        finish();


    }

    /**
     * The sign-up's about step for a new social account. Each value is forwarded under its own
     * parameter name as the extra key; the next screen must read these exact keys.
     */
    public static Intent aboutStep(Context context, String id, String name, String title, String socialNetwork, String email,
                                   String organization, String bio, String imageUrl, String profileUrl,
                                   String accessToken, String secretToken, String twitterHandle) {
        Intent intent = new Intent(context, ProfileSocialSignupAboutScreen.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("title", title);
        intent.putExtra("socialNetwork", socialNetwork);
        intent.putExtra("email", email);
        intent.putExtra("bio", bio);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("profileUrl", profileUrl);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("secretToken", secretToken);
        intent.putExtra("organization", organization);
        intent.putExtra("twitterHandle", twitterHandle);
        return intent;
    }
}
