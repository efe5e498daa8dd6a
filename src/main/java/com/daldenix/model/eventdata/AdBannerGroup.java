/*
 * Declares a serializable subclass of SupperParserClass that adds no fields or methods of its own.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;

public class AdBannerGroup extends SupperParserClass implements Serializable{
	
	private static final long serialVersionUID = -6630177320156836931L;
	

}
