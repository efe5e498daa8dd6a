/*
 * Declares only a serialVersionUID; everything else it holds is inherited from
 * AppconfigEventsTracksPicture, and it is ParticipantDetail's picture type.
 */
package com.daldenix.model.eventdata.v2;

import com.daldenix.model.appdata.AppconfigEventsTracksPicture;

import java.io.Serializable;

/**
 * Picture of an attendee.
 */
public class AttendeePicture extends AppconfigEventsTracksPicture implements Serializable {

    private static final long serialVersionUID = 1L;
}
