package com.daldenix.analytics.model;

import java.io.Serializable;

/**
 * The "sdk" part of an analytics record: which SDK wrote it.
 */
public class DALDENIXAnyliticsSdk implements Serializable {

    private static final long serialVersionUID = -2407386462351932118L;
    /**
     * Constant values; nothing sets them after construction.
     */
    private String name = "DALDENIX Analytics";
    private String version = "1.0";
    private String platform = "Android";

}
