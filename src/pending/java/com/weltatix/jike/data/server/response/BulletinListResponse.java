/*
 * List response typed to Bulletin items; @Keep protects it from code shrinking.
 */
package com.weltatix.jike.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.type.Bulletin;

@Keep
public class BulletinListResponse extends ListResponse<Bulletin> {
}
