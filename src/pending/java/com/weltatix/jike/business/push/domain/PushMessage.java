/*
 * Push message model whose helpers check validity, choose a display title and turn the sound name
 * into a raw-resource URI.
 */
package com.weltatix.jike.business.push.domain;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.R;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.data.client.BaseDataModel;

@Keep
public class PushMessage extends BaseDataModel {
   public String alert;
   public String id;
   public String title;
   public String transaction;
   public String url;
   protected String sound;

   /**
    * Valid only when url and alert are both non-null and non-empty.
    */
   public final boolean isValid() {
      return !TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.alert);
   }

   public String title() {
      // Only null falls back to the app name; an empty title is returned as is.
      return this.title != null ? this.title : ResourceUtils.getString(R.string.app_name);
   }

   public Uri soundUri() {
      if (TextUtils.isEmpty(this.sound)) {
         return null;
      } else {
         Context c = AppContext.context();
         // getIdentifier returns 0 when no raw resource has this name, giving a null URI;
         // otherwise the URI embeds the numeric id, not the name.
         int resId = c.getResources().getIdentifier(this.sound, "raw", AppContext.context().getPackageName());
         return resId == 0 ? null : Uri.parse(String.format("%s://%s/raw/%s", "android.resource", AppContext.context().getPackageName(), resId));
      }
   }
}
