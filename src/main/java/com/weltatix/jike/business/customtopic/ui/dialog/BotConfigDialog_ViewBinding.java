/*
 * Binds the input container and title views of a dialog from its content view, and undoes that on
 * unbind. Unlike the other bindings here, this class is not final, so it can be extended. The null
 * check in unbind keeps a second call from touching the dialog again.
 */
package com.weltatix.jike.business.customtopic.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputTitleLayout;

public class BotConfigDialog_ViewBinding implements Unbinder {
   private BotConfigDialog dialog;

   public BotConfigDialog_ViewBinding(BotConfigDialog dialog, View source) {
      this.dialog = dialog;
      dialog.layInputContainer = Utils.findRequiredViewAsType(source, R.id.lay_input_container, "field 'layInputContainer'", LinearLayout.class);
      dialog.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", BotInputTitleLayout.class);
   }

   @Override
   public void unbind() {
      BotConfigDialog dialog = this.dialog;
      if (dialog == null) {
         return;
      }
      this.dialog = null;
      dialog.layInputContainer = null;
      dialog.layTitle = null;
   }
}
