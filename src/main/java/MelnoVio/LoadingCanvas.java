/*
 * Shows a white "Loading" screen with a row of dots while a timer drives LoadingAnimation every
 * 100 ms after a 100 ms delay. When flag is set and the dot count reaches ten, it cancels the
 * timer and hands over to the main canvas; otherwise each tick only repaints.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class LoadingCanvas extends Canvas {

    // the screen size that ImageLoder scales the art to
    static int WW, HH;
    public boolean flag;
    public int tickCount;
    public int dotCount;
    private ApplicationMidlet midlet;
    private Timer timer;
    private TextWriter writer = new TextWriter();

    public LoadingCanvas(ApplicationMidlet midlet, boolean flag) {
        this.midlet = midlet;
        this.flag = flag;
        setFullScreenMode(true);
        // Read after switching to full-screen mode, so the sizes cover the whole display.
        WW = getWidth();
        HH = getHeight();
        midlet.display.setCurrent(this);
        timer = new Timer();
        timer.schedule(new LoadingAnimation(this), 100, 100);
    }

    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, WW, HH);
        writer.paint(g, "Loading", WW / 2, HH / 2 - 10, 5, 6);
        for (int i = 0; i < dotCount; i++) {
            // Dots start 45 pixels left of centre and step 10 apart, so ten dots span x from WW/2
            // - 45 to WW/2 + 50.
            g.fillRect(WW / 2 - 45 + i * 10, HH / 2 + 15, 5, 5);
        }
    }

    // called by LoadingAnimation on each tick
    public void mypaint() {
        if (flag && dotCount == 10) {
            timer.cancel();
            midlet.showMainCanvas();
        } else {
            repaint();
        }
    }
}
