package com.daldenix.model.appdata;

import com.daldenix.model.eventdata.EvntDtSpnsersContactinfo;

import java.io.Serializable;

/**
 * Contact links of the About screen.
 */
public class AppConfigContact extends EvntDtSpnsersContactinfo implements Serializable {

    /**
     * Adds no fields to EvntDtSpnsersContactinfo; only the type differs.
     */
    private static final long serialVersionUID = 1L;
}
