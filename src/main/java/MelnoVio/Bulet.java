/*
 * Fires a volley of up to four player bullets from the player's position, with count and spacing
 * set by the static weaponLevel. initBullets places the sprites, paint draws them, moves them up
 * and tests them against GameCanvas's falling objects, and clearBullets drops them. On a hit the
 * object gets a blast, is moved below the screen, and the score rises by 10.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Bulet {

    public Sprite[] sprite;
    int x, y;
    private int[] xPos;
    int[] yPos;
    /**
     * Shared by every volley; initBullets reads it to choose the bullet count, and paint reads it
     * to spread the side bullets.
     */
    static int weaponLevel = 1;
    public static final int CELLW = 5;
    public static final int CELLH = 5;
    /**
     * Starts true; while true, paint draws and moves nothing.
     */
    boolean stopped = true;
    private GameCanvas gameCanvas;

    /**
     * initBullets adds its offsets to this x and y: with x=100, level 1 places the single bullet
     * at x 129 (100+32-3).
     */
    public Bulet(GameCanvas gameCanvas, int x, int y) {
        sprite = new Sprite[4];
        xPos = new int[4];
        yPos = new int[4];
        this.gameCanvas = gameCanvas;

        this.x = x;
        this.y = y;
    }

    /**
     * Level 1 makes one centre bullet and level 2 two side bullets. Level 3 makes both kinds, and
     * levels 4 and 5 add a fourth at the centre spot. Any other level creates none.
     */
    final void initBullets() {
        if (weaponLevel == 1)
        {
            yPos[0] = y + 32 - 18;
            xPos[0] = x + 32 - 3;
            sprite[0] = new Sprite(ImageLoder.PlayerBullet, Bulet.CELLW, Bulet.CELLH);

        } else if (weaponLevel == 2) {
            xPos[0] = x + 15;
            yPos[0] = y + 32 - 26;
            xPos[1] = x + 64 - 25;
            yPos[1] = y + 32 - 26;
            sprite[0] = new Sprite(ImageLoder.PlayerBullet, Bulet.CELLW, Bulet.CELLH);
            sprite[1] = new Sprite(ImageLoder.PlayerBullet, Bulet.CELLW, Bulet.CELLH);

        } else if (weaponLevel == 3) {
            yPos[0] = y + 32 - 18;
            xPos[0] = x + 32 - 3;
            xPos[1] = x + 15;
            yPos[1] = y + 32 - 26;
            xPos[2] = x + 64 - 25;
            yPos[2] = y + 32 - 26;
            sprite[0] = new Sprite(ImageLoder.PlayerBullet, Bulet.CELLW, Bulet.CELLH);
            sprite[1] = new Sprite(ImageLoder.PlayerBullet, Bulet.CELLW, Bulet.CELLH);
            sprite[2] = new Sprite(ImageLoder.PlayerBullet, Bulet.CELLW, Bulet.CELLH);

        } else if (weaponLevel == 4 || weaponLevel == 5) {
            yPos[0] = y + 32 - 18;
            xPos[0] = x + 32 - 3;
            xPos[1] = x + 15;
            yPos[1] = y + 32 - 26;
            xPos[2] = x + 64 - 25;
            yPos[2] = y + 32 - 26;
            xPos[3] = x + 32 - 3;
            yPos[3] = y + 32 - 18;
            sprite[0] = new Sprite(ImageLoder.PlayerBullet, Bulet.CELLW, Bulet.CELLH);
            sprite[1] = new Sprite(ImageLoder.PlayerBullet, Bulet.CELLW, Bulet.CELLH);
            sprite[2] = new Sprite(ImageLoder.PlayerBullet, Bulet.CELLW, Bulet.CELLH);
            sprite[3] = new Sprite(ImageLoder.PlayerBullet, Bulet.CELLW, Bulet.CELLH);
        }
    }

    final void clearBullets() {
        for (int i = 0; i < 3; i++) {
            if (sprite[i] != null) {
                sprite[i] = null;
            }
            xPos[i] = yPos[i] = -10;
        }
    }

    /**
     * Draws each live sprite and then moves it; afterwards every bullet is checked against every
     * falling object, and the first hit ends the call.
     */
    public void paint(Graphics g) {
        if (stopped) {
            return;
        }
        for (int i = 0; i < 4; i++) {
            if (sprite[i] != null) {
                sprite[i].setRefPixelPosition(xPos[i], yPos[i]);
                sprite[i].setFrame(0);
                sprite[i].paint(g);
            }
            // These lines run on each of the four passes, so slot 3 rises 50 pixels per paint
            // while the others rise 10. At levels 3 and 4 the side bullets also drift 4 pixels
            // apart per paint, and level 5 keeps them straight.
            this.yPos[i] -= 10;
            this.yPos[3] -= 10;
            if (weaponLevel == 3 || weaponLevel == 4) {
                this.xPos[1] -= 1;
                this.xPos[2] += 1;
            }
        }

        for (int s = 0; s < gameCanvas.fallingObjectCount; s++) {
            if (gameCanvas.fallingObjects[s] != null) {
                for (int c = 0; c < 4; c++) {
                    if (sprite[c] != null) {
                        // Pixel-level test; clearing the sprite on a hit stops it drawing and
                        // hitting again.
                        if (sprite[c].collidesWith(gameCanvas.fallingObjects[s].sprite, true)) {
                            gameCanvas.activateBlast(gameCanvas.fallingObjects[s].x, gameCanvas.fallingObjects[s].y);
                            // The object is pushed below height+25, off screen, rather than
                            // removed from the array.
                            gameCanvas.fallingObjects[s].y = gameCanvas.height + 25;
                            sprite[c] = null;
                            gameCanvas.Score += 10;
                            // Returning here limits scoring to one hit per paint call.
                            return;
                        }
                    }
                }
            }
        }
    }
}
