package com.heaven.appframework.core.lib.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class json.JsonParser can parse. orderKeys names the nested objects, outermost first,
 * that the parser descends through before filling the class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PropertyObject {

    String[] orderKeys() default {};
}
