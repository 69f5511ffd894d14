package app.callback;

/**
 * A callback with four values, one of each type parameter.
 */
public interface ParamSet<P, A, S, M> {
    void call(P action, A position, S data, M extra);
}
