/*
 * Player sprite moved by keys or by dragging. handleKey sets a direction and a starting frame, and
 * each paint draws the sprite, moves it one step within the screen bounds and flips to the
 * direction's other frame. The collision methods check the sprite against the game canvas's
 * falling objects and its collectible.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Player 
{
	public static final int CELLW = 64, CELLH = 64;
	public Sprite sprite;
	int frame;
	private int screenHeight;
	private int screenWidth;
	/**
	 * screenWidth is still 0 when field initializers run, so x starts at 0.
	 */
	int x = screenWidth/2;
	int moveDir = 0;
	int y = 50;
	private GameCanvas canvas;
	/**
	 * Static, so it is shared across instances; the menu's Play action resets it to 100, and each
	 * enemy hit takes 10.
	 */
	static int energy =100;
	boolean collected ;
	private boolean dragging=false;
	private int moveStep=10;
	int facing =3;  
	
	public Player(GameCanvas canvas) 
	{
		this.canvas = canvas;
		screenWidth = canvas.width;
		screenHeight = canvas.height;
		sprite = new  Sprite(ImageLoder.Player, CELLW, CELLH);
	}
	
	public void paint(Graphics g) 
	{
		sprite.setRefPixelPosition(x, y);
		sprite.setFrame(frame);
		sprite.paint(g);
		// The move is applied after drawing, so the new position shows on the next paint.
		if(moveDir == 1 )
		{
			if(y>20)
				y-=moveStep;
		}
		else if(moveDir == 2 )
		{
			if(y<screenHeight-CELLH-25)
				y+=moveStep;
		}
		else if(moveDir == 3 )
		{
			if(x>0)
				x-=moveStep;
		}
		else if(moveDir == 4)
		{
			if(x+CELLW<screenWidth+10)
				x+=moveStep;
		}
		// alternate between the two animation frames of the current direction
		if(facing==1)
		{
			 if(frame ==  1){
				frame = 0;
			}else if(frame ==  0){
				frame = 1;
			}
		}
		else if(facing==2)
		{
			if(frame ==  4){
				frame = 5;
			}else if(frame ==  5){
				frame = 4;
			}
		}
		else if(facing==3)
		{
			if(frame ==  2){
				frame = 3;
			}else if(frame ==  3){
				frame = 2;
			}
		}
	}
	
	
	/**
	 * A key only sets the direction, and movement continues on every paint until another direction
	 * key is pressed.
	 */
	protected final void handleKey(int keyCode) {
		switch (keyCode) {

		
		case Constants.UP_KEY:
		case Constants.TWO_KEY:
			moveDir = 1;
			 facing=3;
			frame = 3;
			
			break;
		case Constants.DOWN_KEY:
		case Constants.EIGHT_KEY:
			
			moveDir = 2;
			 facing=3;
			frame = 3;
			break;
		case Constants.LEFT_KEY:
		case Constants.FOUR_KEY:
			moveDir = 3;
			 facing=1;
			frame = 0;
			break;

		case Constants.RIGHT_KEY:
		case Constants.SIX_KEY:
			moveDir = 4;
			 facing=2;
			frame = 4;
			break;
		}
	}
	
	
	protected final void startDrag(int px, int py) {
		dragging = false;
		// A drag starts only if the touch lands inside the 64x64 cell at x, y.
		if (px > x && px < x + CELLW && py > y && (py < y + CELLH)) {
			dragging = true;
		}
	}

	protected final void drag(int px, int py) {
		if (dragging) {
			x = px;
			y = py;
		}
	}
	
	/**
	 * Only the first overlapping object counts per call; it costs 10 energy, triggers a blast and
	 * is moved below the screen so that it cannot hit again.
	 */
	final boolean collidesWithEnemy()
	{

		for (int i = 0; i < canvas.fallingObjectCount; ++i) 
		{
			if (canvas.fallingObjects[i] != null) 
			{
				if (sprite.collidesWith(canvas.fallingObjects[i].sprite, true)) 
				{
					energy = energy-10; 
					canvas.activateBlast(canvas.fallingObjects[i].x, canvas.fallingObjects[i].y);
					canvas.fallingObjects[i].y = canvas.height +25;
					
					return true;
				}
			}

		}

		return false;
	
	}
	final boolean collidesWithTarget() {
		if (canvas.sp != null) {
			if (!canvas.sp.collected) {

				if (sprite.collidesWith(canvas.sp.sprite, true)) {
					// Both flags are set so that the item is counted only once.
					canvas.sp.collected = true;
					collected = true;
					return true;
				} else {
					return false;
				}

			}
		}

		return false;
	}

	
}
