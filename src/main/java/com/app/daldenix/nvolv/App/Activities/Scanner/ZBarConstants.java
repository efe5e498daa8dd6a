/*
 * Declares four string keys, each equal to its own constant name, for scanner code to share.
 */
package com.app.daldenix.nvolv.App.Activities.Scanner;

public interface ZBarConstants {    
    String SCAN_MODES = "SCAN_MODES";

    String SCAN_RESULT = "SCAN_RESULT";

    String SCAN_RESULT_TYPE = "SCAN_RESULT_TYPE";

    String ERROR_INFO = "ERROR_INFO";
}
