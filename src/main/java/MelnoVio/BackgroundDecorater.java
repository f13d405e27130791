/*
 * Draws one decorative background sprite that moves down two pixels on each paint, with its start
 * slot and frame chosen from a counter shared by every instance.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

class BackgroundDecorater {

    /**
     * Seven start slots; slot i takes x from the first row and y from the second.
     */
    private int[][] positions = new int[][]{
        {45, 185, 140, 44, 200, 150, 40},// x
        {60, 70, 160, 271, 280, 200, 160}   // y
    };
    private int x;
    int y;
    private Sprite sprite;
    private int frame;
    // shared across all decorators
    private static int count = -1;

    public static final int CELLW = 39;
    public static final int CELLH = 38;

    public BackgroundDecorater(GameCanvas gameCanvas, int position, int randomFrame) {
        count++;

        this.x = positions[0][position];

        // The first four instances, and the three after each reset, start at their slot's y; the
        // others start at -10, above the top, and scroll in.
        if (count < 4) {
            this.y = positions[1][position];
        } else {
            this.y = -10;
        }


        // The 11th and 13th constructions get frames 0 and 1, and the 13th resets count to 0, so
        // after that the pattern repeats every 12 constructions.
        if (count == 10) {
            frame = 0;
        } else if (count == 12) {
            frame = 1;
            count = 0;
        } else {
            frame = randomFrame;
        }
        sprite = new Sprite(ImageLoder.decorator, CELLW, CELLH);
    }

    public void paint(Graphics g) {
        sprite.setRefPixelPosition(x, y);
        sprite.setFrame(frame);
        sprite.paint(g);
        // Moves after drawing, so each paint advances the sprite 2 pixels.
        y += 2;
    }
}
