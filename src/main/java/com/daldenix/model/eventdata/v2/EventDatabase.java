/*
 * Maps an event row for ORMLite. Each annotated field becomes a column in the table named by
 * @DatabaseTable, with id as the primary key and venue stored as a foreign reference to an
 * EventVenue row. Dates and the sync time are kept as Strings, so no date parsing or time zone
 * conversion happens here. ORMLite needs the implicit no-argument constructor to build instances
 * from rows.
 */
package com.daldenix.model.eventdata.v2;

import com.daldenix.model.eventdata.EventVenue;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "NvolvEvents")
public class EventDatabase implements Serializable {
	
	private static final long serialVersionUID = -8004241656272219480L;
	/**
	 * Setting id = true makes this field the primary key, so ORMLite uses it for update, delete
	 * and queryForId, and two objects with the same id refer to the same row.
	 */
	@DatabaseField(id = true)
	String id;
	@DatabaseField
	int version;
	@DatabaseField
	String name;
	@DatabaseField
	String organizerId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrganizerId() {
		return organizerId;
	}

	public void setOrganizerId(String organizerId) {
		this.organizerId = organizerId;
	}

	public int getVersion() {
		return version;

	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Setting foreign = true stores only the venue's id column in this table, and canBeNull =
	 * false makes that column NOT NULL when ORMLite creates the table. When read back, the
	 * EventVenue holds just its id unless it is refreshed.
	 */
	@DatabaseField(canBeNull = false, foreign = true)
	EventVenue venue;

	public EventVenue getVenue() {
		return venue;
	}

	public void setVenue(EventVenue venue) {
		this.venue = venue;
	}

	@DatabaseField
	boolean isdownloaded;
	@DatabaseField
	String eventStartDateGMT;

	public String getEventStartDateGMT() {
		return eventStartDateGMT;
	}

	public void setEventStartDateGMT(String eventStartDateGMT) {
		this.eventStartDateGMT = eventStartDateGMT;
	}

	public String getEventEndDateGMT() {
		return eventEndDateGMT;
	}

	public void setEventEndDateGMT(String eventEndDateGMT) {
		this.eventEndDateGMT = eventEndDateGMT;
	}

	@DatabaseField
	String eventEndDateGMT;

	public boolean isIsdownloaded() {
		return isdownloaded;
	}

	public void setIsdownloaded(boolean isdownloaded) {
		this.isdownloaded = isdownloaded;
	}

	@DatabaseField
	String eventTimeZone;

	public String getEventTimeZone() {
		return eventTimeZone;
	}

	public void setEventTimeZone(String eventTimeZone) {
		this.eventTimeZone = eventTimeZone;
	}

	/**
	 * The field isDownloadable yields the accessors isDownloadable and setDownloadable, so the
	 * bean property is named downloadable while the column name follows the field.
	 */
	@DatabaseField
	boolean isDownloadable;

	public boolean isDownloadable() {
		return isDownloadable;
	}

	public void setDownloadable(boolean isDownloadable) {
		this.isDownloadable = isDownloadable;
	}

	@DatabaseField
	String selected_language;

	public String getSelected_language() {
		return selected_language;
	}

	public void setSelected_language(String selected_language) {
		this.selected_language = selected_language;
	}

	@DatabaseField
	String companyName;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	
	@DatabaseField
	String syncTime;

	public String getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(String syncTime) {
		this.syncTime = syncTime;
	}
	/**
	 * enableQR is a String column rather than a boolean, so the stored text is returned as is.
	 */
	@DatabaseField
	String enableQR;

	public String getEnableQR() {
		return enableQR;
	}

	public void setEnableQR(String enableQR) {
		this.enableQR = enableQR;
	}
}
