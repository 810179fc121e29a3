// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife), written for this project:
// the checked-in generated binders do the binding; this annotation only marks the field.
package butterknife;

import android.view.View;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Binds a field to the view with the given id (the generated binder holds the id, so it may be left out). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value() default View.NO_ID;
}
