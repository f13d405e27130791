/*
 * Timer task that, on each run, advances the loading canvas's tick count, adds a dot up to ten,
 * and redraws it through mypaint.
 */
package MelnoVio;

import java.util.TimerTask;

class LoadingAnimation extends TimerTask {

    private LoadingCanvas loadingCanvas;

    public LoadingAnimation(LoadingCanvas loadingCanvas) {
        this.loadingCanvas = loadingCanvas;
    }

    public void run() {
        loadingCanvas.tickCount++;
        if (loadingCanvas.dotCount < 10) {
            loadingCanvas.dotCount++;
        }
        loadingCanvas.mypaint();
    }
}
