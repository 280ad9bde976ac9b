/*
 * Parses a JSON response into BaseResult. It first treats the payload as one beanClass object and,
 * if Gson rejects that shape, as a list of beanClass. Both helpers build the generic type by hand
 * with ParameterizedTypeImpl, because the element class is only known at run time.
 */
package com.minovio.health.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minovio.health.mInterface.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 通用的解析
 */
public class ResultFunc<T> {

    /**
     * Raw Class fixed at construction; it sets the element type for both parse attempts.
     */
    Class beanClass;

    public ResultFunc(Class beanClass) {
        this.beanClass = beanClass;
    }

    private static <T> BaseResult<List<T>> fromJsonArray(String json, Class<T> t) {
        Type jsonType = new ParameterizedTypeImpl(BaseResult.class,
                new Type[]{new ParameterizedTypeImpl(List.class, new Class[]{t})});
        return new Gson().fromJson(json, jsonType);
    }

    private static <T> BaseResult<T> fromJsonObject(String json, Class<T> t) {
        Type jsonType = new ParameterizedTypeImpl(BaseResult.class,
                new Class[]{t});
        return new Gson().fromJson(json, jsonType);
    }

    /**
     * Takes an Object but casts it to String, so any other argument type fails with
     * ClassCastException.
     */
    public BaseResult call(Object result) {
        return call((String) result);
    }

    public BaseResult<T> call(String json) {
        BaseResult resultPut;
        try {
            resultPut = fromJsonObject(json, beanClass);
        } catch (JsonSyntaxException e) {
            resultPut = fromJsonArray(json, beanClass);
        }

        return resultPut;
    }
}
