/*
 * Runs a forgot-password screen by reusing the sign-in layout with the password row and forgot
 * link hidden and the labels changed. onCreate inflates the layout, then setUpViewReferences fills
 * the view fields, then setUpViewListeners attaches handlers that need those fields. The stroke
 * and fill changes after that need the views in place. Typing recolors the submit button, and
 * focus recolors the email border. Submitting shows a blocking progress dialog, registers a
 * response listener on the shared networking manager and sends the raw email text. The listener's
 * callbacks go back to the UI thread to dismiss the dialog and show a result. The accent color in
 * popColor is shared by the status bar, the focused border, the filled button and the snackbars.
 */
package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Callbacks.v2.NvolvScreenGuideCallbacks;
import com.app.daldenix.nvolv.App.Constants.AppConstants;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

public class ProfileForgotPasswordNvolvScreen extends AppCompatActivity implements NvolvScreenGuideCallbacks{



    LinearLayout
            signUpBtn
                    , email_view
                    , password_view;

    RelativeLayout
            email_sign_in_button;

    TextView
            rect_child // button
                    , tv_sign
                    , forgotPassword
                    , tv_if
                    , headerTitle;

    ImageView
            image_ev;

    EditText
            et_ev;

    private Snackbar snack;

    /**
     * Resolved once while the activity instance is constructed, before onCreate runs. It is parsed
     * with Color.parseColor at each use, so a value that is not a valid color string throws there.
     */
    String
            popColor= AppTextUtils.getColor(this,"THEME_POPUP_COLOR");

    /**
     * A single non-cancelable dialog reused for every submit; each path guards show and dismiss
     * with isShowing so repeated taps or callbacks don't stack or double-dismiss it.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }

        setContentView(R.layout.activity_profile_login);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait!!!");
        dialog.setCancelable(false);

        setUpViewReferences();

        setUpViewListeners();

        // These casts require the layout backgrounds to be GradientDrawable shapes; any other
        // drawable type throws ClassCastException here and in the listeners.
        GradientDrawable d1 = (GradientDrawable)email_view.getBackground();
        d1.setStroke(1, Color.parseColor(popColor));

        // The email field starts with the accent border and the button starts grey, matching the
        // empty-field state the text watcher would produce.
        GradientDrawable d3 = (GradientDrawable)password_view.getBackground();
        d3.setStroke(1,Color.parseColor("#cccccc"));

        GradientDrawable d5 = (GradientDrawable)rect_child.getBackground();
        d5.setColor(Color.parseColor("#cccccc"));
        d5.setStroke(1, Color.parseColor("#cccccc"));


        // The shared login layout keeps its password row and forgot link; they are hidden here and
        // the labels are overwritten with fixed English text.
        password_view.setVisibility(View.GONE);
        forgotPassword.setVisibility(View.GONE);
        rect_child.setText("Submit");
        tv_if.setText("Already have an account?");
        tv_sign.setText("Sign In");
        headerTitle.setText("Forgot Password");

        // The header alone gets the bold font and accent color; the other labels keep the layout's
        // styling.
        headerTitle.setTypeface(FontUtils.khulaBoldFont(this));
        headerTitle.setTextColor(Color.parseColor(popColor));

    }

    /**
     * Must run after setContentView, because findViewById on this activity only resolves ids from
     * the inflated layout; before that every field would be null.
     */
    @Override
    public void setUpViewReferences() {

        signUpBtn = (LinearLayout)findViewById(R.id.signUpBtn);
        email_view = (LinearLayout)findViewById(R.id.email_view);
        password_view = (LinearLayout)findViewById(R.id.password_view);
        rect_child = (TextView)findViewById(R.id.rect_child);
        tv_sign = (TextView)findViewById(R.id.tv_sign);
        forgotPassword = (TextView)findViewById(R.id.forgotPassword);
        tv_if = (TextView)findViewById(R.id.tv_if);
        headerTitle = (TextView)findViewById(R.id.headerTitle);
        image_ev = (ImageView)findViewById(R.id.image_ev);
        et_ev = (EditText) findViewById(R.id.et_ev);
        email_sign_in_button = (RelativeLayout)findViewById(R.id.email_sign_in_button);

    }

