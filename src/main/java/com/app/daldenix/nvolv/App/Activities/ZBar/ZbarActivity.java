package com.app.daldenix.nvolv.App.Activities.ZBar;

import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;

/**
 * The check-in scanner: the code read is left in AppController (getCode), where the check-in
 * screens pick it up when they resume.
 */
public class ZbarActivity extends ZBarScannerActivity {

    @Override
    protected void codeRead(String code) {
        // Stored before super.codeRead finishes the activity, so the code is in place when the
        // check-in screen resumes.
        AppController.setCode(code);
        super.codeRead(code);
    }
}
