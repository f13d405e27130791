/*
 * Timer task whose each tick advances the game, steps the menu slide animation, then repaints.
 */
package MelnoVio;

import java.util.TimerTask;

class NewGameTimer extends TimerTask {
	private GameCanvas canvas;

	public NewGameTimer(GameCanvas canvas) {

		this.canvas = canvas;
	}

	public void run() {
		
		canvas.updateGame();
    	canvas.midlet.mainCanvas.updateSlide();
	
		canvas.requestRepaint();
		
	
	}
}
