package base;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main menu screen for Quick Scientific Calculator
 */
public final class MainMenuCanvas extends Canvas {
    private Image mainMenuImage;
    private Image mainMenuSelectedImage;
    
    private QuickScientificCalculator app;
    
    private int selectedIndex;              // Currently selected menu item (0-3)
    private int highlightX;                 // X position for selection highlight
    private int[] itemY;                    // Y positions of menu items
    private int highlightWidth;             // Width of selection highlight
    private int highlightHeight;            // Height of selection highlight
    private int width;
    private int height;
    
    public MainMenuCanvas(QuickScientificCalculator midlet) {
        setFullScreenMode(true);
        
        app = midlet;
        width = getWidth();
        height = getHeight();
        
        // Load font
        BitmapFont font = new BitmapFont(width, height, 0);
        app.font = font;
        font.load("/images/Font.png", 0, false);
        
        // Initialize selection and positions
        selectedIndex = 0;
        
        try {
            // Load menu images
            mainMenuImage = Image.createImage("/images/MainMenu.png");
            mainMenuSelectedImage = Image.createImage("/images/MainMenuSelected.png");
            
            // Resample images to fit screen
            mainMenuImage = ImageUtils.resample(mainMenuImage, width, height, false);
            mainMenuSelectedImage = ImageUtils.resample(mainMenuSelectedImage, width, height, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // Calculate positions based on 240x320 reference screen
        highlightX = 14 * width / 240;
        
        itemY = new int[4];
        itemY[0] = 116 * height / 320;
        itemY[1] = 152 * height / 320;
        itemY[2] = 187 * height / 320;
        itemY[3] = 223 * height / 320;
        
        highlightWidth = 210 * width / 240;
        highlightHeight = 34 * height / 320;
    }
    
    public final void paint(Graphics g) {
        // Draw main menu background
        g.drawImage(mainMenuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        
        // Draw selection highlight
        g.setClip(highlightX, itemY[selectedIndex], highlightWidth, highlightHeight);
        g.drawImage(mainMenuSelectedImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The clip is restored so later drawing on this Graphics is not confined to the highlight
        // band.
        g.setClip(0, 0, width, height);
    }
    
    protected final void keyPressed(int keyCode) {
        int gameAction = getGameAction(keyCode);
        
        switch (gameAction) {
            case UP:
                // Move selection up (wrap to bottom)
                if (selectedIndex == 0) {
                    selectedIndex = 3;
                    repaint();
                } else if (selectedIndex > 0) {
                    selectedIndex--;
                    repaint();
                }
                break;
                
            case DOWN:
                // Move selection down (wrap to top)
                if (selectedIndex == 3) {
                    selectedIndex = 0;
                    repaint();
                } else if (selectedIndex < 3) {
                    selectedIndex++;
                    repaint();
                }
                break;
                
            case FIRE:
                // Execute selected menu item
                switch (selectedIndex) {
                    case 0:
                        app.gotoCalculator();
                        break;
                    case 1:
                        app.gotoHelp();
                        break;
                    case 2:
                        app.gotoAbout();
                        break;
                    case 3:
                        // Leaving through destroyApp ends the MIDlet directly rather than going
                        // back to the splash.
                        app.destroyApp(true);
                        break;
                    default:
                        // Invalid selection
                        break;
                }
                break;
        }
    }
    
    /**
     * Reset menu to first item (used when returning from other screens)
     */
    public final void reset() {
        selectedIndex = 0;
    }
}
