/*
 * Serializable wrapper around a list of AttendeeDetail search results; setData keeps the list it
 * is given, and getData returns that same list.
 */
package com.daldenix.attendi.search;

import com.daldenix.attendi.profile.AttendeeDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class AttendiSearch implements Serializable {

	private static final long serialVersionUID = -5876920751839257881L;

	ArrayList<AttendeeDetail> data;

	public ArrayList<AttendeeDetail> getData() {
		return data;
	}

	public void setData(ArrayList<AttendeeDetail> data) {
		this.data = data;
	}

}
