/*
 * Asset wrapping a Resource plus an active flag. supplementResource copies the asset id and
 * metadata onto the resource and lowercases its type, and it does nothing when no resource is
 * attached.
 */
package com.pelletix.us.AfibTogether.model;

public class ResourceAsset extends Asset<Resource> {


    private boolean isActive;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void supplementResource() {

        // Copy the asset metadata onto the wrapped resource

        if (getAttributes() != null) {
            // This overwrites the resource's random default id, so its equality and Room primary
            // key then follow the asset id.
            getAttributes().setResourceID(getId());
            getAttributes().setName(getName());
            getAttributes().setDescription(getDescription());
            getAttributes().setLang(getLang());
            getAttributes().setLastModifiedTime(getLastModifiedTime());

            if (getAttributes().getType() != null) {
                getAttributes().setType(getAttributes().getType().toLowerCase());
            }
        }
    }
}
