/*
 * A Serializable bean describing one notification filter for a sender: the sender name is fixed at
 * construction, and colour, haptic, id, title, subtitle and type are filled in later through
 * setters.
 */
package com.portfolio.platform.data;

import java.io.Serializable;

public class AppFilterHistory implements Serializable {

    /**
     * Keeps the Java-serialized form readable across builds; changing it makes older serialized
     * instances fail to load.
     */
    private static final long serialVersionUID = -2158356172743946820L;
    private String color;
    private String haptic;
    private int id;
    /**
     * The only field set by the constructor; the others stay null (or 0 for id) until their
     * setters are called.
     */
    private final String senderName;
    private String subtitle;
    private String title;
    private String type;

    public AppFilterHistory(String senderName) {
        this.senderName = senderName;
    }

    public String getColor() {
        return this.color;
    }

    public String getHaptic() {
        return this.haptic;
    }

    public int getId() {
        return this.id;
    }

    public String getSenderName() {
        return this.senderName;
    }

    /**
     * Uses the mixed-case accessor name SubTitle over the field named subtitle.
     */
    public String getSubTitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHaptic(String haptic) {
        this.haptic = haptic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSubTitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
