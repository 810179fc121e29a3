/*
 * User message subtype that adds no fields, kept through shrinking by @Keep.
 */
package com.weltatix.jike.data.neo.server.meta.message;

import android.support.annotation.Keep;

@Keep
public class Repost extends UserMessage {
}
