/*
 * Carries a list of upload strings plus two transient ids, and isInvalid is true exactly when that
 * list is empty.
 */
package com.weltatix.jike.mod.watcher.global.domain.status;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class HttpStatusBodyDto {

    public transient int firstId;
    public transient int lastId;

    public List<String> uploads = new ArrayList<>();

    public boolean isInvalid() {
        return uploads.isEmpty();
    }
}
