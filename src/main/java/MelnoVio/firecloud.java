/*
 * Each cloud starts at a random position near or above the top of the screen, then on each paint
 * draws the next 20 by 20 cell of its animation strip and moves one pixel left and four down.
 */
package MelnoVio;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// a fire cloud drifting down and to the left over the background
class firecloud {

    public static final int CELLW = 20;
    public static final int CELLH = 20;
    int x;
    int y;
    int width = CELLW;
    int height = CELLH;
    // position read by the ocean background
    int oceanX;
    int oceanY;
    private int frame;
    private Sprite sprite;

    public firecloud(GameCanvas gameCanvas) {
        Random random = new Random();
        // Range 0 to width + 59, so some clouds start off the right edge and drift in leftwards.
        x = Math.abs(random.nextInt()) % (gameCanvas.width + 60);
        // The minus applies before the remainder, giving -59 to 0, so clouds begin at or above the
        // top edge.
        y = -Math.abs(random.nextInt()) % 60;
        oceanX = x;
        oceanY = y;
        sprite = new Sprite(ImageLoder.fireani, CELLW, CELLH);
    }

    public void paint(Graphics g) {
        sprite.setRefPixelPosition(x, y);
        sprite.setFrame(frame);
        sprite.paint(g);
        // Wraps back to frame 0 after the last cell of the strip.
        frame = (frame + 1) % sprite.getFrameSequenceLength();
        x -= 1;
        y += 4;
    }
}
