/*
 * Room entity for one content item (fact, video link or web link), keyed by resourceID and indexed
 * on type and lastModifiedTime for lookups by those columns. Each new instance gets a random UUID
 * as its id, which setResourceID (used by ResourceAsset.supplementResource) can replace, and
 * equals and hashCode compare only that id. getVideoID derives a video id from linkURL on first
 * use and caches it. setType lowercases the type so that it matches the lowercase TYPE_ constants.
 */
package com.pelletix.us.AfibTogether.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

import java.util.UUID;

@Entity(primaryKeys = { "resourceID" },
        indices = { @Index(value = "type"),
                @Index(value = "lastModifiedTime") })
public class Resource {

    // These constants are lowercase because setType stores types lowercased, so compare against
    // them only after a type has gone through setType.
    public static final String TYPE_FACT = "fact";
    public static final String TYPE_VIDEO_LINK = "videolink";
    public static final String TYPE_WEB_LINK = "weblink";

    private String acquireDate;
    private String answer;
    private String category;
    private String contentOwner;
    private String description;
    private String digest;
    private String featuredDate;
    private boolean featuredFlag;
    private String featuredUntil;
    private String fullText;
    private String lang;
    private String lastModifiedTime;
    private String linkURL;
    private String name;
    private String publishDate;

    // Defaulting to a random UUID keeps the non-null primary key valid for objects never given a
    // server id, and two such objects differ unless the id is overwritten.
    @NonNull
    private String resourceID = UUID.randomUUID().toString();

    private String thumbnailURL;
    private String type;
    // @Ignore keeps this cache out of the table, so after a load from Room it is null and
    // getVideoID derives it again.
    @Ignore
    private String youtubeID;

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Resource that = (Resource) o;

        // Only resourceID is compared, so two copies of the same resource with different content
        // are equal; this matches hashCode and the primary key.
        return resourceID.equals(that.resourceID);
    }

    public String getAcquireDate() {
        return acquireDate;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCategory() {
        return category;
    }

    public String getContentOwner() {
        return contentOwner;
    }

    public String getDescription() {
        return description;
    }

    public String getDigest() {
        return digest;
    }

    public String getFeaturedDate() {
        return featuredDate;
    }

    public String getFeaturedUntil() {
        return featuredUntil;
    }

    public String getFullText() {
        return fullText;
    }

    public String getLang() {
        return lang;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public String getName() {
        return name;
    }

    public String getPublishDate() {
        return publishDate;
    }

    @NonNull
    public String getResourceID() {
        return resourceID;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public String getType() {
        return type;
    }

    // The result is computed once and cached in youtubeID, so later changes to linkURL do not
    // refresh it. It is null when linkURL is null or matches neither pattern.
    public String getVideoID() {
        if (youtubeID == null && linkURL != null) {
            // Example: a linkURL ending in watch?v=abc123 gives abc123, taking everything after
            // the first ?v= to the end of the string.
            if (linkURL.contains("?v=")) {
                youtubeID =  linkURL.substring(linkURL.indexOf("?v=")+3, linkURL.length());
            } else if (linkURL.contains("youtu.be")) {
                String[] split = linkURL.split("/");
                if (split.length > 0) {
                    youtubeID = split[split.length - 1].trim();
                }
            }
        }
        return youtubeID;
    }

    @Override
    public int hashCode() {
        return resourceID.hashCode();
    }

    public boolean isFeaturedFlag() {
        return featuredFlag;
    }

    public void setAcquireDate(String acquireDate) {
        this.acquireDate = acquireDate;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContentOwner(String contentOwner) {
        this.contentOwner = contentOwner;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setFeaturedDate(String featuredDate) {
        this.featuredDate = featuredDate;
    }

    public void setFeaturedFlag(boolean featuredFlag) {
        this.featuredFlag = featuredFlag;
    }

    public void setFeaturedUntil(String featuredUntil) {
        this.featuredUntil = featuredUntil;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setResourceID(@NonNull String resourceID) {
        this.resourceID = resourceID;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    // Null stays null, and any other value is lowercased; for example, VideoLink becomes videolink
    // and matches TYPE_VIDEO_LINK.
    public void setType(String type) {
        this.type = type != null ? type.toLowerCase() : null;
    }
}
