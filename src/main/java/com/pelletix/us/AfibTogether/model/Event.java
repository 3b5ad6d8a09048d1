package com.pelletix.us.AfibTogether.model;

/**
 * An event posted to the content API: its type and the payload in attributes. The server answers
 * with the stored event, whose id is read back.
 */
public class Event<T> {

    private String id;
    private String eventType;
    private T attributes;

    public String getId() {
        return id;
    }

    public void setAttributes(T attributes) {
        this.attributes = attributes;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
