/*
 * Plain holder for a push payload's transaction and URL strings.
 */
package com.weltatix.jike.business.push.domain;

import androidx.annotation.Keep;

@Keep
public class PushNotification {
   public String transaction;
   public String url;
}
