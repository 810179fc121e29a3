// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife 8.4+/10.x API), written for this project.
package butterknife.internal;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** View look-ups called by the generated {@code X_ViewBinding} classes. */
public final class Utils {
    private Utils() {
    }

    /** The view with {@code id} under {@code source}; throws if there is none. */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException(missing(source, id, who));
        }
        return view;
    }

    /** The view with {@code id} under {@code source} as a {@code cls}; throws if it is missing or has another type. */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    /** The view with {@code id} under {@code source} as a {@code cls}, or null when there is none. */
    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(source.findViewById(id), id, who, cls);
    }

    /** {@code view} as a {@code cls}; null stays null; throws if the view has another type. */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View " + name(view, id) + " for " + who + " is a "
                    + view.getClass().getName() + ", not a " + cls.getName() + ".", e);
        }
    }

    /** The non-null views, as an unmodifiable list. */
    @SafeVarargs
    public static <T> List<T> listFilteringNull(T... views) {
        List<T> list = new ArrayList<>(views.length);
        for (T view : views) {
            if (view != null) {
                list.add(view);
            }
        }
        return Collections.unmodifiableList(list);
    }

    /** The non-null views, as an array of the same type. */
    @SafeVarargs
    public static <T> T[] arrayFilteringNull(T... views) {
        int n = 0;
        T[] out = Arrays.copyOf(views, views.length);
        for (T view : views) {
            if (view != null) {
                out[n++] = view;
            }
        }
        return n == out.length ? out : Arrays.copyOf(out, n);
    }

    /** Older name of {@link #listFilteringNull}. */
    @SafeVarargs
    public static <T> List<T> listOf(T... views) {
        return listFilteringNull(views);
    }

    /** Older name of {@link #arrayFilteringNull}. */
    @SafeVarargs
    public static <T> T[] arrayOf(T... views) {
        return arrayFilteringNull(views);
    }

    static String missing(View source, int id, String who) {
        return "Required view " + name(source, id) + " for " + who + " was not found.";
    }

    static String missing(int id, String who) {
        return "Required view with ID " + id + " for " + who + " was not found.";
    }

    private static String name(View view, int id) {
        if (view != null) {
            try {
                return "'" + view.getResources().getResourceEntryName(id) + "' (ID " + id + ")";
            } catch (RuntimeException ignored) {
                // an id outside the resource table: the number alone names it
            }
        }
        return "with ID " + id;
    }
}
