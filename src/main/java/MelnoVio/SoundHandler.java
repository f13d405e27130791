/*
 * Starts or stops a given player; playSound does nothing while isSound is not 1 or the player is
 * null, and playback errors are printed and swallowed.
 */
package MelnoVio;

import javax.microedition.media.Player;

public class SoundHandler {

    // created by GameCanvas from /Sound/continue.mid and /Sound/event.mid
    Player backgroundPlayer;
    Player eventPlayer;
    // 1 = sound on, 0 = off
    int isSound = 1;

    public SoundHandler(ApplicationMidlet midlet) {
    }

    public void playSound(int loop, Player player) {
        if (isSound == 1 && player != null) {
            try {
                // Loop count is set before start; in the MIDP media API a count of -1 repeats
                // until stopped.
                player.setLoopCount(loop);
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopSound(Player player) {
        try {
            player.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
