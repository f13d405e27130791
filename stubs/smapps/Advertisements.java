/*
 * Stand-in for the smapps ad SDK, which no registry serves. It shows no ads:
 * nothing is drawn, the bottom ad height is 0 and drawFullScreenAdd answers
 * false, so the caller's own skip path runs.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    public static final int skipAddCode = 1;

    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
            AdvertisementsListner listner, String isRFWP) {
        return new Advertisements();
    }

    public static void setIsTouchSupport(boolean touch) {
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public int getBottomAddHeight() {
        return 0;
    }

    public void selectAdds(boolean top, boolean bottom) {
    }

    public void keyPressed(int key) {
    }

    public void pointerPressed(int x, int y) {
    }
}
