/*
 * Topic creation credit counts; remaining is total minus created and goes negative if created
 * exceeds total.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import android.support.annotation.Keep;

@Keep
public class Credit {
  public boolean hasCredit;
  public int totalCredit;
  public int createdTopicCount;

  public int getRemainCount(){
    return totalCredit - createdTopicCount;
  }
}
