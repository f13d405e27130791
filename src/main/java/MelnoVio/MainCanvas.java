/*
 * Drives the front-end menu screens on a full-screen canvas: the main menu, help, options, high
 * scores and about, chosen by the int field state. keyPressed changes state and the selection
 * indices. pointerPressed maps taps onto those same indices or soft keys and then calls
 * keyPressed. paint draws whatever state is current. Choosing Help, Option, HighScore or About
 * first switches adMode to the full-screen ad, and advertisementsCallBack switches it back so the
 * chosen screen appears. The game canvas timer calls updateSlide to animate the menu art, and
 * finished scores reach storage through enterName, commandAction and saveScore.
 */
package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements  CommandListener,AdvertisementsListner {

	/**
	 * The position of each item is its action: index 0 starts a game, 5 exits, and 1 to 4 become
	 * the state value directly (help 1, options 2, high scores 3, about 4).
	 */
	private String menuItems[] = {  "Play", "Help", "Option" ,"HighScore", "About","Exit" };
	private ApplicationMidlet midlet;
	private boolean sliding;
	/**
	 * Index 0 is the y of the bottom-anchored menu art and index 1 the y of the top-anchored art;
	 * updateSlide moves both, and resetSlide restores them.
	 */
	private int menuSlide[] = new int[2];
	private int gap = 5;
	private int height, width;
	private Font font;
	private TextWriter writer;
	
	private int titleY = 30;
	
	private int menuTop = 0, helpTop;
	private String[] helpLines = { "You are going for a",
			"holiday on Moon to",
			"celebrate and make it a",
			"big day but few",
			"elements do not want it.",
			"Just fight for it",
			"and show them that", 
			"you are a tough champ.",
			
			"-------------------",
			"#### Control #####",
			"-------------------",

			"LEFT/Key 4 : move left",
			"UP/Key 2 : move up",
			"RIGHT/Key 6 : move right" ,
			"DOWN/Key 8 : move down" ,
			"Ok/Key 5 : To Fire" ,
	};


	public int Score;

	/**
	 * Five high-score rows kept as parallel arrays, drawn by drawHighScore and wiped by Reset.
	 */
	public String[] firstNames = new String[5];
	public String[] secondNames = new String[5];
	public long[] scores = new long[5];
	private int helpIndex = 0;

	/**
	 * 0 main menu, 1 help, 2 options, 3 high scores, 4 about; 7 also draws the main menu.
	 */
	private int state;

	private int helpY = 55;
	/**
	 * Offset added to helpTop; set to 30 when help opens, then stepped by 5, so it stays between
	 * -45 and 60.
	 */
	private int scrollY = 55;
	private int menuIndex = 0;
	int optionIndex = 0;
	/**
	 * Index into the options labels: 0 shows "Sound Off", 1 shows "Sound On".
	 */
	int soundOption = 1;
	private int cursorX = 45;
	private boolean optionConfirmed;
	private Form nameForm;
	private TextField nameField;
	private Command okCommand;
	private Command cancelCommand;

	private Image backImage;
	
	private Image policyImage, policySelImage;
	private int policyY;
	private boolean policySelected = false;
	public static boolean isTouchEnable = false;

	private int resetX = 10;
	private int rightMargin = 10;
	private int bottomMargin = 14;


	private int topBorderHeight = 18;
	
	/**
	 * Half-width of the tap zone around the screen centre; at 80% of the width, a 240 px screen
	 * gives 192, so any x on a button row counts.
	 */
	private int touchSlop = 0;
	private Ticker nameTicker = new Ticker("");
	/**
	 * Index into the options labels: 3 shows "Autofire off", 2 shows "Autofire on"; Play resets it
	 * to 3.
	 */
	int autoFireOption = 3;

	public MainCanvas(final ApplicationMidlet midlet) {
		this.midlet = midlet;

		setFullScreenMode(true);
		height = getHeight();
		width = getWidth();

		writer = new TextWriter();

		ads = Advertisements.getInstanse(ApplicationMidlet.midlet, MainCanvas.this.width, MainCanvas.this.height, MainCanvas.this,this, ApplicationMidlet.isRFWP);


		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);


		menuSlide[0] = height;
		menuSlide[1] = 0;

		// Screens 220 px tall or less use a 1 px gap so that the six buttons fit.
		if (height <= 220) {
			gap = 1;
		}

		try {
			backImage = Image.createImage("/back.png");
			policyImage = Image.createImage("/templateRes/privacyPolicy.png");
			policySelImage = Image.createImage("/templateRes/privacyPolicy_sel.png");

			// scaleThreshold already holds 176 here because field initializers run before the
			// constructor body; on narrow screens the back image is rescaled to a height of 30.
			if(width <=scaleThreshold) {
				backImage = CommanFunctions.scale(backImage, backImage.getWidth(), 30);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Replaces the built-in help lines with Constants.helpText wrapped to width - 70 at the
		// small font.
		helpLines = CommanFunctions.getTextRows(Constants.helpText, font, width - 70);
		
		resetX = (int) CommanFunctions.getPercentage(width, 13);
		rightMargin = (int) CommanFunctions.getPercentage(width, 10);
		topBorderHeight = (int) CommanFunctions.getPercentage(height, 8);
		bottomMargin = (int) CommanFunctions.getPercentage(height, 9);
		System.out.println("topBorderHeight "+topBorderHeight);
		firstNames[0] = "***";
		firstNames[1] = "***";
		firstNames[2] = "***";
		firstNames[3] = "***";
		firstNames[4] = "***";

		secondNames[0] = "***";
		secondNames[1] = "***";
		secondNames[2] = "***";
		secondNames[3] = "***";
		secondNames[4] = "***";

		touchSlop = (int) CommanFunctions.getPercentage(width, 80);
		// Centres the button stack vertically; for example, height 320, 40 px buttons and gap 5
		// give (320 - 45 * 6) / 2 = 25.
		menuTop = (height - (ImageLoder.batton[0].getHeight() + gap) * menuItems.length) / 2;		
		// Centres the help text at 15 px per line, which is the same step paint uses.
		helpTop = (height - (15) * helpLines.length) / 2;	
		titleY = (int) CommanFunctions.getPercentage(width, 10);	
		titleY = titleY+topBorderHeight;
	}

	private void drawMenuButtons(Graphics g) {
		// Anchor 20 is TOP|LEFT for the top art; anchor 36 is BOTTOM|LEFT, so the bottom art rests
		// with its lower edge at menuSlide[0], the screen height.
		g.drawImage(ImageLoder.menu[1], 0, menuSlide[1], 20);
		g.drawImage(ImageLoder.menu[0], 0, menuSlide[0], 36);
	}

	final void clearScreen(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, width, height);
	}

	final void resetSlide() {
		menuSlide[0] = height;
		menuSlide[1] = 0;
		sliding = false;
	}

	private int scaleThreshold = 176;
	/**
	 * The rows start at menuTop and step by button height plus gap; pointerPressed repeats this
	 * layout for hit-testing, so the two must change together.
	 */
	private void drawMainMenu(Graphics g) {
		drawMenuButtons(g);
		int temp = menuTop;
		for (int i = 0; i < menuItems.length; i++) {
			g.drawImage(ImageLoder.batton[0], width / 2, temp, Graphics.HCENTER | Graphics.TOP);
			if (i == menuIndex) {
				g.drawImage(ImageLoder.batton[1], width / 2, temp, Graphics.HCENTER | Graphics.TOP);
			}
			writer.paint(g, menuItems[i], width / 2, temp + 8, 5, 1);

			temp += ImageLoder.batton[1].getHeight() + gap;
		}
	}

	/**
	 * While sliding, each tick moves the bottom art down 15 and the top art up 3, and sliding
	 * stops once the art's top edge reaches the screen height. For example, at height 320 with a
	 * 100 px image it starts at 220 and stops after 7 steps at 325.
	 */
	final void updateSlide() {
		if (sliding) {
			if (menuSlide[0] - ImageLoder.menu[0].getHeight() < height) {
				menuSlide[0] += 15;
			} else {
				sliding = false;
			}
			menuSlide[1] -= 3;
			refresh();
		}
	}

	/**
	 * Requests a paint and then blocks until it has been done.
	 */
	private void refresh() {
		repaint();
		serviceRepaints();
	}

	private void saveScore() {
		final long score = midlet.score;
		final String fName = midlet.firstName;
		final String sName = midlet.secondName;

		// Stores the midlet's current score and names in the record store.
		RMSGameScores sc = new RMSGameScores(this);
		sc.addScore(score, fName, sName);
	}

	public void drawHighScore(Graphics g) {

		clearScreen(g);	

		RMSGameScores sc;

		// A new RMSGameScores is built and printScores is called on every high-score paint.
		sc = new RMSGameScores(this);
		sc.printScores();

		int y = titleY+10;
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0, 0, 0);

		writer.paint(g, "Name", 45 , y, 5, 0x06);

		// Scores are left-aligned at the width of "ScoreScore" from the right edge.
		writer.paint(g, "Score", width -font.stringWidth("ScoreScore"), y, 5, 0x06);


		for(int i = 0;i<5;i++)
		{
			String tempFName = firstNames[i];
			String tempSName = secondNames[i];

			// Names of 15 characters or more are cut to 12 and get "..." so that they fit beside
			// the score.
			if(tempFName.length()>=15)
			{
				tempFName  = firstNames[i].substring(0, 12).concat("...");
			}

			if(tempSName.length()>=15)
			{
				tempSName  = firstNames[i].substring(0, 12).concat("...");
			}

			writer.paint(g, tempFName , 35, y+30, 3, 1);

			writer.paint(g, " "+scores[i], width-font.stringWidth("ScoreScore"), y+30, 4, 1);
			
			y = y+font.getHeight()+gap;
		}
		// Reset sits over the bottom-left tap zone, which pointerPressed maps to LEFT_SOFT_KEY,
		// the key that clears scores in state 3.
		writer.paint(g, "Reset", resetX, height - bottomMargin, 5, 0x01);
		writer.paint(g, "Back ", width - rightMargin, height - bottomMargin, 5, 0x01);

		drawMenuButtons(g);
	}

	/**
	 * Replaces the canvas with a form holding a 15-character name field; commandAction handles the
	 * answer.
	 */
	public void enterName() {
		nameForm = new Form("");
		nameField = new TextField("Enter your name: ", "", 15,
				TextField.ANY );
		nameForm.setTicker(nameTicker);
		nameForm.append(nameField);
		okCommand = new Command("Ok", Command.OK, 2);
		cancelCommand = new Command("Cancel", Command.CANCEL, 2);
		nameForm.addCommand(okCommand);
		nameForm.addCommand(cancelCommand);
		nameForm.setCommandListener(this);
		midlet.display.setCurrent(nameForm);
	}

	/**
	 * Both OK and Cancel save the score: OK stores the typed text as both names, and Cancel stores
	 * "***". The canvas is then shown again and the form is released.
	 */
	public void commandAction(Command command, Displayable disp) {
		if (command == okCommand) {
			midlet.firstName = nameField.getString();
			midlet.secondName = nameField.getString();
			saveScore();
		} else if (command == cancelCommand) {

			midlet.firstName = "***";
			midlet.secondName = "***";
			saveScore();
		}
		midlet.display.setCurrent(this);
		nameField = null;
		nameForm = null;
	}

	public void hideNotify() {
	}

	public void showNotify() {
		midlet.gameCanvas.startTimer(); // its ticks also slide the menu art
	}

	/**
	 * With adMode 0 paint draws the menus; when it equals fullScreenAdMode, paint only tries to
	 * show the full-screen ad.
	 */
	private int adMode = 0;
	private int fullScreenAdMode = 1;

	/**
	 * The menu index chosen when the full-screen ad started; advertisementsCallBack reads it and
	 * sets it to -1.
	 */
	private int pendingAction;
	private Advertisements ads;
	@Override
	public void paint(Graphics g) {

		// Marks this canvas as the target of ad callbacks; advertisementsCallBack forwards to the
		// game canvas only when this value is 2.
		ApplicationMidlet.adCallbackCanvas = 1;			
		if(adMode == 0)
		{
			if (state == 0) {
				drawMainMenu(g);
			} else if(state == 1){

				helpY = helpTop + scrollY - 30; // scrollY is 30 when Help opens
				g.setColor(0, 0, 0);
				{
					g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
							Font.SIZE_SMALL));
				}

				clearScreen(g);

				writer.paint(g, "Back ", width - 8, height - 33, 4,0x02);

				for (int i = 0; i < helpLines.length; i++) {

					if ((i == 0) || (i == 10))
						g.setColor(255, 0, 255);
					else
						g.setColor(0, 0, 0);

					// helpY is rebuilt from scrollY on each paint, so scrolling only has to change
					// scrollY.
					writer.paint(g, helpLines[i], width/2, helpY, 5, 0x01);

					helpY = helpY + 15;

				}
				drawMenuButtons(g);
			}else if(state == 2)
			{
				clearScreen(g);

				// The three option rows are centred on the assumption of about 100 px in total;
				// pointerPressed uses the same formula.
				int optionsTop = (height - 100) / 2;
				String[] options = { "Sound Off", "Sound On","Autofire on", "Autofire off", "Back" };
				for (int i = 0; i < 3; i++) {
					g.drawImage(ImageLoder.batton[0], width / 2, optionsTop,  Graphics.HCENTER | Graphics.TOP);
					if (i == optionIndex)
					{
						g.drawImage(ImageLoder.batton[1], width / 2, optionsTop, Graphics.HCENTER | Graphics.TOP);
					}
					if (i == 0)
						writer.paint(g, options[soundOption], width / 2, optionsTop+5, 5, 0x06);
					else if (i == 1)
						writer.paint(g, options[autoFireOption], width / 2, optionsTop+ 5, 5, 0x06);
					else if(i==2){
						writer.paint(g, options[4], width / 2, optionsTop+ 5, 5, 0x06);
					}
					optionsTop += ImageLoder.batton[1].getHeight() + gap;

				}
				drawMenuButtons(g);
			}else if (state ==4) {
				clearScreen(g);
				g.setColor(0, 0, 0);
				g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));

				int tempTitleY = titleY+10;
				// On screens 320 px tall or more, the about text starts three font heights above
				// the middle.
				if(height >=320) {
					tempTitleY = ((height/2) - (font.getHeight()*3));
				}

				String texts[] =  new String[]{ConfigValue.name,
						" ",
						ConfigValue.version,
						"",
						"Developed By",
						ConfigValue.vendor

				};

				for(int i = 0;i<texts.length;i++) {
					writer.paint(g, texts[i], width / 2, tempTitleY, 5, 0x01);
					tempTitleY += 15;
				}
				tempTitleY = tempTitleY + 15;
				// Saved so that pointerPressed can hit-test the privacy-policy image.
				policyY = tempTitleY;

				if(policySelected) {
					g.drawImage(policyImage, width/2, policyY, Graphics.HCENTER | Graphics.TOP);
				} else {
					g.drawImage(policySelImage, width/2, policyY, Graphics.HCENTER | Graphics.TOP);
				}

				writer.paint(g, "Back ", width - 8, (height - 33), 4, 0x02);

				drawMenuButtons(g);
			}
			else if (state == 3) {
				drawHighScore(g);
			}
			else if(state == 7){
				String[] menuItems2 = { "Countinue", "New Game", "Back"};
				drawMainMenu( g);

				g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));

			}

			// Each normal paint turns the full-screen ad off and draws the banner ads on top.
			ads.setShowFullScreenAdd(false);
			ads.drawAdds(g, 0, 0);
			// After the first touch, the back image is drawn bottom-right on every screen except
			// the main menu and options, over the zone that pointerPressed maps to RIGHT_SOFT_KEY.
			if(isTouchEnable) {
				if(state != 0 && state != 2) {
					g.drawImage(backImage, width , height , Graphics.RIGHT | Graphics.BOTTOM);
				}
			}
		} else {

			if(adMode == fullScreenAdMode) {

				ads.setShowFullScreenAdd(true);
				boolean isAddShown = ads.drawFullScreenAdd(g);
				// If no ad could be drawn, the skip callback is called directly so that adMode
				// returns to 0 and the chosen screen opens.
				if(!isAddShown) {
					advertisementsCallBack(Advertisements.skipAddCode);
				}
			}

		}

	}

	/**
	 * Any touch marks the device as touch-capable. On the menu and options screens, the first tap
	 * on a button selects it, and a tap on the button already selected acts as OK.
	 */
	protected void pointerPressed(int x, int y) {
		isTouchEnable = true;
		Advertisements.setIsTouchSupport(true);
		if(state == 0) {
			int temp = menuTop;
			int idx = -1;
			for(int i = 0;i<menuItems.length;i++) {
				if((x > (width/2) - touchSlop) && x < ((width/2 + touchSlop)) && (y > temp) && (y < temp + ImageLoder.batton[1].getHeight())) {
					idx = i;
					break;
				}
				temp += ImageLoder.batton[1].getHeight() + gap;
			}


			if(idx != -1) {
				// For example, a first tap on Help sets menuIndex 1, and a second tap calls
				// keyPressed(OK_KEY) with menuIndex already 1, which opens Help.
				if(menuIndex == idx ) {
					keyPressed(Constants.OK_KEY);
				}
				menuIndex = idx;
				return;
			}
		} else if (state == 2) { // Options 

			int optionsTop = (height - 100) / 2;
			int idx = -1;
			for(int i = 0;i<3;i++) {
				if((x > (width/2) - touchSlop) && x < ((width/2 + touchSlop)) && (y > optionsTop) && (y < optionsTop + ImageLoder.batton[1].getHeight())) {
					idx = i;
					break;
				}
				optionsTop += ImageLoder.batton[1].getHeight() + gap;
			}

			if(idx != -1) {
				if(optionIndex == idx ) {
					keyPressed(Constants.OK_KEY);
				}
				optionIndex = idx;
			}
		}

		// Options taps do not return, so they also reach this check. A bottom-left tap narrower
		// than "privacy policy" acts as the left soft key: exit on about, reset on high scores.
		if(x < font.stringWidth("privacy policy") && y > height-backImage.getHeight() ) {
			keyPressed(Constants.LEFT_SOFT_KEY);
			return ;
		}

		if(state == 4 && policyImage != null) {
			if(x > (width/2)-(policyImage.getWidth()/2) && x < (width/2) + policyImage.getWidth()/2 && y > policyY && y < policyY+policyImage.getHeight() ) {
				ApplicationMidlet.midlet.iOpenUrl(Constants.privacyPolicyUrl);
			}
		}

		if(x > width - backImage.getWidth() && y > height - backImage.getHeight() ) {
			System.out.println(" Touch On Back Button ");
			keyPressed(Constants.RIGHT_SOFT_KEY);
			return ;
		}
		// Taps that match no zone go to the ads.
		ads.pointerPressed(x, y);
		refresh();
	}

	protected void keyPressed(int key) {
		switch (key) {

		// Returns to the main menu from every screen except the main menu and options; options are
		// left through their Back row.
		case Constants.RIGHT_SOFT_KEY:
			if (state != 0 && state != 2) {
				state = 0;
				resetSlide();
			}
			ads.selectAdds(false, false);

			break;
		case Constants.LEFT_SOFT_KEY:
			if (state == 4) {

				midlet.midpStop();

			} else if (state == 3) {
				// Clears the shown table in memory and also the stored records.
				for (int i = 0; i < 5; i++) {
					firstNames[i] = "***";
					secondNames[i] = "***";
					scores[i] = 0;
				}

				final RMSGameScores sc = new RMSGameScores(this);
				sc.resetRecord();
			}
			break;
		case Constants.OK_KEY:
		case KEY_NUM5:
			// OK is ignored while the full-screen ad is showing.
			if(adMode == 0) {

				if(state == 2) {
					// Without this flag, the same OK that opened options (state is set to 2
					// further down) would also toggle the sound row.
					optionConfirmed = true;
				}
				if (state == 4) {

					ApplicationMidlet.midlet.iOpenUrl(Constants.privacyPolicyUrl);

				}
				if (state == 0) {
					// Play resets the game canvas (time 240, score 0, level 1, lives 5), stops
					// every bullet, restores energy to 100 and shows the game.
					if (menuIndex == 0) {

						if (midlet.soundHandler.isSound == 0x01) {
							midlet.gameCanvas.playBackgroundSound();
						}

						midlet.gameCanvas.startTimer();

						midlet.gameCanvas.state = 4;

						midlet.gameCanvas.levelTime=240;
						midlet.gameCanvas.Score=0;
						midlet.gameCanvas.Level=1;
						midlet.gameCanvas.lives=5;
						for(int i=0;i<midlet.gameCanvas.bulleCount;i++)
						{
							midlet.gameCanvas.bulets[i].stopped = true;
						}
						autoFireOption = 3;
						Player.energy = 100;  
						sliding = true;

						midlet.gameCanvas.resetPlayer();
						midlet.showGameCanvas();


					}else if (menuIndex == 5) {
						midlet.midpStop();
					} else {
						// show the full screen ad before opening the chosen screen
						adMode = fullScreenAdMode;
						pendingAction = menuIndex;
						// state changes now, but paint shows only the ad until
						// advertisementsCallBack clears adMode.
						state = menuIndex;
						sliding = true;
					}
					if (state == 1) {

						// With scrollY 30, the first paint puts helpY exactly at helpTop.
						scrollY = 30;
					}
				}

				if(state == 2 && optionConfirmed) {
					// Back clears optionConfirmed and returns to the menu; the other rows leave it
					// set, so each later OK acts at once.
					if (optionIndex == 2) {
						optionIndex = 0;
						optionConfirmed = false;
						resetSlide();
						state = 0;
					}
					else if (optionIndex == 0) {
						if (soundOption == 0) {
							//On sound 
							midlet.soundHandler.isSound = 0x01;
							midlet.gameCanvas.playBackgroundSound();
							soundOption = 1;
						}else if (soundOption == 1) {
							//Off sound 
							midlet.soundHandler.isSound = 0x00;
							midlet.gameCanvas.stopBackgroundSound();
							soundOption = 0;
						}
					} else if(optionIndex == 1) {

						if(autoFireOption == 3) {
							autoFireOption = 2;
						} else if(autoFireOption == 2){
							autoFireOption  = 3;

						}

					}
				}
			}

			break;

		case Constants.DOWN_KEY:
			if (state == 3) {
				ads.selectAdds(false, true);
			}
			if (state == 0) {
				// At the last row the selection stays put and selectAdds(false, true) is called
				// instead.
				if (menuIndex == 5) {
					
					ads.selectAdds(false, true);
				} else {
					menuIndex += 1;
					cursorX += 20;
					
					ads.selectAdds(false, false);
				}
			} else if (state == 2) {
				if (optionIndex == 2) {
					ads.selectAdds(false, true);
				} else {
					optionIndex++;
					
					ads.selectAdds(false, false);
				}
			}else if (state == 1 || state == 3) { 
				// The help and score scroll offset can go no lower than -45.
				if(scrollY >=-40 ) {
					scrollY = scrollY - 5;
				}
				ads.selectAdds(false, true);
			} else if(state == 4) {
				// UP and DOWN both toggle the privacy-policy highlight on the about screen.
				if(policySelected) {
					policySelected = false;
					ads.selectAdds(false, true);
				} else {
					policySelected = true;
					ads.selectAdds(false, false);
				}
			} else {
				ads.selectAdds(false, false);
			}

			break;
		case Constants.UP_KEY:
			if (state == 0) {
				if (menuIndex == 0) {
					ads.selectAdds(true, false);
				} else {
					menuIndex -= 1;
					cursorX -= 20;
					
					ads.selectAdds(false, false);
				}
			} else if (state == 2) {
				if (optionIndex == 0) {
					ads.selectAdds(true, false);
				} else {
					optionIndex--;
					
					ads.selectAdds(false, false);
				}
			} else if (state == 1 || state == 3) {
				if(scrollY <= 55) {
					scrollY = scrollY + 5;
				}
				ads.selectAdds(true, false);
			} else if(state == 4) {
				if(policySelected) {
					policySelected = false;
					ads.selectAdds(true, false);
				} else {
					policySelected = true;
					ads.selectAdds(false, false);
				}
			} else {
				ads.selectAdds(false, false);
			}

			break;
		}
		// Every key is also passed to the ads, and the screen is then repainted.
		ads.keyPressed(key);
		refresh();

	}

	/**
	 * Forwards to the game canvas when it owns the callback; otherwise, on the skip code, clears
	 * adMode for pending actions 1 to 4 so the chosen screen is drawn. Other pending values leave
	 * adMode as it is.
	 */
	public void advertisementsCallBack(int skipAddCode) {
		if(ApplicationMidlet.adCallbackCanvas==2)
		{
			ApplicationMidlet.midlet.gameCanvas.advertisementsCallBack(skipAddCode);
		} else {
			if(skipAddCode == Advertisements.skipAddCode) {
				
				System.out.println(" skipActionCode "+pendingAction);
				if(pendingAction == 1) {
					adMode = 0;
				} else if(pendingAction == 2) {
					adMode = 0;
				} else if(pendingAction == 3) {
					adMode = 0;
				} else if(pendingAction == 4) {
					adMode = 0;
				}
				
				pendingAction= -1;
				refresh();
				repaint();
			}
		}
		
	}

	public void doRepaint() {
	refresh();	
	}


}
