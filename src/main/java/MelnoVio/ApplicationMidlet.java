/*
 * Starts and ends the game. startApp decides from the IOF property, a value stored under CheckADD
 * and, if needed, an HTTP reply whether the full-screen ad flow is on, then loads images, sound
 * and both canvases. When that flag (isRFWP equal to "Yes", ignoring case) is on, ads are shown at
 * start and at exit through GetFullScreenAdd, and this class passes itself as the ad observer.
 * startMainApp then chooses between a loading canvas and the main menu. The static midlet field
 * and the shared display, canvas and score fields give other classes one place to reach the
 * running instance.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class ApplicationMidlet extends MIDlet implements FullScreenAdsObserver {

    /**
     * Set in startApp, so it stays null until startApp has run.
     */
    public static ApplicationMidlet midlet;
    public Display display;
    GameCanvas gameCanvas;  // MainGame Canvas.
    MainCanvas mainCanvas;  // MainMenu Canvas.
    private LoadingCanvas loadingCanvas;
    
    String firstName, secondName;
    /**
     * Fallback target for iOpenUrl when the given link is empty or does not start with http.
     */
    private String storeUrl = "http://store.example/publisher/SamplePublisher";  // Ads url
    SoundHandler soundHandler;  // Object of SoundHandler
    public long score = 0;
    public int ActiveCanvas = 0;
    public int count1 = 0;
    /**
     * Compared case-insensitively with IOF, the stored setting and the server reply; a match turns
     * the ad flow on.
     */
    public static String pasString = "Yes";
    /**
     * Key under which Configuration keeps the ad-flow setting, so a later launch can skip the
     * server request.
     */
    private String checkAddKey = "CheckADD";
    /**
     * Holds the last value read from Configuration under checkAddKey; midpStop and startMainApp
     * treat a match with pasString as "ads on".
     */
    public static String isRFWP = "";
    /**
     * True only when this launch got a matching server reply, which lets startMainApp tell a fresh
     * approval from a stored one.
     */
    private boolean serverAllowed = false;
    
    public ApplicationMidlet() {
    }

    /**
     * Has three paths. A stored match loads resources and shows the start ad. Otherwise the server
     * is asked: approval is stored and the ad shown, and anything else loads resources and sets
     * the loading canvas flag instead. Any exception ends in the outer catch, which only prints
     * it.
     */
    public void startApp() {
        display = Display.getDisplay(this);
        // Read properties first so ConfigValue.iof holds the IOF value before it is tested below.
        readAppProperties();
        CommanFunctions commanFunctions = new CommanFunctions();
        // Published before the canvases are built, so their constructors can reach it.
        midlet = this;
        try {

            // IOF equal to No stores the match, so the stored check that follows succeeds without
            // a server call.
            if (ConfigValue.iof.equalsIgnoreCase("No")) {
                isRFWP = pasString;
                Configuration.Set(checkAddKey, pasString);
            }

            // Assigns the stored value to isRFWP and tests it in one step; anything but Yes sends
            // startup through the server check.
            if (!(isRFWP = Configuration.Get(checkAddKey)).equalsIgnoreCase(pasString)) {

                this.loadingCanvas = new LoadingCanvas(this, false);

                String getserverString = "";
                // A failed request is ignored and treated like an empty reply, which leads to the
                // not-allowed branch.
                try {
                    HTTPPost httpPost = HTTPPost.instanse();
                    String tt = httpPost.HttpByPost();
                    getserverString = tt;
                } catch (Exception e) {
                }
                if (getserverString == null) {
                    getserverString = "";
                }
                int lenght =getserverString.length();

                // Only a reply equal to Yes, ignoring case, turns the ads on and stores that for
                // later launches.
                if (getserverString.equalsIgnoreCase(pasString)) {
                    serverAllowed = true;
                    isRFWP = pasString;
                    Configuration.Set(checkAddKey, pasString);

                    this.loadingCanvas = new LoadingCanvas(this, false);

                    // Constructing ImageLoder fills its static images, so it has to run before the
                    // canvases that draw them.
                    ImageLoder loadImages = new ImageLoder();

                    readAppProperties();
                    soundHandler = new SoundHandler(this);
                    this.gameCanvas = new GameCanvas(this);
                    display = Display.getDisplay(this);
                    this.mainCanvas = new MainCanvas(this);

                    showFullScreenAdAtStart();
                } else {   // Not allowed by server

                    this.loadingCanvas = new LoadingCanvas(this, false);

                    ImageLoder loadImages = new ImageLoder();

                    readAppProperties();
                    soundHandler = new SoundHandler(this);
                    this.gameCanvas = new GameCanvas(this);
                    display = Display.getDisplay(this);
                    this.mainCanvas = new MainCanvas(this);

                    // No ad is requested on this path; LoadingCanvas reads this flag instead.
                    loadingCanvas.flag = true;
                }
            } else {   // Already allowed

                // Match came from storage or from IOF=No: load resources and show the start ad
                // without contacting the server.
                this.loadingCanvas = new LoadingCanvas(this, false);

                ImageLoder loadImages = new ImageLoder();

                readAppProperties();
                soundHandler = new SoundHandler(this);
                this.gameCanvas = new GameCanvas(this);
                display = Display.getDisplay(this);
                this.mainCanvas = new MainCanvas(this);

                showFullScreenAdAtStart();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies JAD attributes into ConfigValue, with the version prefixed by "Version ". ZID,
     * IA-X-appID and WWWD are read and discarded. If SMID is missing or not a number, parseInt
     * throws and the empty catch leaves SmIdint unchanged, while the fields set before it keep
     * their new values.
     */
    private void readAppProperties() {
        try {
            ConfigValue.version = "Version " + this.getAppProperty("MIDlet-Version");
            ConfigValue.vendor = getAppProperty("MIDlet-Vendor");
            ConfigValue.name = getAppProperty("MIDlet-Name");
            ConfigValue.smid = getAppProperty("SMID");
            ConfigValue.OnOffPath = getAppProperty("STATS");
            ConfigValue.iof = getAppProperty("IOF");
            getAppProperty("ZID");
            getAppProperty("IA-X-appID");
            getAppProperty("WWWD");

            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.smid);

        } catch (Exception e) {
        }
    }

    final void showGameCanvas() {
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    final void showMainCanvas() {
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    public void iOpenUrl(String linked) {
        if (linked.length() == 0 || !linked.startsWith("http")) {
            linked = storeUrl;
        }
        try {
            System.out.println("iOpenUrl "+linked);
            platformRequest(linked);

        } catch (Exception ex) {
        }
    }

    /**
     * Ends the MIDlet whatever unconditional says.
     */
    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    /**
     * Exit path: with the ad flag on, the end ad is shown instead of exiting at once; otherwise
     * the MIDlet is destroyed immediately.
     */
    public void midpStop() {
        System.out.println("midpStop");
        if (isRFWP.equalsIgnoreCase(pasString)) {

            fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);

            fullScreenAd.showAtEnd();
        } else {
            destroyApp(true);
        }
    }

    protected void pauseApp() {
    }
    private GetFullScreenAdd fullScreenAd;

    /**
     * Builds the ad object from the SMID number and STATS path read from the JAD, keeps it in
     * fullScreenAd and shows its start screen.
     */
    private void showFullScreenAdAtStart() {
        fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);


        fullScreenAd.showAtStart();
    }

    /**
     * When the flag is on but was not granted by the server during this launch (stored, or forced
     * by IOF), a new LoadingCanvas built with true is shown; in every other case the main menu is
     * shown.
     */
    public void startMainApp() {
        System.out.println("startMainApp");

        if (isRFWP.equalsIgnoreCase(pasString) && !serverAllowed) {
            loadingCanvas = new LoadingCanvas(this, true);
            display.setCurrent(loadingCanvas);
        } else {
            showMainCanvas();
        }
    }

    public void constructorMainApp() {
    }

    /**
     * Exits at once with no end ad, unlike midpStop.
     */
    public void ExisMainApp() {
        destroyApp(true);
    }
     public static int adCallbackCanvas = -1;

}
