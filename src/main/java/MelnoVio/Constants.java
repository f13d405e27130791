/*
 * Holds values shared across the game, from key codes and screen size to the help text whose " # "
 * markers match the row break that CommanFunctions.getTextRows recognises.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;

public class Constants {

    /**
     * Start at 0; nothing in this class sets them.
     */
    public static int CANVAS_WIDTH = 0,  CANVAS_HEIGHT = 0;

    /**
     * The negative codes for arrow, centre and soft keys are device-specific values, not set by
     * MIDP. The digit, star and hash codes below are their ASCII characters, so '5' is 53.
     */
    public static final int UP_KEY = -1;
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY = -5;
    public static final int RIGHT_SOFT_KEY = -7;
    public static final int LEFT_SOFT_KEY = -6;

    // Key constants 
    public static final int ZERO_KEY = 48;
    public static final int ONE_KEY = 49;
    public static final int TWO_KEY = 50;
    public static final int THREE_KEY = 51;
    public static final int FOUR_KEY = 52;
    public static final int FIVE_KEY = 53;
    public static final int SIX_KEY = 54;
    public static final int SEVEN_KEY = 55;
    public static final int EIGHT_KEY = 56;
    public static final int NINE_KEY = 57;
    public static final int ASTERIC_KEY = 42;
    public static final int HASH_KEY = 35;
    public static final int CLEAR_KEY = -8;

    public static final String MENU = "MENU";
    public static final String PROFILE = "PROFILE";
    public static final String PROFILE_NAME = "Name";
    public static final String CONFERENCE_NUMBER = "Number";
    public static final String CONFERENCE_CODE = "Code";
    public static final String LEADER_PIN = "Pin";
    public static final String NOTES = "Notes";
    /**
     * Packed 0xRRGGBB colour: red 0x00, green 0x80, blue 0x00.
     */
    public static int selectedAdsColorCode = 0x8000;
    public static final int[] CHARACTER_POSITION_ARRAY = new int[]{0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};
    static String privacyPolicyUrl = "http://privacy.example/privacypolicy.html";
    public static final String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
    /**
     * Each " # " becomes a row break when getTextRows wraps this text, so each control line starts
     * a new row.
     */
    public static String helpText = "You are going in a Fruits Wprlds to Fight for you destination and make it a big day but few elements do not want this. Just fight for it and show them that you are a tough champ. # ------------------- # LEFT/Key 4 : move left # UP/Key 2 : move up # RIGHT/Key 6 : move right # DOWN/Key 8 : move down # Ok/Key 5 : To Fire";
    public static String story = "You are goingFruits Wprlds to Fight for you planet and make it a big day but few elements do not want this. Just fight for it and show them that you are a tough champ.";

    /**
     * Pixel width of text in the default font, the same result as CommanFunctions.getStringWidth.
     */
    public static int getStringWidth(String text) {
        Font font = Font.getDefaultFont();
        return font.stringWidth(text);
    }

}
