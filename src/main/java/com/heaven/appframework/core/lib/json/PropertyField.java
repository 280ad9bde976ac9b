package com.heaven.appframework.core.lib.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import json.JsonModel;

/**
 * Maps a field to the JSON key that json.JsonUtil fills it from.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PropertyField {

    /** The JSON key. */
    String name();

    /** When true, a missing or wrongly typed key leaves the field as it is instead of failing the parse. */
    boolean negligible() default false;

    /**
     * The JsonModel class of a nested object, or of the elements of a list field. JsonModel itself
     * marks a plain value.
     */
    Class<?> nestedClass() default JsonModel.class;

    /** How a plain value is converted: 1 int, 2 long, 3 String, 4 String[], 5 double, 6 float, 7 boolean. */
    char token() default 3;

    /** When true, the value is Base64 text, decoded before conversion. */
    boolean base64() default false;

    /** When true, the field is also filled when it is declared in a superclass of the parsed class. */
    boolean allowInherit() default false;
}
