/*
 * Callers get their own argument back from decode, null included, with nothing done to it.
 */
package common.util.text.codec;

/**
 * The project keeps the app's hidden strings hidden: decode returns its argument unchanged and
 * decodes nothing.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
