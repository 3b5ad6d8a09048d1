/*
 * Generic wrapper that pairs a payload of type T with metadata: id, name, description, language,
 * type and last-modified time. Subclasses in this package read the metadata through
 * package-private getters and copy it onto their payload.
 */
package com.pelletix.us.AfibTogether.model;

public class Asset<T> {


    /**
     * These type identifiers are opaque strings: nothing in this class parses or checks them, and
     * setType accepts any value.
     */
    public static final String TYPE_ORGANIZATION = "d2795805-d51e-4707-a913-48ce5f5c3943";
    public static final String TYPE_QUESTIONNAIRE = "e46b7c72-49bc-4e26-81aa-e51fab4d1e79";
    public static final String TYPE_QUESTIONS_FOR_DOCTORS = "b226d1c6-61d9-45f7-a57d-8da5fb19c1af";
    public static final String TYPE_RESOURCES = "f035bda0-b864-4f8a-bcde-a8d9d947fc08";
    
    private T attributes;
    private String description;
    private String id;
    private String lang;
    private String lastModifiedTime;
    private String name;
    private String type;

    public Asset() {
    }

    public T getAttributes() {
        return attributes;
    }

    /**
     * The metadata getters are package-private, so only classes in this package, such as the asset
     * subclasses, can read them.
     */
    String getDescription() {
        return description;
    }

    String getId() {
        return id;
    }

    String getLang() {
        return lang;
    }

    String getLastModifiedTime() {
        return lastModifiedTime;
    }

    String getName() {
        return name;
    }

    String getType() {
        return type;
    }

    public void setAttributes(T attributes) {
        this.attributes = attributes;
    }

    public void setType(String type) {
        this.type = type;
    }
}
