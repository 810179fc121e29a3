// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the images of a Weibo post, as file or content URIs.
package com.sina.weibo.sdk.api;

import android.net.Uri;
import java.util.ArrayList;

public class MultiImageObject {
    public ArrayList<Uri> imageList;

    public ArrayList<Uri> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<Uri> imageList) {
        this.imageList = imageList;
    }
}
