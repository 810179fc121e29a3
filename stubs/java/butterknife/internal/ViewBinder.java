// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife 8.0-8.3 API), written for this project.
package butterknife.internal;

import butterknife.Unbinder;

/** Binder generated as {@code X_ViewBinder}: binds the views of {@code source} into {@code target}. */
public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
