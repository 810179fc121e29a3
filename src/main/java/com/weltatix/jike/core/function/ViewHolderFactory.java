package com.weltatix.jike.core.function;

/**
 * Makes a holder from two inputs: the item view and its host for a feed card's inner holder, the container and the
 * side (mine or not) for a chat row's content.
 */
public interface ViewHolderFactory<A, B, R> {
    R create(A a, B b);
}
