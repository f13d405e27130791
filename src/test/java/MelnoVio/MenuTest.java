/*
 * Tests start-up and the main menu in the headless emulator: starting with IOF No, or Yes with the
 * on/off server answering or absent, moving through the menu by keys and taps, each screen it
 * opens, the high-score table and name entry. The private menuIndex and state are read through
 * Host.get; the tests show index 1 opens help, 2 options, 3 high scores, 4 about and 5 exits, with
 * state 0 for the menu itself.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import javax.microedition.media.Player;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import com.sun.net.httpserver.HttpServer;

import server.OnOffServer;

public class MenuTest {

    @Rule
    public Timeout timeout = Timeout.seconds(90);

    private ApplicationMidlet midlet;
    private MainCanvas menu;

    private void startMenu() throws Exception {
        midlet = Host.startToMenu();
        menu = midlet.mainCanvas;
    }

    /**
     * Moves down with -2 until the index is reached, then -5 opens that entry; it only moves down,
     * so the index must not already be past the target.
     */
    private void open(int index) throws Exception {
        while ((Integer) Host.get(menu, "menuIndex") < index) {
            menu.keyPressed(-2);
        }
        menu.keyPressed(-5);
    }

    private int state() throws Exception {
        return (Integer) Host.get(menu, "state");
    }

    @Test
    public void startWithIofNoShowsLoadingThenTheMenu() throws Exception {
        midlet = Host.start("No");
        assertTrue(midlet.display.getCurrent() instanceof LoadingCanvas);
        Host.waitForMenu(midlet);
        // With IOF No, start-up stores CheckADD as Yes without a server.
        assertEquals("Yes", Configuration.Get("CheckADD"));
    }

    // starts with IOF Yes while the on/off server answers the word given, or runs not at all (null)
    private void startAsking(String answer) throws Exception {
        // OnOffServer.start answers with the given word on port 8765; it is stopped as soon as
        // Host.start returns, so only requests made before then reach it.
        HttpServer onOff = answer == null ? null : OnOffServer.start(8765, answer);
        try {
            midlet = Host.start("Yes");
        } finally {
            if (onOff != null) {
                onOff.stop(0);
            }
        }
    }

    @Test
    public void startAsksTheOnOffServerOnceAndKeepsItsYes() throws Exception {
        startAsking("Yes");
        Host.waitForMenu(midlet);
        assertEquals("Yes", Configuration.Get("CheckADD"));
        assertEquals("Yes", ApplicationMidlet.isRFWP);

        // a second start uses the kept answer and does not ask again
        final int[] asked = {0};
        HttpServer counter = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        counter.createContext("/", exchange -> {
            asked[0]++;
            // Length -1 sends no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        counter.start();
        try {
            midlet.startApp();
        } finally {
            counter.stop(0);
        }
        assertEquals(0, asked[0]);
        Host.waitForMenu(midlet);
    }

    @Test
    public void startWithServerSayingNoOrAbsentShowsLoadingThenTheMenu() throws Exception {
        // Both a No answer and no server leave CheckADD empty and pass through the loading screen.
        for (String answer : new String[] {"No", null}) {
            startAsking(answer);
            assertTrue(midlet.display.getCurrent() instanceof LoadingCanvas);
            assertEquals("", Configuration.Get("CheckADD"));
            Host.waitForMenu(midlet);
        }
    }

    @Test
    public void menuKeysAndTapsSelectAndOpen() throws Exception {
        startMenu();
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        menu.keyPressed(-1);
        // Two Down presses and one Up from the first entry leave index 1.
        assertEquals(1, Host.get(menu, "menuIndex"));

        // a tap in the lower part of HighScore's button
        int buttonLow = (Integer) Host.get(menu, "menuTop") + 3 * (ImageLoder.batton[0].getHeight() + 5)
                + ImageLoder.batton[0].getHeight() - 3;
        menu.pointerPressed(120, buttonLow);
        assertEquals(3, Host.get(menu, "menuIndex"));
        assertEquals(0, state());
        menu.pointerPressed(120, buttonLow);
        assertEquals(3, state());
    }

    @Test
    public void helpShowsItsTextAndBackReturns() throws Exception {
        startMenu();
        menu.keyPressed(-2);
        menu.keyPressed(53);
        assertEquals(1, state());
        assertTrue(((String[]) Host.get(menu, "helpLines")).length > 3);
        // Down scrolls the text up
        Host.waitFor("the menu art to slide away", () -> !(Boolean) Host.get(menu, "sliding"));
        javax.microedition.lcdui.Graphics screen = javax.microedition.lcdui.Image.createImage(240, 320).getGraphics();
        menu.paint(screen);
        int textEnd = (Integer) Host.get(menu, "helpY");
        menu.keyPressed(-2);
        menu.paint(screen);
        assertEquals(textEnd - 5, Host.get(menu, "helpY"));
        menu.keyPressed(-7);
        assertEquals(0, state());
        open(1);
        menu.pointerPressed(235, 315); // the back image
        assertEquals(0, state());
    }

    @Test
    public void optionTogglesSoundAndAutofire() throws Exception {
        startMenu();
        open(2);
        assertEquals(2, state());
        Player music = midlet.soundHandler.backgroundPlayer;
        menu.keyPressed(-5);
        // -5 on the first option toggles soundOption and isSound together; turning sound back on
        // restarts the music and turning it off again leaves it PREFETCHED.
        assertEquals(0, menu.soundOption);
        assertEquals(0, midlet.soundHandler.isSound);
        menu.keyPressed(-5);
        assertEquals(1, menu.soundOption);
        assertEquals(Player.STARTED, music.getState());
        menu.keyPressed(-5);
        assertEquals(Player.PREFETCHED, music.getState());

        // a tap in the lower part of the Autofire button selects it, not Back
        int buttonHeight = ImageLoder.batton[0].getHeight();
        // Option buttons start at (320 - 100) / 2, 30 pixels lower than in the in-game menu.
        menu.pointerPressed(120, (320 - 100) / 2 + buttonHeight + 5 + buttonHeight - 3);
        assertEquals(1, menu.optionIndex);
        // Each -5 on Autofire steps autoFireOption, here to 2 and then 3.
        menu.keyPressed(-5);
        assertEquals(2, menu.autoFireOption);
        menu.keyPressed(-5);
        assertEquals(3, menu.autoFireOption);
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        assertEquals(0, state());
    }

    @Test
    public void highScoreListsTheBestAndResetEmptiesIt() throws Exception {
        startMenu();
        // Scores go straight into the store; opening the high-score screen loads them, and slot 2
        // stays empty as "***".
        RMSGameScores scores = new RMSGameScores(menu);
        scores.addScore(300, "Bob", "Bob");
        scores.addScore(900, "Ann", "Ann");
        open(3);
        Host.waitFor("the table", () -> "Ann".equals(menu.firstNames[0]));
        assertEquals(900, menu.scores[0]);
        assertEquals("Bob", menu.firstNames[1]);
        assertEquals("***", menu.firstNames[2]);

        // -6 on the table resets it while staying in state 3, and a fresh load shows only empty
        // slots.
        menu.keyPressed(-6);
        assertEquals(3, state());
        new RMSGameScores(menu).printScores();
        assertEquals("***", menu.firstNames[0]);
        assertEquals(0, menu.scores[0]);
    }

    @Test
    public void aboutShowsTheJadAndOpensThePrivacyPolicy() throws Exception {
        startMenu();
        assertEquals("MelnoVio", ConfigValue.name);
        assertEquals("Version 1.0.0", ConfigValue.version);
        assertEquals("MelnoVio Games", ConfigValue.vendor);
        open(4);
        assertEquals(4, state());
        // Opening the privacy policy prints "iOpenUrl" and the URL, so stdout is captured around
        // the key press and restored in finally even if it throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            menu.keyPressed(-5);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("iOpenUrl " + Constants.privacyPolicyUrl));
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        startMenu();
        while ((Integer) Host.get(menu, "menuIndex") < 5) {
            menu.keyPressed(-2);
        }
        // pressed as the device does, off the test thread: the ended MIDlet's canvas repaints no more
        Thread press = new Thread(() -> menu.keyPressed(-5));
        // A daemon thread, so a press that never returns does not hold up the JVM's exit.
        press.setDaemon(true);
        press.start();
        Host.waitFor("the MIDlet to end", () -> org.microemu.MIDletBridge.getCurrentMIDlet() != midlet);
    }

    @Test
    public void nameEntrySavesTheScoreWithFallbacks() throws Exception {
        startMenu();
        // Ann's 700 is kept with her name, while an empty name and a cancelled form both still
        // save their scores with empty names, shown as "***".
        midlet.score = 700;
        menu.enterName();
        Host.enterName(midlet, "Ann", "okCommand");
        Host.waitFor("the menu back", () -> midlet.display.getCurrent() == menu);
        midlet.score = 500;
        menu.enterName();
        Host.enterName(midlet, "", "okCommand");
        midlet.score = 600;
        menu.enterName();
        Host.enterName(midlet, "Bob", "cancelCommand");

        new RMSGameScores(menu).printScores();
        assertEquals("Ann", menu.firstNames[0]);
        assertEquals(700, menu.scores[0]);
        assertEquals("***", menu.firstNames[1]);
        assertEquals(600, menu.scores[1]);
        assertEquals("***", menu.firstNames[2]);
        assertEquals(500, menu.scores[2]);
    }

    @Test
    public void scoreTableKeepsTheFiveBestInOrder() throws Exception {
        startMenu();
        RMSGameScores scores = new RMSGameScores(menu);
        // Six scores into five slots drop 10, the lowest, and 5 arriving at a full table whose
        // lowest is 50 is refused.
        long[] added = {50, 400, 10, 300, 200, 100};
        for (int i = 0; i < added.length; i++) {
            scores.addScore(added[i], "P" + added[i], "P" + added[i]);
        }
        scores.addScore(5, "Low", "Low");
        new RMSGameScores(menu).printScores();
        long[] expected = {400, 300, 200, 100, 50};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], menu.scores[i]);
            assertEquals("P" + expected[i], menu.firstNames[i]);
        }
        assertFalse(java.util.Arrays.asList(menu.firstNames).contains("Low"));
    }
}
