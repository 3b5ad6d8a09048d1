package com.pelletix.us.AfibTogether.features.recall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the recall status that Gson reads from the recall service's JSON response. Keys absent
 * from the JSON keep the field initializers, since Gson builds the object through its no-argument
 * constructor before filling the keys that are present.
 */
public class RecallResult {
    //region Non-Public Fields - Mapped Json Values
    @SerializedName("latestVersion")
    @Expose
    private String latestVersion = "0.0.0";

    @SerializedName("appId")
    @Expose
    private String appId;

    @SerializedName("minVersion")
    @Expose
    private String minVersion = "0.0.0";

    @SerializedName("recalled")
    @Expose
    private boolean recalled = false;

    @SerializedName("decommissioned")
    @Expose
    private boolean decommissioned = false;

    /**
     * This key is capitalized, unlike the others, so a response sending lowercase customMessage
     * leaves this field at its initial value.
     */
    @SerializedName("CustomMessage")
    @Expose
    private String customMessage = "";
    //endregion

    // region Getters
    public String getAppId() {
        return appId;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public boolean isDecommissioned() {
        return decommissioned;
    }

    public boolean isRecalled() {
        return recalled;
    }
    //endregion

    // region Setters
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public void setDecommissioned(boolean decommissioned) {
        this.decommissioned = decommissioned;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setRecalled(boolean recalled) {
        this.recalled = recalled;
    }

    @Override
    public String toString() {
        return "RecallResult{\n" +
                "appId='" + appId + '\'' +
                ",\nminVersion='" + minVersion + '\'' +
                ",\nrecalled=" + recalled +
                ",\ndecommissioned=" + decommissioned +
                ",\nCustomMessage=" + customMessage +
                "\n}";
    }
    //endregion
}
