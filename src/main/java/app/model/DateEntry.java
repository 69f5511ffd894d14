/*
 * Mutable holder pairing a Date with a text label, with a date getter.
 */
package app.model;

import java.util.Date;

public class DateEntry {

    public Date date;

    public String label;

    public Date getDate() {
        return date;
    }
}
