/*
 * Empty marker interface that declares no methods.
 */
package app.ui.widgets;

public interface OverlayCallback {
}
