/*
 * Holds the position, frame counter, start time and 40x40 sprite of one explosion cut from the
 * shared blast image; it has no logic of its own.
 */
package MelnoVio;

import javax.microedition.lcdui.game.Sprite;

class Blast {

    int x;
    int y;
    Sprite sprite;
    public static final int CELLW = 40;
    public static final int CELLH = 40;
    public int Startblasttime = 0;
    int frame = 0;
    boolean active;
    GameCanvas gameCanvas;

    public Blast(int x, int y, GameCanvas gamecanvas) {
        gameCanvas = gamecanvas;

        this.x = x;
        this.y = y;
        sprite = new Sprite(ImageLoder.blast, CELLW, CELLH);
    }
}
