/*
 * Plain holder for a recall and version-check reply: app id, recalled and decommissioned status,
 * minimum and latest versions, a custom message and a description. Every value, including the
 * status flags and the versions, is kept as a String, so callers must parse or compare them
 * themselves; nothing here interprets them.
 */
package com.pelletix.us.AfibTogether.model;

import androidx.annotation.NonNull;

public class RecallResponse {

    private String appId;
    private String customMessage;
    private String decommissioned;
    private String description;
    private String latestVersion;
    private String minVersion;
    private String recalled;

    public String getAppId() {
        return appId;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public String getDecommissioned() {
        return decommissioned;
    }

    public String getDescription() {
        return description;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getRecalled() {
        return recalled;
    }

    public void setAppId(@NonNull String appId) {
        this.appId = appId;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public void setDecommissioned(String decommissioned) {
        this.decommissioned = decommissioned;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setRecalled(String recalled) {
        this.recalled = recalled;
    }
}
