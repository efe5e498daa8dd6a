/*
 * Serializable type with no state beyond its serialization version id.
 */
package com.daldenix.analytics.model;

import java.io.Serializable;

public class AnalyticsSendingObj implements Serializable{

	private static final long serialVersionUID = -4934881343717424927L;

}
