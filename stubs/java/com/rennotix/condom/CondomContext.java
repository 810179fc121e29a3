// Stand-in for CondomContext of the condom library (renamed here to com.rennotix.condom; no registry
// serves it): the context handed to a third-party SDK, tagged with the SDK's name. The real one
// limits what the SDK may wake or query; this one passes every call through to the base context.
package com.rennotix.condom;

import android.content.Context;
import android.content.ContextWrapper;

public class CondomContext extends ContextWrapper {
    private final String tag;

    private CondomContext(Context base, String tag) {
        super(base);
        this.tag = tag;
    }

    public static CondomContext wrap(Context base, String tag) {
        return new CondomContext(base, tag);
    }

    public String getTag() {
        return tag;
    }
}
