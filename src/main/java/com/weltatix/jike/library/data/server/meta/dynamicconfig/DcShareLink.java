/*
 * Holds the title, description, link and image url used when sharing.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

@Keep
public class DcShareLink {
    public String title;
    public String desc;
    public String link;
    public String imgUrl;
}
