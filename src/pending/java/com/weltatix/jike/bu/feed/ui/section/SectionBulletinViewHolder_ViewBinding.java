/*
 * Binds the tvTitle TextView of a SectionBulletinViewHolder from the given root view when
 * constructed. unbind does nothing, so the holder keeps that reference afterwards.
 */
package com.weltatix.jike.bu.feed.ui.section;

import com.weltatix.jike.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SectionBulletinViewHolder_ViewBinding implements Unbinder {

    public SectionBulletinViewHolder_ViewBinding(SectionBulletinViewHolder sectionBulletinViewHolder, View view) {
        // Throws if the view has no tvTitle or it is not a TextView.
        sectionBulletinViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
