/*
 * Full-screen canvas that scales a startup image to the screen and centres it on a white
 * background. Any key press returns control to the MIDlet through gotoMenu.
 */
package base;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen shown on application startup
 */
public final class SplashCanvas extends Canvas {
    private Image splashImage;
    private QuickScientificCalculator midlet;
    
    public SplashCanvas(QuickScientificCalculator midlet, long delay) {
        setFullScreenMode(true);
        this.midlet = midlet;
        
        try {
            // Load and resample splash screen image
            splashImage = Image.createImage("/images/SplashScreen.png");
            splashImage = ImageUtils.resample(splashImage, getWidth(), getHeight(), false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public final void paint(Graphics g) {
        // Fill background with white
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        
        // Center splash image
        int imageX = (getWidth() - splashImage.getWidth()) / 2;
        int imageY = (getHeight() - splashImage.getHeight()) / 2;
        
        g.drawImage(splashImage, imageX, imageY, Graphics.TOP | Graphics.LEFT);
    }
    
    protected final void keyPressed(int keyCode) {
        // The game action is discarded, so any key leads to the menu.
        getGameAction(keyCode);
        midlet.gotoMenu();
    }
}
