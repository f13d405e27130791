package MelnoVio;

import java.util.TimerTask;

class NewGameTimer extends TimerTask {
	private GameCanvas canvas;

	public NewGameTimer(GameCanvas canvas) {

		this.canvas = canvas;
	}

	public void run() {
		
		canvas.f();
    	canvas.a_16.a_2.b();
	
		canvas.d();
		
	
	}
}
