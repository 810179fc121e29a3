// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife 8.0-8.3 API), written for this project.
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Looks views up in a binding source: a view, an activity or a dialog. */
public enum Finder {
    VIEW {
        @Override
        public View findOptionalView(Object source, int id) {
            return ((View) source).findViewById(id);
        }
    },
    ACTIVITY {
        @Override
        public View findOptionalView(Object source, int id) {
            return ((Activity) source).findViewById(id);
        }
    },
    DIALOG {
        @Override
        public View findOptionalView(Object source, int id) {
            return ((Dialog) source).findViewById(id);
        }
    };

    /** The view with {@code id} in {@code source}, or null. */
    public abstract View findOptionalView(Object source, int id);

    /** The view with {@code id} in {@code source}; throws if there is none. */
    public final View findRequiredView(Object source, int id, String who) {
        View view = findOptionalView(source, id);
        if (view == null) {
            throw new IllegalStateException(Utils.missing(id, who));
        }
        return view;
    }

    /** The view with {@code id} in {@code source} as a {@code cls}; throws if there is none or it has another type. */
    public final <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return Utils.castView(findRequiredView(source, id, who), id, who, cls);
    }
}
