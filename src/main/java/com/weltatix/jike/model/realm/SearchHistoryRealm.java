/*
 * Holds one saved search as plain fields with get and set pairs: a numeric id, the searched text,
 * its type string and an ownership flag. Nothing is validated, and no field has a default beyond
 * Java's.
 */
package com.weltatix.jike.model.realm;

/**
 * The stored form of one saved search (SearchHistoryObject, SearchHistoryBean).
 */
public class SearchHistoryRealm {
    private long id;
    private String text;
    private String type;
    private boolean belongUser;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public boolean isBelongUser() { return belongUser; }
    public void setBelongUser(boolean belongUser) { this.belongUser = belongUser; }
}
