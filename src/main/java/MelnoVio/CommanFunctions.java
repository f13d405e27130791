/*
 * Stateless static helpers for layout and drawing, such as scaling images to the screen and
 * wrapping text into rows that fit a width. Each call works only on its arguments, the default
 * font or a fresh Random.
 */
package MelnoVio;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions {
    //<editor-fold defaultstate="collapsed" desc=" Comments ">
    // Get stringwidth by font at runtime
    //</editor-fold >

    public static int getStringWidth(String text) {
        Font font = Font.getDefaultFont();
        return font.stringWidth(text);
    }

    /**
     * Returns percent per cent of small; 320 and 10 give 32.0, and callers that cast to int
     * truncate.
     */
    public static double getPercentage(double small, double percent) {
        return (((small * percent) / (100)));
    }

    /**
     * Nearest-neighbour scaling with integer division: each target pixel copies source pixel
     * (dx*sw/w, dy*sh/h), so a 240-wide row scaled to 120 takes every second pixel. Alpha is kept.
     * Any Exception or Error, such as lack of memory for the pixel arrays, returns the source
     * unscaled.
     */
    public static Image scale(Image source, int w, int h) {
        try {

            Image target;
            int sw = source.getWidth();
            int sh = source.getHeight();
            int[] input = new int[sw * sh];
            source.getRGB(input, 0, sw, 0, 0, sw, sh);

            int[] output = new int[w * h];

            int sx = 0;
            int sy = 0;
            for (int dy = 0; dy < h; dy++) {
                // Offset of the source row in the flat array, worked out once per target row.
                sy = (dy * sh / h) * sw;
                int dyw = dy * w;
                for (int dx = 0; dx < w; dx++) {
                    sx = dx * sw / w;
                    output[dyw + dx] = input[sy + sx];
                }
            }
            target = Image.createRGBImage(output, w, h, true);
            return target;
        } catch (Exception e) {
        } catch (Error e) {
        }
        return source;
    }

   /**
    * Greedy word wrap on single spaces. Words join the current row until the running width,
    * counting one space width between words, passes maxWidth less 5. A word followed by " #"
    * closes its row, and the "#" is skipped. An empty message gives an empty array.
    */
   public static String[] getTextRows(String message, Font font, int maxWidth) {
        String CName = "";
        String checkChar = "#";
        maxWidth -= 5;

        Vector rows = new Vector();

        StringBuffer sb = new StringBuffer();

        int startIndex = 0;

        int endIndex = message.indexOf(' ');

        if (endIndex == -1) {
            endIndex = message.length();
        }

        int length = 0;

        int spaceWidth = font.stringWidth(" ");

        while (endIndex != -1) {
            String tmp = message.substring(startIndex, endIndex);

            // Looks at the character after this word's trailing space only while more than three
            // characters remain; otherwise CName keeps its earlier value.
            if (endIndex < message.length() - 3) {
                CName = message.substring(endIndex + 1, endIndex + 2);
            }

            int w = font.stringWidth(tmp);

            length += w;

            if (sb.length() > 0) {
                length += spaceWidth;
            }

            if (sb.length() > 0 && length > maxWidth || checkChar.equalsIgnoreCase(CName)) {
                if (checkChar.equalsIgnoreCase(CName)) {
                    sb.append(tmp);
                }
                rows.addElement(sb.toString());

                sb.setLength(0);

                if (!checkChar.equalsIgnoreCase(CName)) {
                    sb.append(tmp);
                }

                // The new row's width starts with the word just carried over.
                length = w;
            } else {
                if (sb.length() > 0) {
                    sb.append(' ');
                }

                sb.append(tmp);
            }
            if (endIndex == message.length()) {
                break;
            }
            if (checkChar.equalsIgnoreCase(CName)) {
                startIndex = endIndex + 2;
            } else {
                startIndex = endIndex + 1;
            }

            endIndex = message.indexOf(' ', startIndex);

            if (endIndex == -1) {
                endIndex = message.length();
            }
        }
        if (sb.length() > 0) {
            rows.addElement(sb.toString());
        }
        String[] result = new String[rows.size()];

        rows.copyInto(result);

        return result;
    }

//<editor-fold defaultstate="collapsed" desc=" Comments ">
    // Simple method to show the alert
//</editor-fold>

    public static void showAlert(String str) {
        Alert alert = new Alert("Info");
        alert.setString(str);
    }
    //<editor-fold defaultstate="collapsed" desc=" Comments ">
    //Method to get the random between two numbers
//</editor-fold>

    public static int randam(int a, int b) {
        Random random = new Random();
        int nextInt = random.nextInt();
        int range = b - a;
        nextInt = Math.abs(nextInt);
        return (a + (nextInt % range));
    }
}
