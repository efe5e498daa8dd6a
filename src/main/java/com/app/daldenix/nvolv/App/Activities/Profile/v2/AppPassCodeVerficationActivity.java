/*
 * Screen where the user enters a passcode before profile creation. It binds its views, fills their
 * texts from configurable keys with fallback constants, and tints the input border and continue
 * button with the theme color as focus and input change. Submitting shows a blocking progress
 * dialog, registers a result listener on the shared networking manager, then sends {"PassCode":
 * value}. On success it saves the passcode, sets AppController.isShow_profile_screen, opens
 * ProfileCreationActivity and finishes. On error it shows a top-anchored snackbar. Both results
 * are handled on the main thread and dismiss the dialog.
 */
package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.IPassCodeListener;

import org.json.JSONObject;

public class AppPassCodeVerficationActivity extends AppCompatActivity implements NvolvScreenGuideCallbacks{

    LinearLayout password_view;
    TextView rect_child, forgotPassword, headerTitle, headerSubtext;
    ImageView image_pv;
    EditText et_pv;
    RelativeLayout Passcode_submit_button;
    /**
     * Every use passes this through Color.parseColor, so the configured value must be a color
     * string that parseColor accepts.
     */
    String popColor = AppTextUtils.getColor(AppPassCodeVerficationActivity.this, "THEME_POPUP_COLOR");
    private Snackbar snack;
    /**
     * Non-cancelable, so the user cannot dismiss it while a request is pending; each result
     * callback dismisses it.
     */
    ProgressDialog dialog;
    String Message ="";
    /**
     * Captured at submit time so the success callback saves exactly the value that was sent.
     */
    String passcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_passcode);
        dialog = new ProgressDialog(AppPassCodeVerficationActivity.this);
        dialog.setMessage("Please wait!!!");
        dialog.setCancelable(false);
        // Views must be bound before listeners are attached and before the background casts below,
        // which dereference them.
        setUpViewReferences();
        setUpViewListeners();
        // The border and continue-button backgrounds must be GradientDrawable shapes or these
        // casts fail. They start gray (#cccccc) until focus or input changes them.
        Drawable background1 = password_view.getBackground();
        ((GradientDrawable) background1).setStroke(1, Color.parseColor("#cccccc"));
        Drawable background2 = rect_child.getBackground();
        ((GradientDrawable) background2).setColor(Color.parseColor("#cccccc"));
        ((GradientDrawable) background2).setStroke(1, Color.parseColor("#cccccc"));
        headerTitle.setTypeface(FontUtils.khulaBoldFont(AppPassCodeVerficationActivity.this));
        headerTitle.setTextColor(Color.parseColor(popColor));
        headerSubtext.setTypeface(FontUtils.khulaSemiBoldFont(AppPassCodeVerficationActivity.this));

    }

    @Override
    public void setUpViewReferences() {
        password_view = (LinearLayout) findViewById(R.id.password_view);
        rect_child = (TextView) findViewById(R.id.rect_child);
        forgotPassword = (TextView) findViewById(R.id.forgotPassword);
        headerTitle = (TextView) findViewById(R.id.headerTitle);
        headerSubtext = (TextView) findViewById(R.id.header_sub_text);
        image_pv = (ImageView) findViewById(R.id.image_pv);
        et_pv = (EditText) findViewById(R.id.et_pv);
        Passcode_submit_button = (RelativeLayout) findViewById(R.id.email_sign_in_button);
        // Runs right after the lookups, since it writes into headerTitle, headerSubtext, et_pv and
        // rect_child.
        setUpDynamicTexts();

    }

    /**
     * Each call passes a text key constant together with its _VAL counterpart and the view it
     * fills.
     */
    public void setUpDynamicTexts() {
        AppTextUtils.SetTexts(AppConstants.PASSCODE_HEADER_TEXT,AppConstants.PASSCODE_HEADER_TEXT_VAL, headerTitle);
        AppTextUtils.SetTexts(AppConstants.PASSCODE_SUB_HEADER_TEXT,AppConstants.PASSCODE_SUB_HEADER_TEXT_VAL,headerSubtext);
        AppTextUtils.SetTextsEdit(AppConstants.PASSCODE_HINT_TEXT,AppConstants.PASSCODE_HINT_TEXT_VAL,et_pv);
        AppTextUtils.SetTexts(AppConstants.PASSCODE_CONTINUE_TEXT,AppConstants.PASSCODE_CONTINUE_TEXT_VAL,rect_child);
    }

    @Override
    public void setUpViewListeners() {
        // The border shows the theme color while the field has focus and returns to gray when it
        // loses focus.
        et_pv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Drawable backu = password_view.getBackground();
                    ((GradientDrawable) backu).setStroke(1, Color.parseColor(popColor));

                } else {

                    Drawable backu = password_view.getBackground();
                    ((GradientDrawable) backu).setStroke(1, Color.parseColor("#cccccc"));


                }
            }
        });
        et_pv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The button fill tracks trimmed input: "  " trims to "" and stays gray, while "12"
            // turns theme-colored. Only the color changes; the submit handler below does not read
            // this state.
            @Override
            public void afterTextChanged(Editable s) {
                    if (et_pv.getText() != null) {
                        String temp2 = et_pv.getText().toString().trim();
                        if (temp2 != null && !temp2.equalsIgnoreCase("")) {
                            Drawable backu = rect_child.getBackground();
                            ((GradientDrawable) backu).setColor(Color.parseColor(popColor));
                        } else {
                            Drawable backu = rect_child.getBackground();
                            ((GradientDrawable) backu).setColor(Color.parseColor("#cccccc"));
                        }
                    }
            }
        });
        Passcode_submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps repeated taps from calling show again on a dialog that is
                // already visible.
                if (!dialog.isShowing())
                {
                    dialog.show();
                }
               if(et_pv!=null && et_pv.getText()!=null)
               {

                   JSONObject jsonObject = new JSONObject();
                   try{
                       // The raw text is sent untrimmed, unlike the color check, so "1234 " goes
                       // out with its trailing space.
                       passcode = et_pv.getText().toString();
                       jsonObject.put("PassCode",passcode);
                       // The listener is set on the shared manager before the request so the
                       // response can reach it; each tap replaces the previous listener.
                       DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiPassCodeListener(new IPassCodeListener() {
                           @Override
                           public void passCodeSuccess(String message) {
                               // Wraps the work so preference writes, navigation and dialog
                               // dismissal run on the main thread, whatever thread the manager
                               // calls back on.
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       SharedPreferences preferences =getSharedPreferences("PASSCODE",Context.MODE_PRIVATE);
                                       SharedPreferences.Editor editor = preferences.edit();
                                       editor.putString("Passcode",passcode);
                                       // commit writes synchronously, so the saved value is in
                                       // place before the next activity starts.
                                       editor.commit();
                                       Intent i = new Intent(AppPassCodeVerficationActivity.this,ProfileCreationActivity.class);
                                       // The flag is set before startActivity so the next screen
                                       // can read it when it is created.
                                       AppController.isShow_profile_screen = true;
                                       startActivity(i);
                                       finish();
                                       // Dismissing here ends the dialog after finish, so it is
                                       // not left attached to the closing activity's window.
                                       if (dialog.isShowing())
                                       {
                                           dialog.dismiss();
                                       }
                                   }
                               });

                           }

                           @Override
                           public void passCodeError(final String s) {
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       // An error string of "299" uses the configured alert text,
                                       // falling back to PASSCODE_MATCHED_ERROR_VAL when that text
                                       // is empty. Null or any other value gets the generic
                                       // message.
                                       if(s!=null && s.equalsIgnoreCase("299"))
                                       {
                                           Message = AppTextUtils.getAlertTag(AppConstants.PASSCODE_MATCHED_ERROR);
                                           if(Message.equalsIgnoreCase(""))
                                           {
                                               Message = AppConstants.PASSCODE_MATCHED_ERROR_VAL;
                                           }
                                       }
                                       else{
                                           Message = "Something Went Wrong,Try again!";
                                       }
                                       // Anchored to the content root so the snackbar appears over
                                       // this activity's layout.
                                       snack = Snackbar.make(findViewById(android.R.id.content),
                                               Message,
                                               Snackbar.LENGTH_LONG)
                                               .setActionTextColor(getResources().getColor(R.color.white));
                                       View view = snack.getView();
                                       TextView tv = (TextView)view.findViewById(R.id.snackbar_text);
                                       tv.setTypeface(FontUtils.khulaSemiBoldFont(AppPassCodeVerficationActivity.this));
                                       // setTextAlignment exists only from API 17, so older
                                       // devices keep the default alignment.
                                       if (Build.VERSION.SDK_INT >= 17) {
                                           tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                       }
                                       view.setBackgroundColor(Color.parseColor(popColor));
                                       snack.show();
                                       // The cast assumes the snackbar view sits in a FrameLayout.
                                       // The margins are raw pixels, not dp, and because the
                                       // params change after show they are applied again through
                                       // setLayoutParams.
                                       FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)view.getLayoutParams();

                                       // Show the snackbar at the top, below the status bar on newer versions
                                       if (Build.VERSION.SDK_INT >= 21) {
                                           params.setMargins(0,60,0,0);
                                       } else {
                                           params.setMargins(0,0,0,0);
                                       }
                                       params.gravity = Gravity.TOP;
                                       view.setLayoutParams(params);
                                       if (dialog.isShowing())
                                       {
                                           dialog.dismiss();
                                       }
                                   }
                               });

                           }
                       });

                       // Sent only after the listener is registered. A failure while building the
                       // JSON or making the call is printed and not reported to the user.
                       DALDENIXNetworkingManager.getDALDENIXNetworkingManager().authenticatePasscode(jsonObject);

                   }catch (Exception e)
                   {
                       e.printStackTrace();
                   }

               }
            }
        });


    }
}
