/*
 * Looks up the row's five text views by id when built for a holder and writes them into its
 * fields. unbind clears those fields and the holder reference, and a second unbind throws.
 */
package com.weltatix.jike.business.debug.ui.jenkins;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/** Written for this project from JenkinsAdapter.ViewHolder's @BindView fields: the binder ButterKnife's processor makes for it. */
public final class JenkinsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private JenkinsAdapter.ViewHolder target;

    public JenkinsAdapter$ViewHolder_ViewBinding(JenkinsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view
        // isn't a TextView. A layout without one of these views therefore fails when the holder is
        // bound rather than when the field is first used.
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'tvBuild'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        JenkinsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDownload = null;
        target.tvVersion = null;
        target.tvBuild = null;
        target.tvChannel = null;
        target.tvTime = null;
    }
}
