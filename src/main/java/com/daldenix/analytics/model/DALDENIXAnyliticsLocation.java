package com.daldenix.analytics.model;

import java.io.Serializable;

/**
 * The "location" part of an analytics record. Nothing reads a position, so it stays empty.
 */
public class DALDENIXAnyliticsLocation implements Serializable {

    /**
     * Declares no fields, so it serializes as an empty object.
     */
    private static final long serialVersionUID = 5116204683004287721L;

}
