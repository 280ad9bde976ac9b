/*
 * Describes a generic type at runtime by pairing a raw Class with an array of type arguments and
 * exposing them through the ParameterizedType interface. For example, new
 * ParameterizedTypeImpl(List.class, new Type[]{String.class}) reports List as its raw type and
 * String as its only argument.
 */
package com.minovio.health.mInterface;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用于表示动态参数化类型信息的类，支持泛型在运行时确定类型参数
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class raw;          // 原始类的Class对象，表示泛型的基本类型
    private final Type[] types;       // 类型参数数组，表示每个泛型参数的实际类型

    /**
     * 构造函数，创建一个ParameterizedTypeImpl实例
     *
     * @param raw   原始类的Class对象（如Map、List等泛型类）
     * @param types 类型参数数组，按声明顺序提供泛型类型的具体类型
     */
    public ParameterizedTypeImpl(Class raw, Type[] types) {
        this.raw = raw;
        // 防止空指针异常，为空时使用空数组存储
        this.types = (types == null ? new Type[0] : types);

    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this object; a null
     * argument array at construction yields an empty one here.
     */
    @Override
    public Type[] getActualTypeArguments() {
        return types;
    }

    /**
     * Always null, so the type is described as having no enclosing type.
     */
    @Override
    public Type getOwnerType() {
        return null;
    }

    /**
     * Returns the class given to the constructor, which is not checked and may be null.
     */
    @Override
    public Type getRawType() {
        return raw;
    }
}
