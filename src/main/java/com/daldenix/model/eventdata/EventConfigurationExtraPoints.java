/*
 * Pairs a list of QR code strings with an int nextScanAllowedAfter value, and no logic here checks
 * or uses either one.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;
import java.util.ArrayList;

public class EventConfigurationExtraPoints implements Serializable{	
	
	private static final long serialVersionUID = -4490202682392932910L;
	ArrayList<String> QR_codes;
	
	/**
	 * Plain int with no unit stated here, so an unset value reads 0.
	 */
	int nextScanAllowedAfter;
	public ArrayList<String> getQR_codes() {
		return QR_codes;
	}
	public void setQR_codes(ArrayList<String> qR_codes) {
		QR_codes = qR_codes;
	}
	public int getNextScanAllowedAfter() {
		return nextScanAllowedAfter;
	}
	public void setNextScanAllowedAfter(int nextScanAllowedAfter) {
		this.nextScanAllowedAfter = nextScanAllowedAfter;
	}
	

}
