/*
 * Plain holder of an entry's id, picture URL, title and link URL.
 */
package com.weltatix.jike.data.server.meta.configs;

import androidx.annotation.Keep;

@Keep
public class CentralEntry {
    public String id;
    public String picUrl;
    public String title;
    public String url;
}
