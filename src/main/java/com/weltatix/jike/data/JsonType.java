/*
 * Marker annotation for types, kept at runtime; it has no members, so only its presence matters.
 */
package com.weltatix.jike.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonType {
}
