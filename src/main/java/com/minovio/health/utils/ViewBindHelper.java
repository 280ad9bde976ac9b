/*
 * Fills annotated fields of a holder object with views looked up by id through reflection, and for
 * fields that also name a method, attaches a click listener that calls it. bind handles both field
 * annotations on the holder's own class. The View overload of bindViewIds handles ViewID along the
 * superclass chain, and the Activity overload handles it on the Activity's own fields. Each field
 * is set once from findViewById and not refreshed, so binding must follow creation of the views.
 */
package com.minovio.health.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通过注解替代findViewById和setOnClickListener的View绑定工具类
 */
public class ViewBindHelper {
    /**
     * 该注释用于Fragment/Activity的View引用声明
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ViewID {
        /**
         * Resource id passed to findViewById for the annotated field.
         */
        int value();
    }

    /**
     * 同时包含方法名的View引用声明
     * <p/>
     * 包含id和方法名的View声明注释
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ViewBindInfo {

        int viewId();

        /**
         * Empty means no listener; otherwise the name of a method on the same class that takes a
         * single View.
         */
        String methodName() default "";
    }

    /**
     * 标记由框架调用的方法
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.SOURCE)
    public @interface UsedByFramework {
        /**
         * With source retention the mark is dropped at compile time, so no reflection here can see
         * it.
         */
        String value() default "";
    }

    /**
     * 绑定所有的view事件, 目前有findViewById,
     * setOnClickListener
     */
    public static void bind(Object obj, View contentView) {
        // Only fields declared on the runtime class itself are scanned; inherited fields are not
        // bound, unlike in bindViewIds(Object, View).
        Class<?> clazz = obj.getClass();
        for (final Field field : clazz.getDeclaredFields()) {
            ViewBindInfo viewBindInfo = field
                    .getAnnotation(ViewBindInfo.class);
            field.setAccessible(true);
            try {
                // ViewBindInfo takes precedence when a field carries both annotations; ViewID is
                // read only when it is absent.
                if (viewBindInfo == null) {
                    ViewID viewId = field.getAnnotation(ViewID.class);
                    if (viewId != null) {
                        field.set(obj, contentView.findViewById(viewId.value()));
                    }
                } else {
                    final View v = contentView.findViewById(viewBindInfo.viewId());
                    field.set(obj, v);
                    String methodName = viewBindInfo.methodName();
                    if (!TextUtils.isEmpty(methodName)) {
                        // Searched on the runtime class only, private methods included;
                        // getDeclaredMethod throws NoSuchMethodException rather than returning
                        // null, and that becomes a RuntimeException below.
                        final Method method = clazz.getDeclaredMethod(methodName, View.class);
                        if (method != null) {
                            method.setAccessible(true);
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // The clicked view is the method's argument; any exception
                                        // from the call, including one thrown by the method, is
                                        // rethrown unchecked inside onClick.
                                        method.invoke(obj, view);
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw e;
            }
        }
    }

    public static void bindViewIds(Object obj, View contentView) {
        Class<?> clazz = obj.getClass();
        doBindId(obj, contentView, clazz);
        // Superclasses are walked after the runtime class, stopping before Object, so subclass
        // fields are set first and annotated base-class fields are bound too.
        while ((clazz = clazz.getSuperclass()) != null) {
            if (clazz == Object.class) {
                break;
            }
            doBindId(obj, contentView, clazz);
        }
    }

    private static void doBindId(Object fragment, View contentView, Class<? extends Object> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            ViewID viewId = field.getAnnotation(ViewID.class);
            if (viewId != null) {
                field.setAccessible(true);
                try {
                    field.set(fragment, contentView.findViewById(viewId.value()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public static void bindViewIds(Activity activity) {
        Class<?> clazz = activity.getClass();
        // Only the Activity's own declared fields are bound, and views come from
        // activity.findViewById rather than from a given content view.
        for (Field field : clazz.getDeclaredFields()) {
            ViewID viewId = field.getAnnotation(ViewID.class);
            if (viewId != null) {
                field.setAccessible(true);
                try {
                    field.set(activity, activity.findViewById(viewId.value()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
