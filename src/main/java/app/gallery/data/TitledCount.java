/*
 * Plain holder pairing two integers, order and count, with a text label.
 */
package app.gallery.data;

public class TitledCount {
    public int count;
    public String label;
    public int order;

    /**
     * Arguments come as order, count, label.
     */
    public TitledCount(int orde, int coun, String labe) {
        this.order = orde;
        this.count = coun;
        this.label = labe;
    }

    public String getLabel() {
        return this.label;
    }
}
