/*
 * Shows a full-screen thank-you screen whose button is tinted with the configured popup colour.
 * Tapping the button first queues a Retrofit request carrying the app, organizer, event and
 * current profile's id, name and email, then opens ARWebView on a fixed page without waiting for
 * the reply. The activity is its own callback for that request, and both outcomes are only logged.
 */
package com.app.daldenix.nvolv.Event.AR;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Networking.EventAPIs;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as the Retrofit callback, so the result of sendEmail arrives in onResponse or onFailure
 * on this same instance.
 */
public class ARThankyouActivity extends AppCompatActivity implements Callback<ARResponse> {
    Button email_btn;
    TextView welcome;
    /**
     * Popup theme colour resolved in onCreate, falling back to the default orange resource; it
     * tints the button background.
     */
    int popColorN;
    ImageView marker_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title request and fullscreen flag come before setContentView, since window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_arthankyou);

        popColorN = TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        email_btn = (Button) findViewById(R.id.email_btn);
        email_btn.setTypeface(FontUtils.khulaSemiBoldFont(ARThankyouActivity.this));
        marker_img = (ImageView) findViewById(R.id.marker_img);
        welcome = (TextView) findViewById(R.id.welcome);

        welcome.setTypeface(FontUtils.khulaSemiBoldFont(ARThankyouActivity.this));
        // The heading is hidden, yet its text is still set below, so showing it again needs only a
        // visibility change.
        welcome.setVisibility(View.GONE);
        marker_img.setImageDrawable(getResources().getDrawable(R.drawable.marker_nj));

        TextUtils.SetTexts(EventConstants.THANK_YOU_VIEW_GOOGLE_TITLE,EventConstants.THANK_YOU_VIEW_GOOGLE_TITLE_VAL,welcome);

        TextUtils.SetTexts(EventConstants.THANK_YOU_GOOGLE_BUTTON_TITLE,EventConstants.THANK_YOU_GOOGLE_BUTTON_TITLE_VAL,email_btn);


        Drawable mDrawable = getResources().getDrawable(R.drawable.qr_button_drawable);
        // SRC mode draws the popup colour in place of the drawable's own pixels before it becomes
        // the button background.
        mDrawable.setColorFilter(popColorN, PorterDuff.Mode.SRC);
        email_btn.setBackground(mDrawable);

        email_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendEmail only queues the request, so the web view opens at once whether or not
                // the email call later succeeds.
                sendEmail();
                Intent intent = new Intent(ARThankyouActivity.this, ARWebView.class);
                intent.putExtra("url","https://partner.example/pages/commercial-banking");
                startActivity(intent);
            }
        });
    }

    public void sendEmail(){
        try {
            // Lenient Gson lets the converter accept loosely formed JSON in the reply.
            Gson mGson = new GsonBuilder()
                    .setLenient()
                    .create();
            // The development host is the default; the production flag switches to the secure
            // host, and either one is passed through serverUrl before Retrofit uses it.
            String baseURl = "http://apidev-v2.service.example/v2/mobile/";

            if (DALDENIXDataManager.getDALDENIXManager().isProduction()) {
                baseURl = "https://api.service.example/v2/mobile/";
            }

            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .baseUrl(DALDENIXDataManager.serverUrl(baseURl))
                    .build();
            EventAPIs emailAPI = retrofit.create(EventAPIs.class);
            // Arguments go in the order the endpoint method takes them: app id, organizer id,
            // event id, then the current profile's id, name and email from the networking manager.
            Call<ARResponse> response = emailAPI.augmentedRealityEmailAPI(DALDENIXDataManager.getDALDENIXManager().getAppId(),
                    DALDENIXDataManager.getDALDENIXManager().getEventData().getOrganizerId(),
                    DALDENIXDataManager.getDALDENIXManager().getEventData().getId(),
                    DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId(),
                    DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getName(),
                    DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail());
            response.enqueue(this);
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Retrofit calls this for every HTTP reply, error statuses included; the body is ignored and
     * only a log line is written.
     */
    @Override
    public void onResponse(Call<ARResponse> call, Response<ARResponse> response) {
        Log.d("Email", "Response");
    }

    /**
     * Reached on network or conversion failure; nothing is retried or shown to the user.
     */
    @Override
    public void onFailure(Call<ARResponse> call, Throwable t) {
        Log.d("Email", "Failure");
    }
}
