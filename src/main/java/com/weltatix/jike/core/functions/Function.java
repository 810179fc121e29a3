package com.weltatix.jike.core.functions;

/** A function of one argument. */
public interface Function<T, R> {
    R apply(T t);
}
