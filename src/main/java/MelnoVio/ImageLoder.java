/*
 * Loads the game images into static fields when constructed, so an instance has to exist before
 * any sprite or canvas reads them. LoadingCanvas.WW and HH are read here too, so they must hold
 * the screen size first. When that size differs from 240x320, the menu backgrounds, info panel,
 * space background and menu buttons are rescaled with CommanFunctions. A failed load silently
 * stops the rest, leaving the later fields as they were.
 */
package MelnoVio;

import javax.microedition.lcdui.Image;

public class ImageLoder {

    /**
     * Falling-object images; index 0 to 6 holds files 1.png to 7.png.
     */
    public static Image[] objectfalling = new Image[7];
    public static Image Player;
    public static Image PlayerBullet;
    public static Image Main,
            Imback,
            Iminnerback;
    public static Image[] Background = new Image[3];
    public static Image blast,
            batton[] = new Image[2],
            Power,
            SPower,
            decorator,
            TransBack,
            pause,
            Spower;
    public static Image[] menu = new Image[2];
    public static Image space_bg,
            sky_bg,
            fireani,
            Cloud;
    public static Image info;

    public ImageLoder() {
        // createImage throws IOException for a missing resource, and the catch then skips every
        // later load and all scaling.
        try {
            objectfalling[0] = Image.createImage("/fallingobj/1.png");
            objectfalling[1] = Image.createImage("/fallingobj/2.png");
            objectfalling[2] = Image.createImage("/fallingobj/3.png");
            objectfalling[3] = Image.createImage("/fallingobj/4.png");
            objectfalling[4] = Image.createImage("/fallingobj/5.png");
            objectfalling[5] = Image.createImage("/fallingobj/6.png");
            objectfalling[6] = Image.createImage("/fallingobj/7.png");
            Player = Image.createImage("/Player/usersprit.png");
            PlayerBullet = Image.createImage("/Player/PlayerBullet.png");
            SPower = Image.createImage("/Player/Spower.png");
            batton[0] = Image.createImage("/MainCavas/menu button.png");
            batton[1] = Image.createImage("/MainCavas/menu-button2.png");
            Power = Image.createImage("/Power/sprit.png");
            decorator = Image.createImage("/decorator.png");
            pause = Image.createImage("/paused.png");
            fireani = Image.createImage("/fire-sprite.png");
            menu[0] = Image.createImage("/MainCavas/menu bot.png");
            menu[1] = Image.createImage("/MainCavas/menu top.png");
            space_bg = Image.createImage("/MainCavas/space_bg.png");
            blast = Image.createImage("/Blast/explosion.png");
            info = Image.createImage("/MainCavas/info.png");


            System.out.println("LoadingCanvas.WW " + LoadingCanvas.WW + " LoadingCanvas.HH " + LoadingCanvas.HH);
            // The images are drawn for 240x320, and any other size triggers rescaling.
            if (LoadingCanvas.WW != 240 || LoadingCanvas.HH != 320) {
                int buttonHeight = 30;
                int menuBottomHeight = 276;
                int menuTopHeight = 50;
                // scalling by % Modification

                int scaledHeight = (int) CommanFunctions.getPercentage(LoadingCanvas.HH, 10);
                // Button height is 10% of screen height, capped at 40: 320 gives 32, and 480 gives
                // 48, capped to 40.
                if (scaledHeight > 40) {
                    buttonHeight = 40;
                } else {
                    buttonHeight = scaledHeight;
                }

                // Bottom menu takes 86.56% of the height and top menu 19%, truncated: a 400-pixel
                // screen gives 346 and 76.
                menuBottomHeight = (int) CommanFunctions.getPercentage(LoadingCanvas.HH, 86.56);
                menuTopHeight = (int) CommanFunctions.getPercentage(LoadingCanvas.HH, 19.00);

                menu[0] = CommanFunctions.scale(menu[0], LoadingCanvas.WW, menuBottomHeight);
                menu[1] = CommanFunctions.scale(menu[1], LoadingCanvas.WW, menuTopHeight);

                // The info panel keeps its height and is made 20 pixels narrower than the screen.
                info = CommanFunctions.scale(info, (LoadingCanvas.WW - 20), info.getHeight());

                space_bg = CommanFunctions.scale(space_bg, LoadingCanvas.WW, LoadingCanvas.HH);
                // Buttons span 80% of the width, so a 360-wide screen gives 288.
                batton[0] = CommanFunctions.scale(batton[0], (int) CommanFunctions.getPercentage(LoadingCanvas.WW, 80), buttonHeight);
                batton[1] = CommanFunctions.scale(batton[1], (int) CommanFunctions.getPercentage(LoadingCanvas.WW, 80), buttonHeight);
            }


        } catch (Exception e) {
        }
    }
}
