package com.daldenix.attendi.profile;

import com.daldenix.model.appdata.AppconfigEventsTracksPicture;
import com.daldenix.model.eventdata.v2.PrimarySinchUser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An attendee profile of the v1 attendee API (networking list, search, profile replies).
 */
public class AttendeeDetail implements Serializable {

    private static final long serialVersionUID = 6055261819192125912L;

    /**
     * Filled only from the server reply; there is no setter.
     */
    String id;

    String name;

    String title;

    String company;

    String email;

    String bio;

    String imageUrl;

    /**
     * Kept alongside imageUrl; the two are separate fields.
     */
    AppconfigEventsTracksPicture picture;

    // The social network the profile was made with
    String socialNetwork;

    // The attendee's linked social profiles
    ArrayList<AttendiProfileConnector> connectors;

    // The attendee's chat user
    PrimarySinchUser primarySinchUser;

    // Set by the people list, not sent by the server
    boolean favrouit;

    /**
     * Comes only from the server reply, since no setter exists.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBio() {
        return bio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public AppconfigEventsTracksPicture getPicture() {
        return picture;
    }

    public void setSocialNetwork(String socialNetwork) {
        this.socialNetwork = socialNetwork;
    }

    public ArrayList<AttendiProfileConnector> getConnectors() {
        return connectors;
    }

    public PrimarySinchUser getPrimarySinchUser() {
        return primarySinchUser;
    }

    /**
     * False on every freshly parsed profile until the people list sets it.
     */
    public boolean isFavrouit() {
        return favrouit;
    }

    public void setFavrouit(boolean favrouit) {
        this.favrouit = favrouit;
    }

}
