/*
 * Binds the content container of the shared message card activity. The share-card superclass
 * binding runs first in super(target, source), which Java requires as the first statement.
 */
package com.weltatix.jike.business.sso.ui.ugc;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.sso.ui.ShareCardActivity_ViewBinding;

public final class ShareUgcMessageCardActivity_ViewBinding extends ShareCardActivity_ViewBinding {
    private ShareUgcMessageCardActivity target;

    public ShareUgcMessageCardActivity_ViewBinding(ShareUgcMessageCardActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mLayContentContainer = Utils.findRequiredView(source, R.id.lay_content_container, "field 'mLayContentContainer'");
    }
}
