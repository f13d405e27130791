/*
 * Drives the game end to end in the headless emulator through Host: each test opens the game from
 * the main menu, feeds key and pointer events straight to the game canvas, then polls its fields
 * until the expected result shows. The states the tests rely on are 4 story, 1 playing, 2 level
 * complete, 9 life lost, 3 game over, 7 pause and 0 in-game menu. Tests set shared statics such as
 * Player.energy and Bulet.weaponLevel, or place objects directly, so events happen at once instead
 * of by chance.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class GameTest {

    /**
     * Each test gets 90 seconds, well above the 20-second limit of each Host.waitFor, so a stuck
     * wait usually fails with its own message first.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(90);

    /**
     * Player here means the game's own class, so the media Player constants are reached by full
     * name.
     */
    private static final int STARTED = javax.microedition.media.Player.STARTED;
    private static final int PREFETCHED = javax.microedition.media.Player.PREFETCHED;

    private ApplicationMidlet midlet;
    private GameCanvas game;

    // Play from the main menu
    private void startGame() throws Exception {
        midlet = Host.startToMenu();
        game = midlet.gameCanvas;
        midlet.mainCanvas.keyPressed(-5);
        Host.waitFor("the game", () -> midlet.display.getCurrent() == game);
    }

    // then Next past the story
    private void play() throws Exception {
        startGame();
        game.keyPressed(-7);
        // Key code -7 on the story moves straight into play.
        assertEquals(1, game.state);
    }

    // no falling object left on screen: spawned ones need seconds to reach the ship
    private void clearObjects() {
        for (int i = 0; i < game.fallingObjectCount; i++) {
            // Inactive objects are later reused by the game, as
            // anObjectPastTheBottomIsFreedAndSpawnedAgain shows.
            game.fallingObjects[i].active = false;
        }
    }

    // an active falling object of kind 0 at x, y
    private fallingObject drop(int x, int y) {
        // Reuses slot 0 instead of waiting for a spawn, so the object is in place at once.
        fallingObject object = game.fallingObjects[0];
        object.x = x;
        object.y = y;
        object.active = true;
        return object;
    }

    @Test
    public void playShowsTheStoryThenStartsLevelOne() throws Exception {
        startGame();
        // Opening the game enters state 4 with five lives, level 1 and full energy before any key
        // is pressed.
        assertEquals(4, game.state);
        assertEquals(5, game.lives);
        assertEquals(1, game.Level);
        assertEquals(100, Player.energy);
        // The story is typed out over time into a private StringBuffer, read here by reflection.
        Host.waitFor("the story to type", () -> ((StringBuffer) Host.get(game, "story")).length() > 3);
        game.keyPressed(-7);
        assertEquals(1, game.state);
        // Once play starts, levelTime counts down from 240.
        Host.waitFor("the level timer", () -> game.levelTime < 240);
    }

    @Test
    public void arrowsAndDragMoveTheShipKeptOnScreen() throws Exception {
        play();
        // Keys -3 and 54 keep the ship moving until released; the sleeps check it stops near the
        // edge instead of passing it, within 10 pixels on the left and 20 on the right.
        game.keyPressed(-3);
        Host.waitFor("the ship at the left edge", () -> game.player.x <= 0);
        Thread.sleep(300);
        assertTrue(game.player.x > -10);
        game.keyReleased(-3);
        game.keyPressed(54);
        Host.waitFor("the ship at the right edge", () -> game.player.x + Player.CELLW >= game.width);
        Thread.sleep(300);
        assertTrue(game.player.x + Player.CELLW < game.width + 20);
        game.keyReleased(54);

        // A press inside the ship grabs it, and each drag sets the ship's x and y to the pointer.
        game.pointerPressed(game.player.x + 10, game.player.y + 10);
        game.pointerDragged(100, 150);
        assertEquals(100, game.player.x);
        assertEquals(150, game.player.y);
        // once released, a drag begun off the ship leaves it where it is
        game.pointerReleased(100, 150);
        game.pointerPressed(200, 40);
        game.pointerDragged(190, 60);
        assertEquals(100, game.player.x);
    }

    @Test
    public void fireKeyTapAndAutofireShoot() throws Exception {
        play();
        // Each shot takes the next bullet slot, so slots 0, 1 and 2 show the fire key, a tap on
        // the ship and autofire in turn.
        game.keyPressed(-5);
        assertFalse(game.bulets[0].stopped);
        game.pointerPressed(game.player.x + 32, game.player.y + 32);
        assertFalse(game.bulets[1].stopped);
        // With autoFireOption 2 the game shoots with no input.
        midlet.mainCanvas.autoFireOption = 2;
        Host.waitFor("autofire", () -> !game.bulets[2].stopped);
    }

    @Test
    public void aShotBlastsAFallingObjectAndScores() throws Exception {
        play();
        // Waits until spawning has begun, so the clear below catches objects already in play.
        Host.waitFor("objects falling", () -> {
            for (int i = 0; i < game.fallingObjectCount; i++) {
                if (game.fallingObjects[i].active && game.fallingObjects[i].y > 10) {
                    return true;
                }
            }
            return false;
        });
        clearObjects();
        // The weapon level is static and other tests raise it, so it is fixed here before the
        // shot.
        Bulet.weaponLevel = 1;
        drop(game.player.x + 20, game.player.y - 60);
        game.Score = 0;
        // Key 53 fires as well.
        game.keyPressed(53);
        Host.waitFor("the hit", () -> game.Score == 10);
        // The blast may be over before the score is seen, so a live blast or the object moved
        // below the screen both count.
        assertTrue(((Blast) Host.get(game, "blast")).active || game.fallingObjects[0].y > game.height);
        assertTrue(game.fallingObjects[0].y > game.height);
    }

    @Test
    public void anObjectPastTheBottomIsFreedAndSpawnedAgain() throws Exception {
        play();
        clearObjects();
        // Two pixels above the bottom, one 5-pixel move takes it past height, after which it turns
        // inactive and is later placed again in the top half.
        fallingObject object = drop(5, game.height - 2);
        Host.waitFor("the object freed", () -> !object.active);
        Host.waitFor("the object spawned again", () -> object.active && object.y < game.height / 2);
    }

    @Test
    public void tenShotsAtARaisedWeaponLevelBringItBackToOne() throws Exception {
        play();
        Bulet.weaponLevel = 3;
        // Nine shots leave a raised level in place, checked after a pause; the tenth brings it
        // back to 1.
        for (int i = 0; i < 9; i++) {
            game.keyPressed(-5);
        }
        Thread.sleep(300);
        assertEquals(3, Bulet.weaponLevel);
        game.keyPressed(-5);
        Host.waitFor("the weapon level back at one", () -> Bulet.weaponLevel == 1);
    }

    @Test
    public void anObjectReachingTheShipCostsEnergyThenALife() throws Exception {
        play();
        clearObjects();
        // One collision takes energy from 20 to 10, and a hit at 10 costs a life.
        Player.energy = 20;
        game.player.handleKey(-4); // facing right: the frames the host must cut right
        // moveDir 0 stops the ship, so the object dropped onto it still meets it.
        game.player.moveDir = 0;
        drop(game.player.x + 20, game.player.y + 20);
        Host.waitFor("the collision", () -> Player.energy == 10);
        assertEquals(5, game.lives);

        drop(game.player.x + 20, game.player.y + 20);
        Host.waitFor("the life lost", () -> game.state == 9);
        assertEquals(4, game.lives);
        // Key 42 continues after a lost life, refilling energy and placing the ship at width / 2 -
        // 32.
        game.keyPressed(42);
        assertEquals(1, game.state);
        assertEquals(100, Player.energy);
        assertEquals(game.width / 2 - 32, game.player.x);
    }

    @Test
    public void powerUpsRaiseTheWeaponLevel() throws Exception {
        play();
        // The private powers array is reached by reflection; the test's Power takes slot 0 ten
        // pixels below the ship's top, so the next frames collect it, and the assertions show kind
        // 5 gives weapon level 3 and at least 100 points.
        Power[] powers = (Power[]) Host.get(game, "powers");
        Bulet.weaponLevel = 1;
        powers[0] = new Power(game, game.player.x + 20, 5);
        powers[0].y = game.player.y + 10;
        int score = game.Score;
        Host.waitFor("the power-up collected", () -> powers[0] == null);
        assertEquals(3, Bulet.weaponLevel);
        assertTrue(game.Score >= score + 100);
    }

    @Test
    public void theSpecialPowerReleasesARingThatClearsObjects() throws Exception {
        play();
        clearObjects();
        // sp is set straight on the canvas; after collection it waits until key 42 releases the
        // ring, which clears sp and fills 60 Spower slots.
        game.sp = new SpecialPower(game, game.player.x + 20);
        game.sp.y = game.player.y + 10;
        Host.waitFor("the special power collected", () -> game.sp.collected);
        // Placed 40 pixels right of the ship's x + 32, so one of the ring's shots meets it.
        fallingObject object = drop(game.player.x + 32 + 40, game.player.y + 20);
        game.keyPressed(42);
        assertNull(game.sp);
        Spower[] ring = (Spower[]) Host.get(game, "sPowers");
        int shots = 0;
        for (int i = 0; i < ring.length; i++) {
            shots += ring[i] != null ? 1 : 0;
        }
        assertEquals(60, shots);
        Host.waitFor("the object cleared", () -> object.y > game.height);
    }

    @Test
    public void theLevelTimerEndsALevelThenYesOrNo() throws Exception {
        play();
        // levelTime 1 ends the level on the next countdown step; -6 then goes on to level 2 with
        // the timer back at 240, while -7 stops and leads to state 4 and the name form.
        game.levelTime = 1;
        Host.waitFor("level complete", () -> game.state == 2);
        assertEquals(2, game.Level);
        game.keyPressed(-6);
        assertEquals(1, game.state);
        assertEquals(240, game.levelTime);

        game.levelTime = 1;
        Host.waitFor("level complete", () -> game.state == 2);
        game.keyPressed(-7);
        assertEquals(4, game.state);
        Host.enterName(midlet, "Ann", "okCommand");
        // A new RMSGameScores reloads the table from the store, proving the name was saved there.
        new RMSGameScores(midlet.mainCanvas).printScores();
        assertEquals("Ann", midlet.mainCanvas.firstNames[0]);
    }

    @Test
    public void theLastLevelGoesToNameEntry() throws Exception {
        play();
        // Completing level 5 raises Level to 6; key 42 then goes to name entry, after which the
        // midlet holds the game's score.
        game.Level = 5;
        game.levelTime = 1;
        Host.waitFor("the last level complete", () -> game.state == 2 && game.Level == 6);
        game.keyPressed(42);
        Host.enterName(midlet, "Cy", "okCommand");
        assertEquals(midlet.score, game.Score);
    }

    @Test
    public void gameOverLeadsToNameEntryAndSavesTheScore() throws Exception {
        play();
        clearObjects();
        // One life, 10 energy and an object on the ship end the game in state 3.
        game.lives = 1;
        game.Score = 1234;
        Player.energy = 10;
        drop(game.player.x + 20, game.player.y + 20);
        Host.waitFor("game over", () -> game.state == 3);
        game.keyPressed(42);
        Host.enterName(midlet, "Dee", "okCommand");
        new RMSGameScores(midlet.mainCanvas).printScores();
        assertEquals("Dee", midlet.mainCanvas.firstNames[0]);
        assertEquals(1234, midlet.mainCanvas.scores[0]);
    }

    @Test
    public void inGameMenuAndPauseWithTheMusic() throws Exception {
        play();
        // Key -6 pauses and stops the music, leaving it PREFETCHED, and a second -6 restarts it.
        javax.microedition.media.Player music = midlet.soundHandler.backgroundPlayer;
        assertEquals(STARTED, music.getState());
        game.keyPressed(-6);
        assertEquals(PREFETCHED, music.getState());
        Host.waitFor("the pause", () -> game.state == 7);
        game.keyPressed(-6);
        assertEquals(STARTED, music.getState());
        Host.waitFor("the game to resume", () -> game.state == 1);

        // Key -7 opens the in-game menu, state 0; -5 on its first entry toggles sound off and back
        // on, then -2 moves to Autofire and then to the entry that resumes play.
        game.keyPressed(-7);
        assertEquals(0, game.state);
        game.keyPressed(-5);
        assertEquals(0, midlet.soundHandler.isSound);
        game.keyPressed(-5);
        assertEquals(STARTED, music.getState());
        game.keyPressed(-2);
        game.keyPressed(-5);
        assertEquals(2, midlet.mainCanvas.autoFireOption);
        game.keyPressed(-2);
        game.keyPressed(-5);
        assertEquals(1, game.state);
        // a tap in the lower part of the Autofire button selects it, not Countinue
        game.keyPressed(-7);
        int buttonHeight = ImageLoder.batton[0].getHeight();
        // On the 320-pixel-high screen the in-game menu's first button starts at (320 - 100) / 2 -
        // 30 and each next one a height plus 5 pixels lower, so this y lies 3 pixels above the
        // bottom of the second button.
        game.pointerPressed(120, (320 - 100) / 2 - 30 + buttonHeight + 5 + buttonHeight - 3);
        assertEquals(1, midlet.mainCanvas.optionIndex);
        game.keyPressed(-2);
        game.keyPressed(-5);

        // The last press leads back to the main menu, which leaves the music stopped.
        game.keyPressed(-7);
        game.keyPressed(-2);
        game.keyPressed(-5);
        Host.waitForMenu(midlet);
        assertEquals(PREFETCHED, music.getState());
    }
}
