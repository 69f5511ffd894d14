/*
 * Maps four named rotations to degree values held in the public degrees field.
 */
package app.ui.widgets;

public enum RotationAngle {

    DEFAULT(-90), LEFT(180), RIGHT(0), BOTTOM(90);

    RotationAngle(int angle) {
        this.degrees = angle;
    }

    public int degrees;
}
