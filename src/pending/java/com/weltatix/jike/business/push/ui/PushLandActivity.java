/*
 * Landing screen for push opens that acts once on resume and then finishes. An activate extra
 * equal to "true" in any case only records an analytics event. Otherwise, once the account is
 * initialised and the intent has data or the push-received action, it opens the URL from the extra
 * through the router. Any other path throws, and the exception is logged under the rgpush tag.
 */
package com.weltatix.jike.business.push.ui;

import android.content.Intent;

import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.CoreActivity;
import com.weltatix.jike.core.base.PushTarget;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.analytics.Analytics;

public class PushLandActivity extends CoreActivity implements PushTarget {
   @Override
   protected void onResume() {
      super.onResume();
      if ("true".equalsIgnoreCase(this.getIntent().getStringExtra("activate"))) {
         Analytics.trackEvent(this.page(), "active_app");
         this.finish();
      } else {
         try {
            if (!AppContext.account().isInited()) {
               AppContext.account().init();
               throw new IllegalStateException("account not inited");
            }

            Intent intent = this.getIntent();
            if (intent.getData() != null || "com.weltatix.jike.action.PUSH_RECEIVED".equals(intent.getAction())) {
               String url = this.getIntent().getStringExtra("extra");
               AppContext.router().open(this.getApplicationContext(), url, 0);
               return;
            }

            throw new IllegalArgumentException("push data null or action is not valid");
         } catch (Exception exp) {
            Logger.tag("rgpush").error(exp);
            return;
         } finally {
            // Runs after the router call's return and after a logged failure alike, so this branch
            // never leaves the activity open.
            this.finish();
         }

      }
   }
}
