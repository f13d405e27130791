/*
 * Draws one line of black monospace text with its top edge at y, picking the horizontal anchor and
 * the font from small integer codes.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextWriter {

    // in black; align: 3 left, 4 right, 5 centred on x; style: 1 plain, 2 bold, 4 medium size (6 = both)
    public void paint(Graphics g, String text, int x, int y, int align, int style) {
        // Any align value other than 3 or 4 falls back to centred.
        int anchor = Graphics.TOP | Graphics.HCENTER;
        if (align == 3) {
            anchor = Graphics.TOP | Graphics.LEFT;
        } else if (align == 4) {
            anchor = Graphics.TOP | Graphics.RIGHT;
        }
        g.setColor(0x000000);
        // Style is read as bit flags, so 6 sets both bold and medium size, and bit 1 on its own
        // changes nothing.
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, (style & 2) != 0 ? Font.STYLE_BOLD : Font.STYLE_PLAIN,
                (style & 4) != 0 ? Font.SIZE_MEDIUM : Font.SIZE_SMALL));
        g.drawString(text, x, y, anchor);
    }
}
