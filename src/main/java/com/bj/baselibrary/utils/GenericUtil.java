/*
 * Finds the type argument that HttpCallback and HttpFileCallBack subclasses declare, so replies
 * can be parsed into it.
 */
package com.bj.baselibrary.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class GenericUtil {

    /**
     * 取类的泛型父类的第一个类型参数；父类没有写泛型（raw）时返回 Object.class。
     */
    public static Type getGenericUtil(Class<?> clazz) {
        Class<?> c = clazz;
        // Walks up the superclasses. For class A extends HttpCallback<User> and class B extends A,
        // getGenericUtil(B.class) skips B's plain superclass and returns User from A.
        while (c != null && c != Object.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A subclass written as HttpCallback<T> inside a generic class only exposes the
                // variable T, so Object.class is used instead.
                return arg instanceof TypeVariable ? Object.class : arg;
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
