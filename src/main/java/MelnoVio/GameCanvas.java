/*
 * Runs one game session as a state machine held in `state`. paint draws the screen for the current
 * state and also advances that state's per-frame animations and countdowns. updateGame advances
 * play logic, and the key and pointer handlers switch states. Falling objects, bullets, power-ups
 * and effects live in fixed-size pools whose slots are reused by clearing flags or nulling
 * entries. Level completion, life loss, game over and pause first enter STATE_SHOW_AD with the
 * destination kept in skipActionCode, and advertisementsCallBack applies it when the ad ends or is
 * skipped. A timer task scheduled at 100 ms intervals by startTimer keeps the loop going.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * Implements the ad listener so the ad module can hand control back through advertisementsCallBack
 * and doRepaint.
 */
public class GameCanvas extends Canvas implements AdvertisementsListner {

    /**
     * State codes stored in state and in skipActionCode; the values are not contiguous, and each
     * block in paint tests one of them with a separate if.
     */
    private static final int STATE_MENU = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_LEVEL_COMPLETE = 2;
    private static final int STATE_GAME_OVER = 3;
    private static final int STATE_STORY = 4;
    private static final int STATE_PAUSED = 7;
    private static final int STATE_RESUMING = 8;
    private static final int STATE_LIFE_LOST = 9;
    private static final int STATE_SHOW_AD = 12;

    /**
     * Background modes: paint draws the space image only in BG_SPACE, and paintFireclouds recycles
     * clouds differently in each mode.
     */
    private static final int BG_SPACE = -2;
    private static final int BG_OCEAN = -1;

    int state = STATE_STORY;
    int width;
    int height;
    int bgMode = BG_SPACE;
    private int bgOffsets[] = new int[3]; // it is for two background that
                                          // rotate automatically
    
    public int no,X,Y,index;
    /**
     * Created once by startTimer; its null check keeps a second call from scheduling another task.
     */
    private Timer timer;
    private int spawnCounter=0;
    private NewGameTimer gameTimer;
    private LevelCompleteani[] levelCompleteAnims;
    /**
     * Capacity of levelCompleteAnims; only slots below this count are painted in
     * paintLevelCompleteAnims.
     */
    private int maxLevelCompleteAnims=40;
    /**
     * Pool sizes; the loops use these counts rather than the array lengths, so each count must
     * match its allocation in the constructor.
     */
    int fallingObjectCount=70;
    int bulleCount=30;
    private int powerCount=10;
    /**
     * Update counter for power-up spawning; it starts at 5 and a power is offered when it reaches
     * 35.
     */
    private int powerTick=5;
    private Random random;
    fallingObject[] fallingObjects;
    Player player;
    private Blast blast;
    SpecialPower sp;
    Bulet[] bulets;
    private Power[] powers;
    private Spower[] sPowers;
    private BackgroundDecorater[] mBgDecorators;
    private firecloud[] mFirecloud;
    /**
     * Updates between falling-object waves; spawnFallingObjects sets it from Level after each
     * call, so the constructor's first call runs with 0 and places a wave at once.
     */
    private int spawnDelay=0;
    // counts seconds of play until a special power is offered
    private int specialPowerTick;
    /**
     * updateGame's level-complete branch runs only while startPos[0] is 2 or less.
     */
    private int[] startPos=new int[2];
    ApplicationMidlet midlet;
    private int decor_tick;
    // remaining level time in seconds
    int levelTime=240;
    /**
     * Counts painted play frames; every ten of them take one second off levelTime.
     */
    private int secondTick;
    /**
     * Objects counted in the current wave; reaching 7 ends the wave and resets spawnCounter, and a
     * lower count carries over to the next wave.
     */
    private int spawnedInWave;
    /**
     * True from pausing until the LEFT_SOFT_KEY press that resumes; it decides which branch that
     * key takes.
     */
    private boolean paused;
    /**
     * Frames since a firecloud slot was last refilled; an empty slot is refilled only once this
     * reaches 5.
     */
    private int cloudTick;
    private int numberOfFireClouds=6;

    /**
     * True until updateBackground first builds the decorators; after that only decorators past
     * twice the screen height are replaced.
     */
    private boolean isBGRequired = true;

    /**
     * Typewriter state for the story screen: current row and character in storyBuffer, a per-paint
     * tick, and the pixel cursor where the next character is drawn.
     */
    private int storyLine = 0;
    private int storyIndex;
    private int storyBufferLen;
    private int storyTick;
    private int storyX = 30;
    private int storyY = 70;
    /**
     * Set once the last row has been typed; OK or NUM5 leaves the story only after this.
     */
    private boolean storyStopIn;
    /**
     * Makes the story screen clear once on its first paint; resetStatus sets it again.
     */
    private boolean firstTimePaint = true;
    /**
     * Collects every typed character, with '@' appended at each row change.
     */
    private StringBuffer story;
    /**
     * Vertical positions of the two menu images: [0] anchors the bottom image by its bottom edge,
     * [1] anchors the top image by its top edge; the pause and resume screens slide them.
     */
    private int[] menuSlide = new int[2];
    private int repaintCount;
    int Score = 0;
    int lives = 5;
    int Level = 1;
    private Font font;
    private TextWriter writer;
    private String[] storyBuffer;
    private Image backImage;
    private Image pauseImage;
    /**
     * Screens this wide or narrower get the back and pause icons rescaled to 30 pixels high; gap
     * is the vertical space between menu buttons.
     */
    private int scaleThreshold = 176, gap = 5;
    /**
     * Horizontal reach of a menu button's touch area either side of the screen centre, derived
     * from the width in the constructor.
     */
    private int buttonClickCircleW = 0;
    /**
     * State to enter when the full-screen ad finishes or is skipped; advertisementsCallBack copies
     * it into state.
     */
    public int skipActionCode = -1;
	public Advertisements advertisements;
	/**
	 * Set in the constructor and handed to pooled objects and the ad module.
	 */
	public static GameCanvas gameCanvas;
	/**
	 * Level value at which the level-complete screen stops offering another level and leads to
	 * score submission.
	 */
	private int count_max_level=6;
	/**
	 * Next slot in levelCompleteAnims for a level-end burst; clearLevelCompleteAnims rewinds it to
	 * 0.
	 */
	private int animIndex=0;
	
	/**
	 * Clock digits derived from levelTime on every play frame.
	 */
	private int minutes;
	private int seconds;
	/**
	 * Updates since the last auto-fired bullet; auto-fire shoots on every fifth update.
	 */
	private int bulletTick;
	/**
	 * Frames the special power has stayed painted while player.collected is set; at 30 it is
	 * dropped.
	 */
	private int specialPowerShownTick=0;
	/**
	 * Shots since the last weapon pickup; the tenth returns Bulet.weaponLevel to 1.
	 */
	private int shotCount;
	/**
	 * Number of falling-object kinds drawn from, set by Level: 3 on level 1 rising to 7 on level
	 * 5.
	 */
	private int objectTypeCount;

