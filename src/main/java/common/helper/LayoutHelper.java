/*
 * Static helpers: one pair builds a string from a start text, a number and an end text, and the
 * other inflates a layout with the inflater of a parent view's context.
 */
package common.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers for building text and inflating rows.
 */
public final class LayoutHelper {
    private LayoutHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String appendAndBuild(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    /**
     * parent supplies only the Context. The new view is attached to root, not to parent, and only
     * when attachToRoot is true; in that case root itself is returned.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
