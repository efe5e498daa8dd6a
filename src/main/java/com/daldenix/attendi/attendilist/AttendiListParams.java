/*
 * Serializable query part holding single-attendee parameter objects under the field where; the
 * setter stores the given list itself, not a copy.
 */
package com.daldenix.attendi.attendilist;

import java.io.Serializable;
import java.util.ArrayList;

public class AttendiListParams implements Serializable{
	private static final long serialVersionUID = 606632007485315669L;
	ArrayList<SingleAttendiParams> where;

	public ArrayList<SingleAttendiParams> getWhere() {
		return where;
	}

	public void setWhere(ArrayList<SingleAttendiParams> where) {
		this.where = where;
	}
}
