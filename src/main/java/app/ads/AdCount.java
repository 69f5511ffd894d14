/*
 * Count value that AdsConfig.shouldShowRateDialog needs above zero.
 */
package app.ads;

public class AdCount {

    public int value;

    public void setValue(int value) {
        this.value = value;
    }
}
