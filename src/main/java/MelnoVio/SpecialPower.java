/*
 * A special power-up that starts at the top edge and falls 3 pixels per paint, and is neither
 * drawn nor moved once collected is set.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

class SpecialPower {

    int x;
    int y;
    boolean collected;
    Sprite sprite;

    public SpecialPower(GameCanvas gameCanvas, int x) {
        this.x = x;
        sprite = new Sprite(ImageLoder.SPower);
        sprite.setRefPixelPosition(x, y);
    }

    public void paint(Graphics g) {
        if (!collected) {
            sprite.setRefPixelPosition(x, y);
            sprite.paint(g);
            y += 3;
        }
    }
}
