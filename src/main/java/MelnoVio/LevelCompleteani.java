/*
 * Holds the position, frame counter and start time of one level-complete effect, using the blast
 * image in 40x40 frames; it starts active and has no logic of its own.
 */
package MelnoVio;

import javax.microedition.lcdui.game.Sprite;

class LevelCompleteani {

    int x, y;
    Sprite sprite;
    public static final int CELLW = 40;
    public static final int CELLH = 40;
    public int Startblasttime = 0;
    int frame = 0;
    boolean active;

    public LevelCompleteani(GameCanvas gamecanvas, int x, int y) {
        this.x = x;
        this.y = y;
        active = true;
        sprite = new Sprite(ImageLoder.blast, CELLW, CELLH);
    }
}
