/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package com.daldenix.attendi.profile;

import java.io.Serializable;

/**
 * Payload of IAttendiProfileListener.singleAttendiDetail: one attendee.
 */
public class SingleAttendiDetail implements Serializable {

    private static final long serialVersionUID = 5203365921378457602L;

}
