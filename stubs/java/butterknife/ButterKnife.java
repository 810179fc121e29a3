// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife), written for this project.
// The code carries the binders that ButterKnife's processor generated, in three API generations:
// X_ViewBinding (8.4+/10.x, constructor (target, View)), X_ViewBinder (8.0-8.3, internal.ViewBinder)
// and X$$ViewBinder (7.x, ButterKnife.ViewBinder). bind() finds the one for the target's class and runs it.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** Runs a binder found for a class on a target and its source. */
    private interface Binding {
        Unbinder bind(Object target, Object source, Finder finder, butterknife.internal.Finder internalFinder);
    }

    private static final Unbinder NOTHING = () -> {
    };
    private static final Binding NONE = (target, source, finder, internalFinder) -> NOTHING;
    private static final Map<Class<?>, Binding> BINDINGS = new LinkedHashMap<>();

    public static Unbinder bind(Activity target) {
        return bind(target, target);
    }

    public static Unbinder bind(View target) {
        return bind(target, target);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target);
    }

    public static Unbinder bind(Object target, Activity source) {
        return find(target.getClass()).bind(target, source, Finder.ACTIVITY, butterknife.internal.Finder.ACTIVITY);
    }

    public static Unbinder bind(Object target, View source) {
        return find(target.getClass()).bind(target, source, Finder.VIEW, butterknife.internal.Finder.VIEW);
    }

    public static Unbinder bind(Object target, Dialog source) {
        return find(target.getClass()).bind(target, source, Finder.DIALOG, butterknife.internal.Finder.DIALOG);
    }

    private static synchronized Binding find(Class<?> cls) {
        Binding binding = BINDINGS.get(cls);
        if (binding != null) {
            return binding;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
            binding = NONE;
        } else {
            binding = load(cls);
            if (binding == null) {
                binding = find(cls.getSuperclass());
            }
        }
        BINDINGS.put(cls, binding);
        return binding;
    }

    /** The binder generated for exactly {@code cls}, or null. */
    @SuppressWarnings("unchecked")
    private static Binding load(Class<?> cls) {
        ClassLoader loader = cls.getClassLoader();
        // Tries the three binder forms in turn (the _ViewBinding constructor, then _ViewBinder,
        // then $$ViewBinder) and uses the first it finds. ButterKnife itself looks only for the
        // form that its own version generates.
        Class<?> generated = generated(loader, cls.getName() + "_ViewBinding");
        if (generated != null) {
            for (Constructor<?> constructor : generated.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 2 && params[0].isAssignableFrom(cls) && params[1] == View.class) {
                    return (target, source, finder, internalFinder) -> construct(constructor, target, view(source));
                }
                if (params.length == 3 && params[0].isAssignableFrom(cls) && params[1] == butterknife.internal.Finder.class) {
                    return (target, source, finder, internalFinder) -> construct(constructor, target, internalFinder, source);
                }
            }
        }
        generated = generated(loader, cls.getName() + "_ViewBinder");
        if (generated != null && butterknife.internal.ViewBinder.class.isAssignableFrom(generated)) {
            butterknife.internal.ViewBinder<Object> binder = (butterknife.internal.ViewBinder<Object>) instance(generated);
            return (target, source, finder, internalFinder) -> binder.bind(internalFinder, target, source);
        }
        generated = generated(loader, cls.getName() + "$$ViewBinder");
        if (generated != null && ViewBinder.class.isAssignableFrom(generated)) {
            ViewBinder<Object> binder = (ViewBinder<Object>) instance(generated);
            return (target, source, finder, internalFinder) -> {
                binder.bind(finder, target, source);
                return () -> binder.unbind(target);
            };
        }
        return null;
    }

    private static View view(Object source) {
        if (source instanceof Activity) {
            return ((Activity) source).getWindow().getDecorView();
        }
        if (source instanceof Dialog) {
            return ((Dialog) source).getWindow().getDecorView();
        }
        return (View) source;
    }

    private static Class<?> generated(ClassLoader loader, String name) {
        try {
            return Class.forName(name, true, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object instance(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create binder " + cls.getName(), e);
        }
    }

    private static Unbinder construct(Constructor<?> constructor, Object... args) {
        try {
            return (Unbinder) constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding " + constructor.getDeclaringClass().getName(), cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create binding " + constructor.getDeclaringClass().getName(), e);
        }
    }

    /** ButterKnife 7 binder generated as {@code X$$ViewBinder}. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** ButterKnife 7 view look-up in a binding source: a view, an activity or a dialog. */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }
        };

        protected abstract View findView(Object source, int id);

        /** The view with {@code id} in {@code source}; throws if there is none. */
        @SuppressWarnings("unchecked")
        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
            }
            return (T) view;
        }

        /** The view with {@code id} in {@code source}, or null. */
        @SuppressWarnings("unchecked")
        public <T> T findOptionalView(Object source, int id, String who) {
            return (T) findView(source, id);
        }

        /** {@code view} as the type the caller assigns it to (checked where it is assigned). */
        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }
}
