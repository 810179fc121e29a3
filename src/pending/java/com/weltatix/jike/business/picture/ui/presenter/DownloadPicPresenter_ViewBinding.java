/*
 * Binds the presenter's download layout from a source view and releases it again on unbind.
 */
package com.weltatix.jike.business.picture.ui.presenter;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class DownloadPicPresenter_ViewBinding implements Unbinder {
   private DownloadPicPresenter target;

   public DownloadPicPresenter_ViewBinding(DownloadPicPresenter target, View source) {
      this.target = target;
      target.layDownload = Utils.findRequiredView(source, R.id.lay_download, "field 'layDownload'");
   }

   @CallSuper
   public void unbind() {
      DownloadPicPresenter target = this.target;
      // A second unbind finds the target already nulled and throws instead of clearing twice.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.layDownload = null;
      }
   }
}
