/*
 * A power-up sprite placed at a given x with y starting at 0, the top edge, that falls 3 pixels
 * each time it is painted.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

class Power {

    int x;
    int y;
    // decides what collecting it gives, see GameCanvas.updateGame()
    int kind;
    Sprite sprite;
    GameCanvas gameCanvas;

    public Power(GameCanvas gameCanvas, int x, int kind) {
        this.gameCanvas = gameCanvas;
        this.x = x;
        this.kind = kind;
        sprite = new Sprite(ImageLoder.Power);
        sprite.setRefPixelPosition(x, y);
    }

    public void paint(Graphics g) {
        sprite.setRefPixelPosition(x, y);
        sprite.paint(g);
        // Moved after drawing, so the next frame shows it lower.
        y += 3;
    }
}
