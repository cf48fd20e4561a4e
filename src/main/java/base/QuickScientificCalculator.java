/*
 * The MIDlet switches the display between its screens and keeps one instance of each. The
 * constructor builds the splash and menu canvases up front, and building the menu also creates the
 * shared BitmapFont and stores it in the public font field. startApp shows the splash, blocks for
 * splashDelay, then shows the menu. The calculator, help and about screens are created on first
 * visit, guarded by their flags, and reused afterwards.
 */
package base;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class QuickScientificCalculator extends MIDlet {
    private SplashCanvas splashScreen;
    private MainMenuCanvas menuCanvas;
    private CalculatorCanvas calculatorCanvas;
    
    private HelpScreen helpCanvas;
    private AboutCanvas aboutCanvas;
    private boolean aboutCreated;
    private boolean helpCreated;
    private boolean calculatorCreated;
    
    private long splashDelay = 1000L;
    public BitmapFont font;
    
    public QuickScientificCalculator() {
        splashScreen = new SplashCanvas(this, splashDelay);
        // Must run in the constructor, because MainMenuCanvas assigns app.font while it is being
        // built.
        menuCanvas = new MainMenuCanvas(this);
        aboutCreated = false;
        helpCreated = false;
        calculatorCreated = false;
    }
    
    public void startApp() {
        Display.getDisplay(this).setCurrent(splashScreen);
        
        // Wait for splash screen delay
        try {
            // Sleeps on the thread that called startApp, so the splash stays up for splashDelay
            // milliseconds (1000) before the menu replaces it.
            Thread.sleep(splashDelay);
        } catch (InterruptedException e) {
            // Ignore
        }
        
        // Show main menu
        Display.getDisplay(this).setCurrent(menuCanvas);
    }
    
    public void pauseApp() {
        // Not needed
    }
    
    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
    
    public void gotoMenu() {
        // Returns the highlight to the first item, so every visit to the menu starts at the top.
        menuCanvas.reset();
        Display.getDisplay(this).setCurrent(menuCanvas);
    }
    
    public void gotoCalculator() {
        if (!calculatorCreated) {
            calculatorCanvas = new CalculatorCanvas(this);
            calculatorCreated = true;
        }
        // Unlike help and about, the calculator is reset on every visit, not only when it is
        // created.
        calculatorCanvas.reset();
        Display.getDisplay(this).setCurrent(calculatorCanvas);
    }
    
    public void gotoHelp() {
        if (!helpCreated) {
            helpCanvas = new HelpScreen(this);
            helpCreated = true;
        }
        Display.getDisplay(this).setCurrent(helpCanvas);
    }
    
    public void gotoAbout() {
        if (!aboutCreated) {
            aboutCanvas = new AboutCanvas(this);
            aboutCreated = true;
        }
        Display.getDisplay(this).setCurrent(aboutCanvas);
    }
}
