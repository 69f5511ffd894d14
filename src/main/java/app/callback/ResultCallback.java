/*
 * Single-method callback that receives an Integer; type parameter P goes unused.
 */
package app.callback;

public interface ResultCallback<P> {
    void onResult(Integer callbackValue);
}