    /**
     * Each call pairs a configurable text key with the fallback text to use, plus the view it
     * targets. The hint goes through SetTextsEdit because it applies to the EditText hint rather
     * than to its text.
     */
    public void setUpDynamicTexts() {



        AppTextUtils.SetTexts(AppConstants.PROFILE_FORGOT_PASSWORD_HEADING,AppConstants.PROFILE_FORGOT_PASSWORD_HEADING_VAL,headerTitle);
        AppTextUtils.SetTexts("PROFILE_SIGN_IN_BOTTOM_BUTTON_FIRST_PART","Already have an account?",tv_if);
        AppTextUtils.SetTexts("PROFILE_SIGN_IN_BOTTOM_BUTTON_SECOND_PART","Sign In.",tv_sign);
        AppTextUtils.SetTextsEdit("HINT_TEXT_USEREMAIL","Email",et_ev);
        AppTextUtils.SetTexts(AppConstants.PROFILE_FORGOT_PASSWORD_BUTTON,AppConstants.PROFILE_FORGOT_PASSWORD_BUTTON_VAL,rect_child);

    }

    @Override
    public void setUpViewListeners() {

        // Swaps the email row's border between the accent color on focus and light grey on blur;
        // only the stroke changes, so the fill is left alone.
        et_ev.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus){

                    GradientDrawable d1 = (GradientDrawable)email_view.getBackground();
                    d1.setStroke(1, Color.parseColor(popColor));

                }else{

                    GradientDrawable d1 = (GradientDrawable)email_view.getBackground();
                    d1.setStroke(1, Color.parseColor("#cccccc"));
                }

            }
        });

        et_ev.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only afterTextChanged does work; the text is read from the field rather than from
            // the Editable argument.
            @Override
            public void afterTextChanged(Editable s) {

                if(et_ev.getText()!=null) {

                    String emailText = et_ev.getText().toString().trim();

                    if(emailText!=null && !emailText.equalsIgnoreCase("")){

                        // Only the button's fill color follows the input; the click handler below
                        // does not read this state.
                        GradientDrawable d5 = (GradientDrawable)rect_child.getBackground();
                        d5.setColor(Color.parseColor(popColor));

                    }else{
                        GradientDrawable d5 = (GradientDrawable)rect_child.getBackground();
                        d5.setColor(Color.parseColor("#cccccc"));
                    }

                }
            }
        });

        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "Sign In" row just closes this screen, so the user lands back on whatever
                // activity opened it.
                finish();
            }
        });


        email_sign_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The dialog is shown before the request is built, so it stays up until one of the
                // listener callbacks below dismisses it.
                if(!dialog.isShowing()){
                    dialog.show();
                }

                if(et_ev!=null && et_ev.getText()!=null){

                    try{

                        // The untrimmed text is sent, unlike the trimmed value the text watcher
                        // uses for coloring.
                        String email = et_ev.getText().toString();

                        // The listener is registered on the singleton manager before the request
                        // is sent, so the response callbacks reach this screen. Only the four
                        // callbacks used by this flow have bodies; the others are left empty.
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {
                            @Override
                            public void attendProfileCreated(AttendiProfileResponse attendiProfileResponse) {

                            }

                            @Override
                            public void attendProfileError(String error) {

                                // Callbacks are moved onto the main thread with runOnUiThread,
                                // because the dialog and the EditText may only be touched there
                                // whichever thread the manager calls back on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(dialog.isShowing()){
                                            dialog.dismiss();
                                        }

                                        // On this error the dialog closes and the field is
                                        // cleared, with no message; clearing the field also fires
                                        // the text watcher, which turns the button grey again.
                                        et_ev.setText("");
                                    }
                                });

                            }

                            @Override
                            public void myProfileCreated(MyProfileResponse myProfileResponse) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        // A success snackbar about the emailed link is styled with
                                        // the semi-bold font and the accent background, and its
                                        // text is centered. setTextAlignment exists only from API
                                        // 17, so older devices keep the default alignment.
                                        snack = Snackbar.make(findViewById(android.R.id.content), "An email with magic link has been sent to you. Please open that link", Snackbar.LENGTH_LONG).setActionTextColor(getResources().getColor(R.color.white));
                                        View snackBarView = snack.getView();
                                        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                                        textView.setTypeface(FontUtils.khulaSemiBoldFont(ProfileForgotPasswordNvolvScreen.this));
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                                            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                                        snackBarView.setBackgroundColor(Color.parseColor(popColor));
                                        snack.show();

                                        // The layout changes are applied after show(). The cast
                                        // assumes the snackbar's parent uses
                                        // FrameLayout.LayoutParams.
                                        FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)snackBarView.getLayoutParams();

                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                            // setMargins takes pixels, so the 60 top offset is a
                                            // fixed pixel count on API 21+ rather than a
                                            // density-scaled value.
                                            params.setMargins(0, 60, 0, 0); //substitute parameters for left, top, right, bottom
                                        }else{
                                            params.setMargins(0, 0, 0, 0);
                                        }

                                        // TOP gravity moves the snackbar from its usual bottom
                                        // position to the top of the content view.
                                        params.gravity = Gravity.TOP;
                                        snackBarView.setLayoutParams(params);


                                        if(dialog.isShowing()){
                                            dialog.dismiss();
                                        }

                                    }
                                });

                            }

                            @Override
                            public void myProfileError(String error) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        // The profile-error path uses the same top-anchored
                                        // styling, but with a fixed "ERROR !" text; the error
                                        // string passed in is not shown.
                                        snack = Snackbar.make(findViewById(android.R.id.content), "ERROR !", Snackbar.LENGTH_LONG).setActionTextColor(getResources().getColor(R.color.white));
                                        View snackBarView = snack.getView();
                                        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                                        textView.setTypeface(FontUtils.khulaSemiBoldFont(ProfileForgotPasswordNvolvScreen.this));
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                                            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                                        snackBarView.setBackgroundColor(Color.parseColor(popColor));
                                        snack.show();

                                        FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)snackBarView.getLayoutParams();

                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                            params.setMargins(0, 60, 0, 0); //substitute parameters for left, top, right, bottom
                                        }else{
                                            params.setMargins(0, 0, 0, 0);
                                        }

                                        params.gravity = Gravity.TOP;
                                        snackBarView.setLayoutParams(params);


                                        if(dialog.isShowing()){
                                            dialog.dismiss();
                                        }
                                    }
                                });

                            }

                            @Override
                            public void myProfileUpdated(MyProfileResponse myProfileResponse) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        // An updated-profile response is treated the same as a
                                        // created one and shows the same success message.
                                        snack = Snackbar.make(findViewById(android.R.id.content), "An email with magic link has been sent to you. Please open that link", Snackbar.LENGTH_LONG).setActionTextColor(getResources().getColor(R.color.white));
                                        View snackBarView = snack.getView();
                                        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                                        textView.setTypeface(FontUtils.khulaSemiBoldFont(ProfileForgotPasswordNvolvScreen.this));
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                                            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                                        snackBarView.setBackgroundColor(Color.parseColor(popColor));

                                        snack.show();

                                        FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)snackBarView.getLayoutParams();

                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                            params.setMargins(0, 60, 0, 0); //substitute parameters for left, top, right, bottom
                                        }else{
                                            params.setMargins(0, 0, 0, 0);
                                        }

                                        params.gravity = Gravity.TOP;
                                        snackBarView.setLayoutParams(params);


                                        if(dialog.isShowing()){
                                            dialog.dismiss();
                                        }
                                    }
                                });


                            }

                            @Override
                            public void attendProfileUpdated(AttendiProfileResponse attendiProfileResponse) {

                            }

                            @Override
                            public void attendProfileJoined(AttendiProfileResponse attendiProfileResponse) {

                            }

                            @Override
                            public void attendList(AttendiList attendiList) {

                            }

                            @Override
                            public void attendSearch(AttendiSearch attendiSearch) {

                            }

                            @Override
                            public void attendeeById(ParticipantDetail participantDetail) {

                            }

                            @Override
                            public void singleAttendiDetail(SingleAttendiDetail singleAttendiDetail) {

                            }
                        });

                        // The request is sent only after the listener is registered. Any exception
                        // thrown while setting up or sending it is only printed, and nothing in
                        // this catch dismisses the dialog.
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().forgotPasswordApiForAuthentication(email);


                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });


    }
}
