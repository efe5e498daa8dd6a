package com.daldenix.analytics.model;

import java.io.Serializable;

/**
 * Base of every analytics record: the "clientCollection" part of the stored JSON. Subclasses add
 * their own fields, which Gson writes next to these.
 */
public class DALDENIXAnyliticsClientCollection implements Serializable {

    private static final long serialVersionUID = 3518273420950348185L;
    /**
     * Who caused the record, "USER" or "SYSTEM".
     */
    private String generator;
    private String action;
    /**
     * Set by whoever builds the record; nothing here fills it from the init object.
     */
    private String organizerId;

    public String getGenerator() {
        return generator;
    }

    public void setGenerator(String generator) {
        this.generator = generator;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getOrganizerId() {
        return organizerId;
    }

    public void setOrganizerId(String organizerId) {
        this.organizerId = organizerId;
    }

}
