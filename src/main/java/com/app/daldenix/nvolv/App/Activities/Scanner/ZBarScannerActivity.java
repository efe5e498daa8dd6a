package com.app.daldenix.nvolv.App.Activities.Scanner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The QR code scanner the exhibitor, session and vendor screens start for a result: the code read
 * comes back as SCAN_RESULT (type in SCAN_RESULT_TYPE), or RESULT_CANCELED when the user backs
 * out. The camera decoder (the native ZBar library) is not in this build, so the code's text is
 * entered on the screen.
 */
public class ZBarScannerActivity extends AppCompatActivity implements ZBarConstants {

    // ZBar's symbol type of QR codes
    public static final int QRCODE = 64;

    protected EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(this);
        codeInput.setHint("QR code");
        codeInput.setSingleLine(true);
        layout.addView(codeInput);
        Button done = new Button(this);
        done.setText("OK");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                // Empty or all-space input does nothing, and the screen stays open.
                if (!code.isEmpty()) {
                    codeRead(code);
                }
            }
        });
        layout.addView(done);
        setContentView(layout);
    }

    // Hands the code to the screen that asked for it and closes.
    protected void codeRead(String code) {
        Intent result = new Intent();
        result.putExtra(SCAN_RESULT, code);
        // The type is always QRCODE, since the code is typed in and no other symbol type can
        // arise.
        result.putExtra(SCAN_RESULT_TYPE, QRCODE);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra(ERROR_INFO, "cancelled");
        // The result must be set before super.onBackPressed finishes the activity; it is delivered
        // at finish.
        setResult(RESULT_CANCELED, result);
        super.onBackPressed();
    }
}
