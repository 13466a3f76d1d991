/*
 * Single-method callback through which a filter hands back its results of type T.
 */
package com.jpardogo.android.listbuddies.callback;

public interface IAutompleteCallback<T> {
    void publishResults(T results);
}
