/*
 * Wraps the AdCount that shouldShowRateDialog reads through AdGroup.limit.
 */
package app.ads;

public class AdLimit {

    public AdCount count;

    public void setCount(AdCount count) {
        this.count = count;
    }
}
