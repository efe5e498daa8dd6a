/*
 * Describes one resource entry: a logo picture, an attachment URL, per-language entries, a type
 * string and a listForEvent flag. It extends SupperParserClass and is Serializable.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppconfigEventsTracksPicture;
import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventDataResource extends SupperParserClass implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private AppconfigEventsTracksPicture logo;
	private String attachmentURL;
	private ArrayList<AppConfigEventsMultilingual>multiLingual;
	private String type;
	/**
	 * A boxed Boolean defaulting to true; setListForEvent accepts null, and if a caller then
	 * unboxes the getter's null into a boolean it throws NullPointerException.
	 */
	private Boolean listForEvent=true;
	
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public AppconfigEventsTracksPicture getLogo() {
		return logo;
	}
	public void setLogo(AppconfigEventsTracksPicture logo) {
		this.logo = logo;
	}
	public String getAttachmentURL() {
		return attachmentURL;
	}
	public void setAttachmentURL(String attachmentURL) {
		this.attachmentURL = attachmentURL;
	}
	/**
	 * Returns the stored ArrayList typed as List, so callers can still change its contents even
	 * though setMultiLingual requires an ArrayList.
	 */
	public List<AppConfigEventsMultilingual> getMultiLingual() {
		return multiLingual;
	}
	public void setMultiLingual(ArrayList<AppConfigEventsMultilingual> multiLingual) {
		this.multiLingual = multiLingual;
	}
	public Boolean getListForEvent() {
		return listForEvent;
	}
	public void setListForEvent(Boolean listForEvent) {
		this.listForEvent = listForEvent;
	}

}
