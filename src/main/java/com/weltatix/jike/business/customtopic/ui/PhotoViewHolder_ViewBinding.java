/*
 * Binds the single image view of a photo item holder and clears it again on unbind. The null check
 * in unbind means only the first call has any effect.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class PhotoViewHolder_ViewBinding implements Unbinder {
   private PhotoViewHolder holder;

   public PhotoViewHolder_ViewBinding(PhotoViewHolder holder, View source) {
      this.holder = holder;
      holder.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
   }

   @Override
   public void unbind() {
      PhotoViewHolder holder = this.holder;
      if (holder == null) {
         return;
      }
      this.holder = null;
      holder.ivPhoto = null;
   }
}
