/*
 * Share card data: link, image URL, title and description.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

@Keep
public class DcShareLink {
    public String link;
    public String imgUrl;
    public String title;
    public String desc;
}