    /**
     * Steps run in dependency order: gameCanvas and the screen size are set first, the player
     * before the bullets placed at it, and the background offsets before the first background
     * update.
     */
    public GameCanvas(ApplicationMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        // Set before the ad module and any pooled object is built, since they all receive
        // gameCanvas.
        gameCanvas=this;
        
        // Dimensions are read once; all later layout and bounds checks use these cached values.
        height=getHeight();
        width=getWidth();
        fallingObjects=new fallingObject[fallingObjectCount];
        bulets=new Bulet[bulleCount];
        powers=new Power[powerCount];
        mBgDecorators=new BackgroundDecorater[4];
        mFirecloud=new firecloud[numberOfFireClouds];
        levelCompleteAnims=new LevelCompleteani[maxLevelCompleteAnims];
        advertisements=Advertisements.getInstanse(ApplicationMidlet.midlet, width,height, gameCanvas, gameCanvas, ApplicationMidlet.isRFWP);
        // The player must exist before initBullets, which places every bullet at the player's
        // position.
        player=new Player(this);
        sPowers=new Spower[60];
        random=new Random();
        font=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The story text is wrapped into rows 70 pixels narrower than the screen; paint types
        // these rows out.
        storyBuffer = CommanFunctions.getTextRows(Constants.story, font, width - 70);
   		buttonClickCircleW=(int) CommanFunctions.getPercentage(width, 80.0);
        startPos[0]=width/2;
        startPos[1]=0;
        try {
            backImage=Image.createImage("/back.png");
            pauseImage=Image.createImage("/pause.png");
            // On narrow screens both icons are rescaled to 30 pixels high, and the pause icon is
            // given the back icon's width.
            if(width<=scaleThreshold){
              	backImage=CommanFunctions.scale(backImage, backImage.getWidth(), 30);
              	pauseImage=CommanFunctions.scale(pauseImage, backImage.getWidth(), 30);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The two background copies start stacked, one on screen and one a full screen above, so
        // scrolling shows no gap.
        bgOffsets[0] = 0;
        bgOffsets[1] = -height;
        updateBackground();
        initFallingObjects();
        blast=new Blast(10,10,gameCanvas);
        // spawnCounter and spawnDelay are both 0 here, so the first wave is placed right away.
        spawnFallingObjects();
        initFireclouds();
        initBullets();
        writer=new TextWriter();
        story=new StringBuffer();
        // Each player is created, realised and prefetched now so later playback starts without
        // loading; an exception is logged and construction continues.
        SoundHandler sound = midlet.soundHandler;
        try {
            sound.backgroundPlayer = Manager.createPlayer(sound.getClass().getResourceAsStream("/Sound/continue.mid"), "audio/midi");
            sound.backgroundPlayer.setLoopCount(1);
            sound.backgroundPlayer.realize();
            sound.backgroundPlayer.prefetch();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("MediaException in my sound ==>" + ex);
        }
        try {
            sound.eventPlayer = Manager.createPlayer(sound.getClass().getResourceAsStream("/Sound/event.mid"), "audio/midi");
            sound.eventPlayer.setLoopCount(1);
            sound.eventPlayer.realize();
            sound.eventPlayer.prefetch();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("MediaException in my sound ==>" + ex);
        }
    }
    /**
     * Places both menu images just off-screen: the bottom one with its top at the lower edge, the
     * top one with its bottom at the upper edge, ready to slide in on the pause screen.
     */
    private void updateMenuPositions() {
    	menuSlide[0]=height+ImageLoder.menu[0].getHeight();
    	menuSlide[1]=0-ImageLoder.menu[1].getHeight();
    	
	}
	private void initFireclouds() {
		for(int i=0;i<numberOfFireClouds;i++){
			mFirecloud[i]=new firecloud(gameCanvas);
		}
	}
	/**
	 * Paints each cloud and recycles those that have left the screen: in space mode the slot is
	 * emptied, in ocean mode the cloud wraps to the right edge. Refilling a slot needs cloudTick
	 * of 5 or more and resets it to 0, so at most one cloud is created per call and then not again
	 * for five calls.
	 */
	private void paintFireclouds(Graphics g) {
		cloudTick++;
		for(int i=0;i<numberOfFireClouds;i++){
			if(mFirecloud[i]!=null){
				mFirecloud[i].paint(g);
				if(bgMode == BG_SPACE){
					if(mFirecloud[i].x+mFirecloud[i].width<0 || mFirecloud[i].y>height){
						mFirecloud[i]=null;
					}
				}else if(bgMode== BG_OCEAN){
					if(mFirecloud[i].oceanX+mFirecloud[i].width<0 || mFirecloud[i].oceanY+mFirecloud[i].height>height){
						mFirecloud[i].oceanX=width;
					}
				}
			}
			if(mFirecloud[i]==null && cloudTick>=5){
				mFirecloud[i]=new firecloud(gameCanvas);
				cloudTick=0;
			}
		}
	}
	/**
	 * The first call builds four decorators with a random position from 0 to 5; later calls
	 * replace only decorators that have moved beyond twice the screen height.
	 */
	private void updateBackground() {
		if(isBGRequired){
			if(bgMode==BG_SPACE){
				for(int i=0;i<4;i++){
					int position=Math.abs(random.nextInt())%6;
					int frame=2+Math.abs(random.nextInt())%3;
					// frame comes out as 2, 3 or 4, and 4 is clamped to 3, so frame 3 is picked
					// two times in three.
					if(frame>3){
						frame=3;
					}
					mBgDecorators[i]=new BackgroundDecorater(gameCanvas, position, frame);
				}
			}
			isBGRequired=false;
		}else{
			for(int i=0;i<4;i++){
				if(mBgDecorators[i]!=null && mBgDecorators[i].y>(height<<1)){
					int position=Math.abs(random.nextInt())%6;
					mBgDecorators[i]=null;
					int frame=2+Math.abs(random.nextInt())%3;
					if(frame>3){
						frame=3;
					}
					mBgDecorators[i]=new BackgroundDecorater(gameCanvas, position, frame);
				}
			}
		}
	}
	
	  /**
	   * Starts the music only when it is not already playing, so repeated calls do not restart it.
	   */
	  final void playBackgroundSound() {
	      if (midlet.soundHandler.backgroundPlayer.getState() != javax.microedition.media.Player.STARTED) {
	      	midlet.soundHandler.playSound(-1, midlet.soundHandler.backgroundPlayer);
	      }
	  }

    /**
     * Stops the music only while it is playing.
     */
    final void stopBackgroundSound() {
        if (midlet.soundHandler.backgroundPlayer.getState() == javax.microedition.media.Player.STARTED) {
        	midlet.soundHandler.stopSound(midlet.soundHandler.backgroundPlayer);
        }
    }



    /**
     * Schedules the task to run after 100 ms and then every 100 ms; later calls do nothing, so one
     * canvas runs at most one loop.
     */
    final void startTimer() {
        if (timer == null) {
            timer = new Timer();
            gameTimer = new NewGameTimer(gameCanvas);
            timer.schedule(gameTimer, 100, 100);
        }
    }

    /**
     * Rewinds the story typewriter and makes the next paint clear the screen again; score, lives,
     * level and the pools keep their values.
     */
    private void resetStatus() {
        state = STATE_STORY;
        storyStopIn = false;
        firstTimePaint = true;
        storyLine = 0;
        storyIndex = 0;
        storyX = 30;
        storyY = 60;
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so the frame is drawn before the
     * caller continues.
     */
    final void requestRepaint() {
        repaintCount++;
        repaint();
        serviceRepaints();
    }

    /**
     * Each state block is a separate if, so a block that changes state lets a later block draw the
     * new state in the same call; e.g. resuming switches to STATE_PLAYING and the play screen is
     * drawn in that same paint.
     */
    public void paint(Graphics g) {
    	// Marks this canvas as the active one, so advertisementsCallBack forwards to the main
    	// canvas only after something else sets the value to 1.
    	ApplicationMidlet.adCallbackCanvas=2;

        if (state == STATE_STORY) {
            char ch = 'w';

            if (firstTimePaint) {
                midlet.mainCanvas.clearScreen(g);
                firstTimePaint = false;
            }
            // the story is typed out one character per frame
            if (!storyStopIn) {
                storyBufferLen = storyBuffer[storyLine].length();
                storyTick++;
                // storyTick is set back to 0 inside this block, so it is always 1 here and one
                // character is typed per paint.
                if (storyTick == 1) {
                    g.setColor(0,0,0);
                    // Once storyIndex has reached the end of the row, ch keeps its initial value.
                    if (storyIndex < storyBuffer[storyLine].length()) {
                        ch = storyBuffer[storyLine].charAt(storyIndex);
                    }
                    writer.paint(g, ""+ch, storyX, storyY, 5, 1);
                    story.append(ch);
                    // Each character moves the cursor 7 pixels right; a new row restarts at x 30,
                    // 15 pixels lower.
                    storyX=storyX+7;
                    if (storyIndex < storyBufferLen) {
                        storyIndex++;
                    }
                    if (storyLine < 8 && storyIndex == storyBufferLen) {
                        storyLine++;
                        story.append('@');
                        storyIndex = 0;
                        storyX = 30;
                        storyY = storyY+15;
                    }
                    storyTick = 0;
                    // Typing stops one character before the end of the last row; after that OK or
                    // NUM5 leaves the story, while RIGHT_SOFT_KEY skips it at any time.
                    if (storyLine == storyBuffer.length-1 && storyIndex== storyBufferLen-1) {
                        storyStopIn = true;
                    }
                }
            }
            // Earlier characters stay visible because this screen is cleared only on its first
            // paint.
            writer.paint(g, "Next ", width-8, height-33, 4, 2);
        }
        // Over the frozen game, the bottom menu image slides down 10 pixels and the top one up 3
        // pixels per frame; once the bottom image's top is at least 7 pixels below the screen,
        // play resumes in this same paint.
        if (state == STATE_RESUMING) {
            paintBackground(g);
            paintFireclouds(g);
            paintBackgroundDecorators(g);
            paintPlayer(g);
            
        	g.drawImage(ImageLoder.menu[1], 0, menuSlide[1], Graphics.TOP | Graphics.LEFT);
        	g.drawImage(ImageLoder.menu[0], 0, menuSlide[0], Graphics.BOTTOM | Graphics.LEFT);
        	
            if (menuSlide[0] - ImageLoder.menu[0].getHeight() < height + 7) {
                menuSlide[0] += 10;
            } else {
                state = STATE_PLAYING;
                paused = false;
            }
            menuSlide[1] -= 3;
        }
        if (state == STATE_PLAYING) {
            paintBackground(g);
            paintFireclouds(g);
            paintBackgroundDecorators(g);
            paintFallingObjects(g);
            paintBullets(g);
            
            paintPlayer(g);
            paintBlast(g);
            paintPowers(g);
            paintSPowers(g);

            // Collection is counted through player.collected; keyPressed releases the power as
            // shots earlier if sp.collected is set when its follow-up checks run.
            if (sp != null) {
                sp.paint(g);
                if (player.collected) {
                    specialPowerShownTick++;
                }
                if (specialPowerShownTick == 30) {
                    sp = null;
                }
            }
			
          g.drawImage(ImageLoder.info, width/2,
          	height-16-advertisements.getBottomAddHeight(), Graphics.BOTTOM | Graphics.HCENTER);
			
           // levelTime drops by one for every ten painted frames, and each such second also counts
           // towards the special power.
           if(levelTime>0){
          	 secondTick++;
          	 if(secondTick==10){
          		 secondTick=0;
          		 specialPowerTick++;
          		 levelTime--;
          	 }
           }
           // When time runs out, every active falling object becomes a burst and the player flies
           // up 10 pixels per frame; resetting spawnCounter each frame holds back new waves during
           // the flight. Once the player is fully above the top, the level counts as complete
           // through the ad state.
           if(levelTime==0){
          	 paintLevelCompleteAnims(g);
          	 spawnCounter=0;
          	 player.y -= 10;
          	 if(player.y<-Player.CELLH){
          		 // Level is raised before the completion screen, so finishing level 1 shows the
          		 // Level==2 message.
          		 Level++;
          		 specialPowerTick=0;
          		 skipActionCode=STATE_LEVEL_COMPLETE;
          		 state=STATE_SHOW_AD;
          		 spawnCounter=23;
          		 midlet.score=Score;
          		 clearLevelCompleteAnims();
          	 }
           }
           
           minutes=levelTime/60;
           seconds=levelTime%60;
           
           // Seconds below 10 get a leading zero, e.g. 65 seconds left gives minutes 1 and seconds
           // 5, printed as 1:05.
           if(seconds<10)
           {
        	   writer.paint(g, ""+minutes+":0"+seconds, 65, height - 25 - advertisements.getBottomAddHeight(), 5, 1);
           }
           else
           {
        	   writer.paint(g, ""+minutes+":"+seconds, 65, height - 25 - advertisements.getBottomAddHeight(), 5, 1);
           }
           
           paintLives(g);

			writer.paint(g,"Back",width-25,height - 25 - advertisements.getBottomAddHeight(),5,1);
			writer.paint(g, "Pause",32, height - 25 - advertisements.getBottomAddHeight(), 5, 1);
			
           writer.paint(g, "" + Score, width / 2, height - 30
           		-advertisements.getBottomAddHeight(), 5, 6);

           // Lives and level sit 13 pixels either side of the centre, 12 pixels above the score.
           writer.paint(g, "" + lives, width / 2 -13, height - 42
          		-advertisements.getBottomAddHeight(), 5, 1);
          	writer.paint(g, "" + Level, width / 2 +13, height - 42
             		-advertisements.getBottomAddHeight(), 5, 1);
        }
	          // Slides the bottom menu image up 10 pixels per frame while it is below the lower
	          // edge, and the top one down 3 pixels per frame until it reaches 4; the game is not
	          // drawn behind them.
	          if (state == STATE_PAUSED) {
            
        	if (menuSlide[0] > height) {
                menuSlide[0] -= 10;
            }
            
        	if (menuSlide[1] < 4) {
                menuSlide[1] += 3;
        	}
              
        	 g.drawImage(ImageLoder.menu[1], 0, menuSlide[1], Graphics.TOP | Graphics.LEFT);
         	g.drawImage(ImageLoder.menu[0], 0, menuSlide[0], Graphics.BOTTOM | Graphics.LEFT);
        	
            g.drawImage(ImageLoder.pause, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
          
            writer.paint(g,"Resume",35,height-25,5,1);
            writer.paint(g, "Menu",width-25,height-25,5,1);
        	}
        
        // Draws a framed message box and a button strip; the Yes/No prompt appears only while
        // another level remains.
        if (state == STATE_LEVEL_COMPLETE) {
            g.setColor(220,180,101);
            g.fillRoundRect(15,40,width-30,120,0,0);
            
            g.setColor(220,180,101);
            g.fillRoundRect(15,40,5,height-62,0,0);
            g.fillRoundRect(width-20,40,5,height-62,0,0);
            
            g.setColor(255,255,255);
            g.fillRoundRect(20,43,width-40,114,0,0);
            
            g.setColor(220,180,101);
            g.fillRoundRect(15,height -62 , width-30, 45, 0,0);
            
            g.setColor(196,196,196);
            g.fillRoundRect(20,height-59, width-40, 39, 0,0);
            
            
            if(Level< count_max_level)
            {
            	writer.paint(g,"Level Completed",width / 2,height - 55,5,1);
            
            	writer.paint(g,"Do You want to Play Next Level?",width / 2,height - 45,5,1);
            
            	
            	writer.paint(g,"Yes",30,height-30,5,1);
            	writer.paint(g,"No",width-30,height-30,5,1);
            }
            
            writer.paint(g,"MESSEGE",width / 2,50,5,1);
            
            if(Level==2){
            	writer.paint(g, "It was an easy one.", width/2, 65, 5, 1);
            	writer.paint(g, "Be ready for more.", width/2, 75, 5,1);
            	writer.paint(g, "challenges.", width/2, 85, 5,1);
            }
            else if(Level==3){
            	writer.paint(g, "Good going.", width/2, 65, 5, 1);
            	writer.paint(g, "Keep your spirits high.", width/2, 75, 5, 1);
            }
            else if(Level==4){
            	writer.paint(g, "Doing great.", width/2, 65, 5, 1);
            	writer.paint(g, "Target is getting closer.", width/2, 75, 5, 1);
            }
            else if(Level==5){
            	writer.paint(g, "You are the tough one.", width/2, 65, 5, 1);
            	writer.paint(g, "Keep it up.", width/2, 75, 5, 1);
            }
            else if(Level==6){
        	    writer.paint(g, "You proved yourself.", width/2, 65, 5, 1);
        	    writer.paint(g, "Well Done.", width/2, 75, 5,1);
        	    // Prompts match the input in use: tap wording once any pointer press has been
        	    // seen, key wording otherwise.
        	    if(!MainCanvas.isTouchEnable){
        	    writer.paint(g, "Press (*) to Submit Score", width/2, 85, 5, 1);
        	    }else{
        	    	writer.paint(g, "Tap here to Submit Score", width/2, 85, 5, 1);	
        	    }
            }
        }
        if (state == STATE_MENU) {
            paintMenu(g);
        }
        // The box spans height/2 ± 30, the same band pointerPressed treats as a tap on it.
        if (state == STATE_LIFE_LOST) {
            g.setColor(220,180,101);
            g.fillRoundRect(10, height / 2 - 30, width-20, 60, 0,0);
            g.setColor(196,196,196);
            g.fillRoundRect( 15, height / 2 - 25, width-30, 50,0,0);
            writer.paint(g, "Life end", width / 2, height / 2 - 10, 5, 1);
            

            if(!MainCanvas.isTouchEnable){
            writer.paint(g, "Press (*) for Play again", width / 2, height / 2+5, 5, 1);
            }else{
   		     writer.paint(g, "Tap here for Play again", width / 2, height / 2+5, 5, 1);
            }
            
        }
        
        if(state==STATE_GAME_OVER)
        {
            g.setColor(220,180,101);
            g.fillRoundRect(10, height / 2 - 30, width-20, 60, 0,0);
            g.setColor(196,196,196);
            g.fillRoundRect( 15, height / 2 - 25, width-30, 50,0,0);
            writer.paint(g, "Game Over", width / 2, height / 2 - 10, 5, 1);
            if(!MainCanvas.isTouchEnable){
            writer.paint(g, "Press (*) to Submit the Score", width / 2, height / 2+5, 5, 1);
            }else{
            	writer.paint(g, "Tap here to Submit the Score", width / 2, height / 2+5, 5, 1);
            }
        }
        
        // While the ad state is active the full-screen ad is drawn; if drawFullScreenAdd returns
        // false, the callback runs at once and state moves to skipActionCode without waiting.
        if (state == STATE_SHOW_AD) {
            advertisements.setShowFullScreenAdd(true);
            boolean flag = advertisements.drawFullScreenAdd(g);
            if (!flag) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        } else {
            advertisements.setShowFullScreenAdd(false);
            advertisements.drawAdds(g, 0, 0);
        }
        // On touch devices the back icon is always drawn bottom-right and the pause icon
        // bottom-left only during play; pointerPressed sizes its soft-key areas from backImage.
        if (MainCanvas.isTouchEnable) {
            g.drawImage(backImage, width, height, Graphics.BOTTOM | Graphics.RIGHT);
            if (state==STATE_PLAYING) {
				g.drawImage(pauseImage, 0, height, Graphics.BOTTOM | Graphics.LEFT);
			}
        }
    }

    private void paintBackgroundDecorators(Graphics g) {
		for(int i = 0;i < 4;i++){
			if(mBgDecorators[i] != null){
				mBgDecorators[i].paint(g);
			}
		}
	}
    /**
     * Paints the 60 ring shots and frees each slot once its shot leaves the screen on any side, so
     * keyPressed can refill it.
     */
    private void paintSPowers(Graphics g) {
    	for(int i=0;i<60;i++){
    		if(sPowers[i]!=null){
    			sPowers[i].paint(g);
    			if(sPowers[i].x>width||sPowers[i].x<0||sPowers[i].y>height||sPowers[i].y<0){
    				sPowers[i]=null;
    			}
    		}
    	}
	}
	/**
	 * Puts the player 100 pixels plus the bottom ad's height above the bottom edge and 32 pixels
	 * left of centre, and restarts the wave and special-power counts; energy is left to the
	 * caller.
	 */
	final void resetPlayer() {
		System.out.println("call reset");
		spawnCounter=0;
		specialPowerTick=0;
		player.y=height - 100 - advertisements.getBottomAddHeight();
		player.x=width/2-32;
	}

    /**
     * Clears to black, then moves both copies down 2 pixels per frame; a copy reaching the bottom
     * edge jumps to -height. With height 320, offsets 0 and -320 become 2 and -318, and the first
     * restarts at -320 when it reaches 320.
     */
    private void paintBackground(Graphics graphics) {
    	graphics.setColor(0,0,0);
    	graphics.fillRect(0,0,width,height);
        decor_tick++;
        for (int i = 0; i < 2; i++) {
            if (bgMode == BG_SPACE) {
                graphics.drawImage(ImageLoder.space_bg, 0, bgOffsets[i],
                        Graphics.TOP | Graphics.LEFT);
            }

            bgOffsets[i] += 2;
            if (bgOffsets[i] >= height) {
                bgOffsets[i] = -height;
            }
        }
    }
    /**
     * Draws one 3-by-10 red bar per whole 10 energy, from width-45 leftwards at a 6-pixel pitch;
     * energy 35 gives 3 bars, energy 100 gives 10 bars reaching width-99.
     */
    private void paintLives(Graphics gr) {
        int t = Player.energy/10;
        int x = width-5-40;
        for (int j = 0; j < t; j++) {
            gr.setColor(255, 0, 0);
            gr.fillRect(x, height - 27-advertisements.getBottomAddHeight(), 3, 10);
            x -= 6;
        }
    }

    /**
     * Each call turns every still-active falling object into a burst at its position stored at
     * animIndex, then plays stored bursts one frame per paint, deactivating each at frame 3. Only
     * slots below both counts are painted.
     */
    private void paintLevelCompleteAnims(Graphics g2) {
		for(int i = 0;i < fallingObjectCount;i++){
			if(fallingObjects[i].active){
				levelCompleteAnims[animIndex]=new LevelCompleteani(gameCanvas, fallingObjects[i].x, fallingObjects[i].y);
				animIndex=animIndex+1;
				// Moving the object below the screen and clearing active frees its slot for the
				// next level's waves.
				fallingObjects[i].y=height + 10;
				fallingObjects[i].sprite.setRefPixelPosition(fallingObjects[i].x, fallingObjects[i].y);
				fallingObjects[i].active=false;
			}
			if(i<maxLevelCompleteAnims && levelCompleteAnims[i] != null){
				LevelCompleteani anim = levelCompleteAnims[i];
				if(anim.active){
					anim.sprite.setRefPixelPosition(anim.x, anim.y);
					anim.sprite.setFrame(anim.frame);
					anim.sprite.paint(g2);
					anim.frame++;
				}
				if(anim.frame==3){
					anim.active=false;
				}
			}
		}
	}
	/**
	 * Empties the burst pool and rewinds animIndex so the next level end starts at slot 0.
	 */
	private void clearLevelCompleteAnims() {
		for(int i = 0;i<maxLevelCompleteAnims;i++){
			if(levelCompleteAnims[i]!=null){
				levelCompleteAnims[i]=null;
			}
		}
		animIndex=0;
	}

	private void paintPowers(Graphics g) {
    	for(int i=0;i<powerCount;i++){
    		if(powers[i]!=null){
    			powers[i].paint(g);
    		}
    	}
	}

	private void paintFallingObjects(Graphics g) {
		for (int i = 0; i < fallingObjectCount; i++) {
            if (fallingObjects[i] != null) {
                fallingObjects[i].paint(g);
            }
        }
	}

    /**
     * Fills the pool once; spawnFallingObjects later reuses the slots whose active flag is false.
     */
    private void initFallingObjects() {
        for (int i = 0; i < fallingObjectCount; i++) {
            fallingObjects[i] = new fallingObject(gameCanvas, 10, 10, 0);
        }
    }

    /**
     * Called on each play update. When spawnCounter equals spawnDelay, free slots are filled in
     * order: a wave offset px of 10 to 49 is added to or subtracted from the fixed columns 0, 40,
     * 80 and so on. With px 25 the x values run 25, 65, 105 or -25, 15, 55. The seventh free slot
     * found is counted but not filled, so a wave places at most six objects.
     */
    private void spawnFallingObjects() {
    	int offsets[]=new int[]{0, 40, 80, 120, 160, 200,240,270};
    	int offset=0;
        if (spawnCounter == spawnDelay) {
                    int px=10+Math.abs(random.nextInt())%40;
                    int sign=Math.abs(random.nextInt())%2;
					index=0;
					int k=0;
					for(int b=0;b<fallingObjectCount;b++){
						int d=Math.abs(random.nextInt())%7;
						if(Level==1){
							objectTypeCount=3;
						}else if(Level==2){
							objectTypeCount=4;
						}else if(Level==3){
							objectTypeCount=5;
						}else if(Level==4){
							objectTypeCount=6;
						}else if(Level==5){
							objectTypeCount=7;
						}
						
						// The kind is picked at random from 0 to objectTypeCount-1, so level 1
						// uses kinds 0 to 2; it sets both the image and the kind field.
						index=Math.abs(random.nextInt())%objectTypeCount;
						
						if(index==objectTypeCount){
							index=objectTypeCount-1;
						}
						
						if(fallingObjects[b].active==false){
							spawnedInWave++;
							if(spawnedInWave==7){
								spawnedInWave=0;
								spawnCounter=0;
								break;
							}
							if(sign==0){
								offset=px+offsets[k];
								
							}else if(sign==1){
								offset=offsets[k]-px;
							}
	        	        // d ranges 0 to 6, so about 2 objects in 7 are shifted one screen width to
	        	        // the right.
	        	        if(d<2){
	        	        	offset = offset+width;
	        	        }
	        	        k++;
	        	        fallingObjects[b].x=offset;
	        	        fallingObjects[b].y=0;
	        	        fallingObjects[b].setImage(index);
	        	        fallingObjects[b].kind = index;
	                    fallingObjects[b].active=true;
						}
					}
        }
      
	        // Delays shorten by level, from 25 updates at level 1 to 16 at level 5; other levels
	        // keep the last value set.
	        if(Level==1){
	             spawnDelay=25;
	        }else if(Level==2){
	             spawnDelay=22;
	        }else if(Level==3){
	        	 spawnDelay=20;
	        }else if(Level==4){
	             spawnDelay=18;
	        }else if(Level==5){
	        	 spawnDelay=16;
	        }                      
	                  
	                  spawnCounter++;
	        
	}
	/**
	 * A bullet whose first y position has passed above the top is marked stopped, which makes its
	 * slot available to fireBullet.
	 */
	private void paintBullets(Graphics graphics) {
		for(int i=0;i<bulleCount;i++){
			if(bulets[i]!=null){
				bulets[i].paint(graphics);
				if(bulets[i].yPos[0]<0){
					bulets[i].stopped=true;
				}
			}
		}
	}
    final void activateBlast(int a, int b) {
        blast.active = true;
        blast.x = a;
        blast.y = b;
    }

    /**
     * Enemy collisions are checked only when collidesWithTarget returns false and time remains, so
     * the level-end flight takes no hits.
     */
    private void paintPlayer(Graphics graphics) {
        if (player != null) {
            player.paint(graphics);
            if (!player.collidesWithTarget()) {
            	if(levelTime>0){
            	player.collidesWithEnemy();
            	}
            }
        }
    }
   
    /**
     * Fills only empty slots, each starting at the player's current position.
     */
    private void initBullets() {
        for (int i = 0; i < bulleCount; i++) {
            if (bulets[i] == null) {
                bulets[i] = new Bulet(gameCanvas, player.x, player.y);
            }
        }
    }

    /**
     * Reuses the first stopped bullet: it is cleared, moved to the player, restarted and counted
     * towards the weapon reset. After time runs out that bullet is found but left alone, and with
     * no stopped bullet nothing fires.
     */
    private void fireBullet() {
        for (int i = 0; i < bulleCount; i++) {
            if (bulets[i].stopped) {
            	if(levelTime>0){
                bulets[i].clearBullets();
                bulets[i].stopped = false;
                bulets[i].x = player.x;
                bulets[i].y = player.y;
                bulets[i].initBullets();
                shotCount++;
            	}
                break;
            }
        }
    }

    /**
     * Plays the single blast one frame per paint until frame 3, then rewinds it and parks it 50
     * pixels below the screen; if energy is 0 or less at that point, the life-lost screen is
     * entered. Startblasttime counts painted frames and is read by updateGame.
     */
    private void paintBlast(Graphics graphics) {
        if (blast != null) {
            Blast b = blast;
            if (b.active) {
                b.Startblasttime++;
                b.sprite.setRefPixelPosition(b.x, b.y);
                b.sprite.setFrame(b.frame);
                b.sprite.paint(graphics);
                b.frame++;
                if (b.frame == 3) {
                    b.active = false;
                    b.frame = 0;
                    b.y = b.gameCanvas.height + 50;
                    if (Player.energy <= 0) {
                        b.gameCanvas.state = STATE_LIFE_LOST;
                    }
                }
            }
        }
    }
    final void updateGame() {
        if (state == STATE_PLAYING) {
        	
            // When 190 seconds have been counted, a special power appears at a random x from 0 to
            // 199 unless one is already showing; the count restarts either way.
            if (specialPowerTick == 190) {
		       	 if(this.sp==null){
		                 int x=Math.abs(this.random.nextInt())%200;
		                 this.sp=new SpecialPower(this, x);
		       	 }
		       	 specialPowerTick=0;
            }
        	
            updateBackground();

            // One loop both resolves and spawns powers. A power that fell below the screen or
            // touched the player is removed, and only one caught on screen scores 100. Kinds up to
            // 8 set weaponLevel to kind/2+1 (kind 5 gives 3) and restart shotCount; higher kinds
            // add 10 energy.
            powerTick++;
            for (int i = 0; i < powerCount; i++) {
                if (powers[i] != null && (powers[i].y > height
                        || powers[i].sprite.collidesWith(powers[i].gameCanvas.player.sprite, true))) {
                    if(powers[i].y<height){
                        Score += 100;
                        if(powers[i].kind<=8){
                        	Bulet.weaponLevel=(powers[i].kind/2)+1;
                        	shotCount=0;
                        }
                        else
                        {
                        	Player.energy=Player.energy+10;
                        }
                    }
                    powers[i] = null;
                }
                // When powerTick reaches 35 it restarts, and a power of random kind 0 to 8 at
                // random x 0 to 179 is created only if the slot being checked at that moment is
                // empty; the break ends the loop for this update.
                if (powerTick == 35) {
                	powerTick=0;
                    if(powers[i]==null){
					 	no = Math.abs(random.nextInt());
		                index = no % 9;
	                    no = Math.abs(random.nextInt());
	                    X = no % 180;
							powers[i]=new Power(this,X,index);
							break;
	                    }
                }
            }
            // Weapon upgrades last ten shots counted from the pickup.
            if(shotCount==10){
        		shotCount=0;
        		Bulet.weaponLevel=1;
        	}
            
            // Value 2 matches the "Autofire on" menu label; auto-fire shoots on every fifth
            // update.
            if(midlet.mainCanvas.autoFireOption==2){
            bulletTick++;
            if(bulletTick==5){
            	fireBullet();
           	 bulletTick=0;
            }
            }
            spawnFallingObjects();
            // Once the blast has been painted twice with energy gone, the life-lost screen is
            // reached through the ad state.
            if(blast!=null&&blast.Startblasttime==2&&Player.energy <=0){
            	skipActionCode = STATE_LIFE_LOST;
                this.state=STATE_SHOW_AD;
            }
            
            // A life is taken only while the player is on screen, and the player is then moved 50
            // pixels past the bottom-right corner, so this block, which runs every update until
            // energy is restored, takes one life per energy loss.
            if (Player.energy <=0 && lives>0) {
            	if(player.x<width && player.x>0){
            		lives--;
            	}
            	player.x=width+50;
            	player.y=height+50;
            	// Losing the last life stores the score on the midlet and goes to game over
            	// through the ad state.
            	if(lives==0){
            		skipActionCode = STATE_GAME_OVER;
	                this.state=STATE_SHOW_AD;
	                 midlet.score=this.Score;
            	}
            } 
        }
       // While startPos[0] is 2 or less, recentres the player and moves it up 10 pixels per update
       // until it is above the top.
       if (state == STATE_LEVEL_COMPLETE) {
            if (startPos[0] <= 2) {
                if (player.y >= -Player.CELLH) {
                    player.x = width / 2 - 32;
                    player.y -= 10;

                } 
            }
        }
    }

    /**
     * Draws four buttons starting at (height-100)/2-30, each one button height plus gap below the
     * last, highlighting optionIndex. soundOption and autoFireOption index options directly, so
     * sound uses labels 0 to 1 and auto-fire uses labels 2 to 3.
     */
    private void paintMenu(Graphics graphics) {
    	
        int buttonY = (height-100) / 2 - 30;
        String[] options={"Sound Off","Sound On","Autofire on","Autofire off","Countinue","Menu"};
        for (int i= 0; i <4; i++) {
        	  graphics.drawImage(ImageLoder.batton[0], width / 2,
                      buttonY,  Graphics.TOP | Graphics.HCENTER);
            if(i==midlet.mainCanvas.optionIndex){
            	 graphics.drawImage(ImageLoder.batton[1], width / 2, buttonY,
                       Graphics.TOP | Graphics.HCENTER);
            }
            if(i==0){
            	writer.paint(graphics, options[midlet.mainCanvas.soundOption], width/2,buttonY+5,5,6);
            }else if(i==1){
            	writer.paint(graphics, options[midlet.mainCanvas.autoFireOption], width/2, buttonY+5, 5,6);
            }else if(i==2){
            	writer.paint(graphics, options[4], width/2, buttonY+5, 5,6);
            }else if(i==3){
            	writer.paint(graphics, options[5], width/2, buttonY+5, 5,6);
            }
          
            buttonY += ImageLoder.batton[1].getHeight() + gap;
        }
    }
    /**
     * Returns to the main canvas with the story rewound and the music stopped; score, lives and
     * the pools keep their values.
     */
    private void resetToMenu(){
    	midlet.mainCanvas.resetSlide();
        resetStatus();
        midlet.mainCanvas.optionIndex = 0;
        this.stopBackgroundSound();
        midlet.showMainCanvas();
    }
    
    /**
     * Any press marks the device as touch-enabled, which switches prompts to tap wording and
     * changes how OK is routed in keyPressed. Taps are mapped to the key codes keyPressed handles,
     * so touch and keys share one set of state changes.
     */
    protected void pointerPressed(int x, int y) {
    	MainCanvas.isTouchEnable=true;
    	if(state == STATE_PLAYING){
	        player.startDrag(x, y);
	        // A tap inside the player's CELLW by CELLH box also fires, after the drag origin has
	        // been recorded.
	        if(x>player.x && x<player.x+Player.CELLW){
	        	if(y>player.y && y<player.y+Player.CELLH){
	        		fireBullet();
	        	}
	        }
    	}
        if(state == STATE_LIFE_LOST || state == STATE_GAME_OVER){
        	// Taps within 30 pixels of the vertical centre hit the life-lost or game-over box.
        	if(y>(height/2-30) && y<(height/2+30)){
        		keyPressed(Constants.OK_KEY);
        	}
        }
        
        // Yes and No are the left and right 40 pixels of the bottom 30-pixel strip; after the last
        // level, a tap between y 80 and 140 acts as OK.
        if(state == STATE_LEVEL_COMPLETE){
        	 if(Level<count_max_level){
				if(x>(width-40) && y>(height-30)){
        			System.out.println("click on NO level complete");
        			keyPressed(Constants.RIGHT_SOFT_KEY);
        		}else if(x<(40) && y>(height-30)){
					System.out.println("click on yes level complete");
					keyPressed(Constants.LEFT_SOFT_KEY);
				}
        	}else{
        		if(y>(80) && y<(140)){
        			keyPressed(Constants.OK_KEY);
				}
        	}
        }else{
        	System.out.println("click whwn lc false");
        	// Elsewhere, the bottom-left area as wide as the text "privacy policy" acts as the
        	// left soft key and the back icon's area as the right soft key; both return at once,
        	// skipping the ad module and repaint.
        	if(x<(font.stringWidth("privacy policy")) && y>(height-backImage.getHeight())){
        		keyPressed(Constants.LEFT_SOFT_KEY);
                return;
        	}else if(x>(width-backImage.getWidth()) && y>(height-backImage.getHeight())){
        		System.out.println(" Touch On Back Button ");
        		keyPressed(Constants.RIGHT_SOFT_KEY);
                return;
        	}
        }
        // Button rows are computed as in paintMenu. The first tap on a button selects it, and a
        // second tap on the same button activates it through OK.
        if(state==STATE_MENU){
        	int buttonY=(height-100) / 2 - 30;
        	byte selected=-1;
        	for( byte i = 0; i < 4; ++i )
            {
        		if ( x > width/2 - buttonClickCircleW && x < width/2 + buttonClickCircleW && y > buttonY
        				&& y < (buttonY + ImageLoder.batton[1].getHeight()))
        	    {
        			selected = i;
        			break;
        	    }
        		buttonY += ImageLoder.batton[1].getHeight() + gap; 
            }
        	if(selected!=-1){
        		if(midlet.mainCanvas.optionIndex == selected )
        		{
        			keyPressed(Constants.OK_KEY);
        		}
        		midlet.mainCanvas.optionIndex = selected;
        	}
        }
        // Taps not consumed above also reach the ad module.
        advertisements.pointerPressed(x, y);
        requestRepaint();
    }

    /**
     * Stops movement and shows the idle frame, as keyReleased does for direction keys, and
     * restarts the drag origin at the release point.
     */
    protected void pointerReleased(int x, int y) {
        if (state == STATE_PLAYING) {
            player.moveDir = 0;
            player.frame = 3;
            player.facing = 3;
            player.startDrag(x, y);
        }
        requestRepaint();
    }

    protected void pointerDragged(int x, int y) {
        if (state == STATE_PLAYING) {
            player.drag(x, y);
        }
    }

    /**
     * Releasing any arrow or 2/4/6/8 key stops the player and sets frame and facing to 3.
     */
    public void keyReleased(int keyCode) {
        switch (keyCode) {
            case Constants.RIGHT_KEY:
            case Constants.LEFT_KEY:
            case Constants.DOWN_KEY:
            case Constants.UP_KEY:
            case KEY_NUM2:
            case KEY_NUM4:
            case KEY_NUM6:
            case KEY_NUM8:
                player.moveDir = 0;
                player.frame = 3;
                player.facing = 3;
                break;
            default:
                break;
        }
    }

    /**
     * Most cases leave through the labelled block straight to the ad module and repaint. Only
     * KEY_STAR, and OK or NUM5 on touch devices, use a plain break and so run the checks after the
     * switch: releasing a collected special power, continuing after a lost life, and ending the
     * game.
     */
    public void keyPressed(int keyCode) {
        // "break handled" skips the follow-up actions below the switch
        handled: {
        switch (keyCode) {
            case Constants.RIGHT_SOFT_KEY:
            	// On the level-complete screen with levels left, No stops the music, resets the
            	// canvas to the story state and opens name entry.
            	if(state==STATE_LEVEL_COMPLETE && Level< count_max_level){
            			midlet.mainCanvas.resetSlide();
     	                resetStatus();
     	                midlet.mainCanvas.optionIndex = 0;
     	                this.stopBackgroundSound();
     	                state=STATE_STORY;
     	                midlet.mainCanvas.enterName();
     	                break handled;
            	}
                // Back during play opens the in-game menu; state is set after resetStatus, because
                // resetStatus puts the story state in place.
                if (state == STATE_PLAYING) {
                    midlet.mainCanvas.resetSlide();
                    resetStatus();
                    state = STATE_MENU;
                    break handled;
                }
                if(state==STATE_STORY){
                	state=STATE_PLAYING;
                	break handled;
                }
                // Menu on the pause screen works only once the bottom image is within 10 pixels of
                // the lower edge; the images are then parked off-screen again for the next pause.
                if(state == STATE_PAUSED && this.menuSlide[0] <= height + 10 ){
                    resetToMenu();
                    paused = false;
                    updateMenuPositions();
                }
                break handled;

            case Constants.LEFT_SOFT_KEY:
            	// Yes starts the next level with a fresh 240-second clock and the player back at
            	// its start position.
            	if (state == STATE_LEVEL_COMPLETE && Level< count_max_level) {
            			state=STATE_PLAYING;
            			levelTime=240;
            			this.resetPlayer();
                        break handled;
            	}
                // Pause and resume apply only in play or while paused. Pausing parks the menu
                // images off-screen for the slide-in and goes through the ad state with
                // skipActionCode PAUSED; resuming starts the slide-out.
                if (state != STATE_PLAYING && state != STATE_PAUSED) {
                    break handled;
                }
                if (!paused) {
                    updateMenuPositions();
                    paused = true;
                    skipActionCode = STATE_PAUSED;
                    this.state=STATE_SHOW_AD;
                    this.stopBackgroundSound();
                    break handled;
                } else {
                    state = STATE_RESUMING;
                    this.playBackgroundSound();
                }
                break handled;

            case Constants.OK_KEY:
            case KEY_NUM5:
            	// Leaves the story only after typing has finished, fires in play, and in the menu
            	// activates the selected row: 2 continues, 3 returns to the main menu, 0 toggles
            	// sound and 1 switches auto-fire between 2 and 3.
            	if(state==STATE_STORY&&storyStopIn){
            		state=STATE_PLAYING;
            	}else if(state==STATE_PLAYING){
					fireBullet();
				}else if(state==STATE_MENU){
					if(midlet.mainCanvas.optionIndex == 2){
						state=STATE_PLAYING;
					}
					if(midlet.mainCanvas.optionIndex == 3){
						resetToMenu();
					}
					else if(midlet.mainCanvas.optionIndex == 0){
						if(midlet.mainCanvas.soundOption == 0){
							midlet.soundHandler.isSound=1;
							 this.playBackgroundSound();
							 midlet.mainCanvas.soundOption = 1;
							
						}else if(midlet.mainCanvas.soundOption == 1){
							midlet.soundHandler.isSound=0;
							this.stopBackgroundSound();
							midlet.mainCanvas.soundOption = 0;
						}
						
					}else if(midlet.mainCanvas.optionIndex == 1){
						if(midlet.mainCanvas.autoFireOption == 3){
							midlet.mainCanvas.autoFireOption=2;
						}else if(midlet.mainCanvas.autoFireOption == 2){
							midlet.mainCanvas.autoFireOption=3;
						}
					}
				}
            	// On touch devices the plain break lets the follow-up checks run, which is how a
            	// tap on the life-lost, game-over or final level box takes effect.
            	if (MainCanvas.isTouchEnable){
            		if(keyCode==Constants.OK_KEY){
            			advertisements.keyPressed(keyCode);
            		}
            		break;
            	}
                break handled;

         	// Arrow keys move the player only in play, and in every state they are also passed to
         	// the ad selection.
         	case Constants.RIGHT_KEY:
         	case KEY_NUM6:
         		if(state == STATE_PLAYING){
         			player.handleKey(keyCode);
         		}
                advertisements.selectAdds(false, false);
                break handled;
            case Constants.LEFT_KEY:
            case KEY_NUM4:
            	if(state == STATE_PLAYING){
         			player.handleKey(keyCode);
         		}
            	advertisements.selectAdds(false, false);
                break handled;
            // Down and 8 move the menu selection forward, wrapping from 3 to 0; Up and 2 move it
            // back, wrapping from 0 to 3.
            case Constants.DOWN_KEY:
            	if(state == STATE_MENU){
            		if(midlet.mainCanvas.optionIndex==3){
            			midlet.mainCanvas.optionIndex=0;
            		}else{
            			midlet.mainCanvas.optionIndex++;
            		}
            	}
            	if(state == STATE_PLAYING){
         			player.handleKey(keyCode);
         		}
            	 advertisements.selectAdds(false, true);
                break handled;
            case Constants.UP_KEY:
            	if(state == STATE_PLAYING){
         			player.handleKey(keyCode);
         		}
            	if(state == STATE_MENU){
            		if(midlet.mainCanvas.optionIndex==0){
            			midlet.mainCanvas.optionIndex=3;
            		}else{
            			midlet.mainCanvas.optionIndex--;
            		}
            	}
            	advertisements.selectAdds(true, false);
                break handled;
            // The star key does nothing itself but takes the plain break, so it is the key-based
            // way to continue after losing a life or to submit the score.
            case KEY_STAR:
                break;
            case KEY_NUM2:
              	if(state == STATE_PLAYING){
        			player.handleKey(keyCode);
        		}
              	if(state == STATE_MENU){
            		if(midlet.mainCanvas.optionIndex==0){
            			midlet.mainCanvas.optionIndex=3;
            		}else{
            			midlet.mainCanvas.optionIndex--;
            		}
            	}
                break handled;
            case KEY_NUM8:
            	if(state == STATE_MENU){
            		if(midlet.mainCanvas.optionIndex==3){
            			midlet.mainCanvas.optionIndex=0;
            		}else{
            			midlet.mainCanvas.optionIndex++;
            		}
            	}
            	if(state == STATE_PLAYING){
         			player.handleKey(keyCode);
         		}
                break handled;
            default:
                break handled;
        }
        // release the collected special power as a ring of shots around the player
        if (sp != null && sp.collected) {
            for (int i = 0; i < 60; i++) {
                if (sPowers[i] == null) {
                    sPowers[i] = new Spower(this, player.x + 32, player.y + 32, i * 6);
                }
            }
            sp = null;
        }
        // Continuing after a lost life repositions the player, restores energy to 100 and sets
        // auto-fire to 3, the "Autofire off" label.
        if(state == STATE_LIFE_LOST){
        	this.resetPlayer();
        	Player.energy=100;
        	state = STATE_PLAYING;
        	midlet.mainCanvas.autoFireOption=3;
        }
        // Game over and finishing the final level both reset the canvas to the story state, stop
        // the music and open name entry for the score.
        if(state == STATE_GAME_OVER){
        	midlet.mainCanvas.resetSlide();
            resetStatus();
            midlet.mainCanvas.optionIndex = 0;
            this.stopBackgroundSound();
            midlet.mainCanvas.enterName();
        }
        if(state == STATE_LEVEL_COMPLETE && Level == count_max_level){
        	midlet.mainCanvas.resetSlide();
            resetStatus();
            midlet.mainCanvas.optionIndex = 0;
            this.stopBackgroundSound();
            midlet.mainCanvas.enterName();
        }
        }
         // Every key, whichever branch took it, also reaches the ad module.
         advertisements.keyPressed(keyCode); 
        repaint();
    }

	/**
	 * Called when a full-screen ad ends or is skipped, and directly from paint when none can be
	 * drawn; it notifies the main canvas only if adCallbackCanvas is 1, then enters the stored
	 * state and repaints at once.
	 */
	public void advertisementsCallBack(int skipAddCode) {
		if(ApplicationMidlet.adCallbackCanvas==1){
			ApplicationMidlet.midlet.mainCanvas.advertisementsCallBack(skipAddCode);
		}
		state = skipActionCode;
		requestRepaint();
	}
	
	/**
	 * Goes through requestRepaint, so the frame is painted before this returns.
	 */
	public void doRepaint() {
		requestRepaint();
	}

}
