/*
 * Stand-in for the support library's @Nullable annotation, which no registry reached here
 * serves: the bare annotation, with no checks behind it.
 */
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
