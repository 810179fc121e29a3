/*
 * Plain record of a hobby tag's id, type, name and internalName.
 */
package com.weltatix.jike.data.discover;

public class HobbyTagDto {
    public String id;
    public String type;
    public String name;
    public String internalName;
}
