/*
 * Mutable holder for one feedback record: nine String fields and a list of question objects,
 * filled either all at once through the ten-argument constructor or piecemeal through setters.
 * Fields are package-private, so classes in the same package can read and write them without the
 * accessors. Dates and the deleted flag stay as raw Strings; nothing here parses or checks them.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Model;

import com.daldenix.model.eventdata.EventDataFeedbackQuestions;

import java.util.ArrayList;

public class FeedBack {
	/**
	 * Kept as a String, not a boolean, so callers compare text rather than test a flag.
	 */
	String isDeleted;
	String	id;
	String referenceObjectId;
String	title;
String	createdDate;
String organizerId;
String	lastModifiedDate;
	String eventId;
	/**
	 * The list is stored by reference, so later changes the caller makes to it show through
	 * getQuestions.
	 */
	ArrayList<EventDataFeedbackQuestions> questions;
	String referenceObject;

	/**
	 * Leaves every field null until setters run.
	 */
	public FeedBack(){}
	/**
	 * Argument order matters because nine of the ten parameters are Strings; swapping two still
	 * compiles.
	 */
	public FeedBack(String isDeleted, String id, String referenceObjectId,String title,
                    String createdDate, String organizerId, String lastModifiedDate
			, String eventId, ArrayList<EventDataFeedbackQuestions> questions,
                    String referenceObject){
		this.isDeleted=isDeleted;
		this.id=id;
		this.referenceObjectId=referenceObjectId;
		this.title=title;
		this.createdDate=createdDate;
		this.organizerId=organizerId;
		this.lastModifiedDate=lastModifiedDate;
		this.eventId=eventId;
		this.questions=questions;
		this.referenceObject=referenceObject;
	}
	public String getIsDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getReferenceObjectId() {
		return referenceObjectId;
	}
	public void setReferenceObjectId(String referenceObjectId) {
		this.referenceObjectId = referenceObjectId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public String getOrganizerId() {
		return organizerId;
	}
	public void setOrganizerId(String organizerId) {
		this.organizerId = organizerId;
	}
	public String getLastModifiedDate() {
		return lastModifiedDate;
	}
	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}
	public String getEventId() {
		return eventId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}



	public ArrayList<EventDataFeedbackQuestions> getQuestions() {
		return questions;
	}
	public void setQuestions(ArrayList<EventDataFeedbackQuestions> questions) {
		this.questions = questions;
	}
	public String getReferenceObject() {
		return referenceObject;
	}
	public void setReferenceObject(String referenceObject) {
		this.referenceObject = referenceObject;
	}
}
