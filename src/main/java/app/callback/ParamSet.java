package app.callback;

/**
 * Four type parameters and no members, so it constrains nothing.
 */
public interface ParamSet<P, A, S, M> {
}
