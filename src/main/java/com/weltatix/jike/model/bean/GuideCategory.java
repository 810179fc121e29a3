/*
 * Holds a named category with its topic id array and picture id; only the checked flag can change
 * after construction, and it starts false because the constructor leaves it unset.
 */
package com.weltatix.jike.model.bean;

public class GuideCategory {

    private String[] topicIds;
    private String name;
    private int picId;
    private boolean isChecked;

    public GuideCategory(String[] topicIds, String name, int picId) {
        this.topicIds = topicIds;
        this.name = name;
        this.picId = picId;
    }

    /**
     * Hands back the constructor's array itself, so changes made through it show in this object.
     */
    public String[] getTopicIds() {
        return this.topicIds;
    }

    public String getName() {
        return this.name;
    }

    public int getPicId() {
        return this.picId;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

}
