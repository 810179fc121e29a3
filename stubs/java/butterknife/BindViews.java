// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife), written for this project:
// the checked-in generated binders do the binding; this annotation only marks the field.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Binds a list or array field to the views with the given ids (held by the generated binder). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindViews {
    int[] value() default {};
}
