/*
 * Stand-in for ButterKnife's butterknife.BindView annotation. The bindings themselves are the
 * generated *_ViewBinding / *_ViewBinder classes already in the tree; no processor runs.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The field gets the view with this id. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    /** The view id; some fields carry the annotation without one (their _ViewBinding holds the id). */
    int value() default 0;
}
