/*
 * A falling object whose image is chosen by kind and which, while active, moves down 5 pixels per
 * paint. Once it passes the bottom of the game canvas it turns inactive and its sprite hidden.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

class fallingObject {

    int x;
    int y;
    boolean active;
    Sprite sprite;
    // index into ImageLoder.objectfalling
    int kind;
    private int speed = 5;
    private GameCanvas gameCanvas;

    public fallingObject(GameCanvas gameCanvas, int x, int y, int kind) {
        this.gameCanvas = gameCanvas;
        this.x = x;
        this.y = y;
        this.kind = kind;
        setImage(kind);
    }

    final void setImage(int kind) {
        sprite = new Sprite(ImageLoder.objectfalling[kind]);
        // A new sprite takes the current active flag, so an object built inactive starts hidden.
        sprite.setVisible(active);
    }

    public void paint(Graphics g) {
        // Checked before drawing, so an object that moved past height on the last frame is neither
        // drawn nor moved again.
        if (y > gameCanvas.height) {
            active = false;
        }
        // an inactive object takes part in no collision
        sprite.setVisible(active);
        if (active) {
            sprite.setRefPixelPosition(x, y);
            sprite.paint(g);
            y += speed;
        }
    }
}
