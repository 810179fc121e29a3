/*
 * Pairs a picture's two addresses with a crop position, filled once through the four-argument
 * constructor and afterwards only read, as there are no setters; the empty constructor leaves both
 * addresses null and both positions 0.
 */
package com.weltatix.jike.model.realm;

/**
 * The stored form of a message's PictureUrls: both addresses and the crop centre.
 */
public class PictureUrlRealm {
    private String middlePicUrl;
    private String picUrl;
    private float cropperPosX;
    private float cropperPosY;

    public PictureUrlRealm() {
    }

    public PictureUrlRealm(String middlePicUrl, String picUrl, float cropperPosX, float cropperPosY) {
        this.middlePicUrl = middlePicUrl;
        this.picUrl = picUrl;
        this.cropperPosX = cropperPosX;
        this.cropperPosY = cropperPosY;
    }

    public String getMiddlePicUrl() { return middlePicUrl; }
    public String getPicUrl() { return picUrl; }
    public float getCropperPosX() { return cropperPosX; }
    public float getCropperPosY() { return cropperPosY; }
}
