/*
 * Shows a fixed "already participated" message with one tappable line that closes the screen. The
 * theme popup colour, when present, tints that line. Both views get literal defaults first and are
 * then passed to TextUtils.SetTexts with the survey thank-you keys and fallback values.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

public class SurveyConcludedScreen extends AppCompatActivity {

    TextView message_tv, navigate_tv;
    String popColor = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_concluded_screen);

        popColor = TextUtils.getColor(SurveyConcludedScreen.this, EventConstants.THEME_POPUP_COLOR);

        message_tv = (TextView) findViewById(R.id.text_1);
        navigate_tv = (TextView) findViewById(R.id.text_2);

        // Typeface
        message_tv.setTypeface(FontUtils.khulaRegularFont(SurveyConcludedScreen.this));
        navigate_tv.setTypeface(FontUtils.khulaRegularFont(SurveyConcludedScreen.this));

        // A null or empty colour keeps the layout's text colour; Color.parseColor throws
        // IllegalArgumentException on any string it cannot read as a colour.
        if(popColor!=null && !popColor.equalsIgnoreCase("")){
            navigate_tv.setTextColor(Color.parseColor(popColor));
        }

        message_tv.setText("You have already participated in this survey !");
        navigate_tv.setText("Back to previous screen");

        // These calls run after the literal texts above, so they act on views that already hold a
        // default message.
        TextUtils.SetTexts(EventConstants.SESSION_SURVEY_THANKYOU_VIEW_TEXT, EventConstants.SESSION_SURVEY_THANKYOU_VIEW_TEXT_VAL, message_tv);
        TextUtils.SetTexts(EventConstants.SESSION_SURVEY_THANKYOU_VIEW_BUTTON_TITLE, EventConstants.SESSION_SURVEY_THANKYOU_VIEW_BUTTON_TITLE_VAL, navigate_tv);

        navigate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing this activity returns to whichever screen is below it on the back stack.
                finish();
            }
        });

    }

}
