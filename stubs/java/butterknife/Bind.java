// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife), written for this project:
// the checked-in generated binders do the binding; this annotation only marks the field.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** ButterKnife 7 form: binds a field to the view (or views) with the given id(s). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value() default {};
}
