/*
 * Each Spower moves in a straight line by a fixed step per paint and, on every paint, checks every
 * falling object for a pixel-level collision. A hit starts a blast at the object, moves the object
 * below the screen and adds 10 to the score.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// one shot of the ring that a collected SpecialPower releases
class Spower {

    int x;
    int y;
    private int stepX;
    private int stepY;
    private Sprite sprite;
    private GameCanvas gameCanvas;

    public Spower(GameCanvas gameCanvas, int x, int y, int angle) {
        this.gameCanvas = gameCanvas;
        this.x = x;
        this.y = y;
        // Steps are 10 pixels along the angle, truncated to int; angle 0 gives stepX 10 and stepY
        // 0, and angle 90 gives 0 and 10, which moves down since screen y grows downward.
        stepX = (int) (Math.cos(Math.toRadians(angle)) * 10);
        stepY = (int) (Math.sin(Math.toRadians(angle)) * 10);
        sprite = new Sprite(ImageLoder.SPower);
    }

    public void paint(Graphics g) {
        sprite.setRefPixelPosition(x, y);
        sprite.paint(g);
        for (int s = 0; s < gameCanvas.fallingObjectCount; s++) {
            fallingObject object = gameCanvas.fallingObjects[s];
            if (object != null && sprite.collidesWith(object.sprite, true)) {
                gameCanvas.activateBlast(object.x, object.y);
                // Past the bottom the object is taken out of play, because fallingObject.paint
                // marks anything below height inactive.
                object.y = gameCanvas.height + 25;
                gameCanvas.Score += 10;
            }
        }
        x += stepX;
        y += stepY;
    }
}
