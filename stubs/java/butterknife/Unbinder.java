// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife), written for this project.
package butterknife;

/** Releases the view references that a binding set on its target. */
public interface Unbinder {
    void unbind();
}
