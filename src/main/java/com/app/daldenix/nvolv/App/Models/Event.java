/*
 * Holds one event's display data: name, description, date, banner, location and a current or past
 * marker, all as strings, plus a downloadable flag. The full constructor stores each argument
 * exactly as given, with no checks. The no-argument constructor assigns each string field to
 * itself and never touches the flag, which leaves the strings null and is_downloadable false until
 * the setters fill them in. Accessors for four fields sit inline on their field lines. The rest
 * follow the constructors.
 */
package com.app.daldenix.nvolv.App.Models;

/**
 * @Abstract: This class is the custom event model class.
 */
public class Event {
    private String event_name;public String getEvent_name(){return event_name;}public void setEvent_name(String eventName){event_name=eventName;}
    private String event_description;public String getEvent_description(){return event_description;}public void setEvent_description(String eventDescription){event_description=eventDescription;}
    private String event_date;
    private String event_banner;public String getEvent_banner(){return event_banner;}public void setEvent_banner(String eventBanner){event_banner=eventBanner;}
    private String event_location;public String getEvent_location() {return event_location;}public void setEvent_location(String eventLocation) {event_location = eventLocation;}
    /**
     * The current or past marker is free text. Nothing here limits it to particular values.
     */
    private String current_past;
    private boolean is_downloadable;

    public Event(){
        this.event_name = event_name;
        this.event_description = event_description;
        this.event_date = event_date;
        this.event_banner = event_banner;
        this.event_location = event_location;
        this.current_past = current_past;
    }

    public Event(String event_name, String event_description, String event_date, String event_banner, String event_location, String current_past,boolean is_downloadable) {
        this.event_name = event_name;
        this.event_description = event_description;
        this.event_date = event_date;
        this.event_banner = event_banner;
        this.event_location = event_location;
        this.current_past = current_past;
        this.is_downloadable = is_downloadable;
    }

    public String getEvent_date(){return event_date;}public void setEvent_date(String eventDate){event_date=eventDate;}
    public String getCurrent_past() {return current_past;}public void setCurrent_past(String currentPast) {current_past = currentPast;}
    public boolean isIs_downloadable() {return is_downloadable;}public void setIs_downloadable(boolean isDownloadable) {is_downloadable = isDownloadable;}
}
