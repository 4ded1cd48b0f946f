/*
 * Receives either the parsed reply or a readable error text.
 */
package com.bj.baselibrary.http;

/**
 * 网关请求回调。T 由匿名子类的泛型参数决定，返回的 JSON 按它解析（见 GenericUtil）。
 */
public abstract class HttpCallback<T> {

    public abstract void success(T data);

    public abstract void error(String message);
}
