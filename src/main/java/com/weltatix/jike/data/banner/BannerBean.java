/*
 * Banner data holder with read tracking: read starts false, markRead sets it, and needMarkRead
 * returns its inverse, so a marked banner stops asking to be marked. jid and getReadId both return
 * id, under the fixed read type BANNER.
 */
package com.weltatix.jike.data.banner;

import android.text.TextUtils;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.base.Readable;
import com.weltatix.jike.data.message.PictureUrlsBean;

@JsonType
public class BannerBean extends JBean implements Readable {

  public boolean read;
  public String id = "";
  public String pictureUrl = "";
  protected String thumbnailUrl = "";
  public String url = "";
  public boolean needAnim = false;
  protected PictureUrlsBean picture;

  public String preferPictureUrl() {
    // Falls back to the flat pictureUrl when picture is null or its picUrl is empty; the thumbnail
    // getter below follows the same rule.
    return picture != null && !TextUtils.isEmpty(picture.picUrl) ? picture.picUrl : pictureUrl;
  }

  public String preferThumbnailUrl() {
    return picture != null && !TextUtils.isEmpty(picture.preferThumbnailUrl()) ? picture.preferThumbnailUrl() : thumbnailUrl;
  }

  @Override
  public String jid() {
    return id;
  }

  @Override
  public String getReadType() {
    return "BANNER";
  }

  @Override
  public String getReadId() {
    return id;
  }

  @Override
  public boolean needMarkRead() {
    return !read;
  }

  @Override
  public void markRead() {
    read = true;
  }
}
