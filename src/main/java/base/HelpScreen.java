/*
 * Shows a seven-page help text as a full-screen canvas and hands control back to the calculator's
 * menu when the user moves past either end. The constructor works out layout columns from the
 * screen width and prepares two things: a background image (loaded, given a new alpha, then
 * stretched to the screen) and a small bitmap font. paint reads only the page field to choose what
 * to draw, and it places every line at a fixed fraction of the screen height, so the layout scales
 * with the display. keyPressed changes the page and keyReleased triggers the repaint, so a new
 * page appears only once the key is let go.
 */
package base;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpScreen extends Canvas
{

    /**
     * Owner of this screen; its gotoMenu is called whenever navigation runs off the first or last
     * page.
     */
    private QuickScientificCalculator calculator;
    private BitmapFont font;
    private Image background;
    /**
     * Screen size is read once in the constructor, after switching to full-screen mode; all layout
     * below is derived from these two values.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Current page, 1-based. It stays within 1..lastPage because keyPressed leaves the screen
     * instead of stepping past either bound.
     */
    private int page;
    private int lastPage;
    /**
     * Left margins in pixels for list text; secondColumn indents continuation lines under a
     * firstColumn entry.
     */
    private int firstColumn;
    private int secondColumn;

    public HelpScreen(QuickScientificCalculator midlet)
    {
        // Full-screen mode is set before getWidth/getHeight are read, so the sizes reflect the
        // full-screen drawing area.
        setFullScreenMode(true);
        calculator = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Truncated fractions of the width: on a 240-pixel screen firstColumn is floor(15.72) = 15
        // and secondColumn is floor(32.0003) = 32.
        firstColumn = (int) Math.floor(0.0655 * screenWidth);
        secondColumn = (int) Math.floor(0.1333344 * screenWidth);

        page = 1;
        // Must match the number of page branches in paint: a larger value would show blank pages,
        // and a smaller one would make later pages unreachable.
        lastPage = 7;

        try
        {
            background = Image.createImage("/images/BaseText.png");
            // recolor clears the alpha byte of every pixel whose red channel is nonzero and ORs in
            // 0xED000000, so those pixels keep their RGB but get alpha 237 of 255.
            background = ImageUtils.recolor(background, 0xED000000);
            // Stretched to exactly the screen size so paint can draw it at the origin; passing
            // true keeps the alpha set in the previous step.
            background = ImageUtils.resample(background, screenWidth, screenHeight, true);
        } catch (IOException e)
        {
            // A missing image resource is only logged; construction continues and the font is
            // still loaded.
            e.printStackTrace();
        }
        font = new BitmapFont(screenWidth, screenHeight, 0);
        font.load("/images/Font_small.png", 0, true);
    }

    public final void paint(Graphics g)
    {
        g.setClip(0, 0, screenWidth, screenHeight);

        // This light blue fill shows through wherever the background image is transparent or
        // partly transparent.
        g.setColor(185, 220, 255);

        g.fillRect(0, 0, screenWidth, screenHeight);

        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);

        g.setClip(0, 0, screenWidth, screenHeight);

        // Every page follows the same pattern. Headings are centred by subtracting the measured
        // text width from the screen width and halving. List lines start at firstColumn or
        // secondColumn. Each y is a fixed fraction of the screen height; on a 320-pixel screen,
        // 0.0625 gives y = 20.
        if (page == 1)
        {
            //Page 1
            String welcomeText = "Welcome To The";
            font.drawText(g, welcomeText, (screenWidth - font.measureText(welcomeText)) / 2, (int) Math.floor(0.0625 * screenHeight));
            welcomeText = "Scientific Calculator Help Screen";
            font.drawText(g, welcomeText, (screenWidth - font.measureText(welcomeText)) / 2, (int) Math.floor(0.1125 * screenHeight));

            String subText = "Use your Left/Right arrows";
            font.drawText(g, subText, (screenWidth - font.measureText(subText)) / 2, (int) Math.floor(0.315625 * screenHeight));
            g.setClip(0, 0, screenWidth, screenHeight);
            g.drawLine((screenWidth - font.measureText("Use you")) / 2, (int) Math.floor(0.315625 * screenHeight) + 14, ((screenWidth - font.measureText("Use you")) / 2) + font.measureText(" Left/Right"), (int) Math.floor(0.315625 * screenHeight) + 14);
            subText = "to navigate through it";
            font.drawText(g, subText, (screenWidth - font.measureText(subText)) / 2, (int) Math.floor(0.365625 * screenHeight));

        } else if (page == 2)
        {
            //Page 2
            String txt = "Special Buttons:";
            font.drawText(g, txt, (screenWidth - font.measureText(txt)) / 2, (int) Math.floor(0.0625 * screenHeight));
            g.setClip(0, 0, screenWidth, screenHeight);
            // Underlines the heading with the same start x as the centred text and a length equal
            // to its measured width, 16 pixels below its y (36 on a 320-pixel screen).
            g.drawLine((screenWidth - font.measureText(txt)) / 2, (int) Math.floor(0.0625 * screenHeight) + 16, ((screenWidth - font.measureText(txt)) / 2) + font.measureText(txt), (int) Math.floor(0.0625 * screenHeight) + 16);

            txt = "'e' = 2.7182818..";
            font.drawText(g, txt, firstColumn, (int) Math.floor(0.15625 * screenHeight));
            txt = "'pi' = 3.141592..";
            font.drawText(g, txt, firstColumn, (int) Math.floor(0.203125 * screenHeight));
            txt = "'C' : Clears the Display";
            font.drawText(g, txt, firstColumn, (int) Math.floor(0.253125 * screenHeight));
            txt = "'del' : Delete the last character";
            font.drawText(g, txt, firstColumn, (int) Math.floor(0.303125 * screenHeight));
            txt = "'.' : Decimal point";
            font.drawText(g, txt, firstColumn, (int) Math.floor(0.353125 * screenHeight));
            txt = "rad/deg: For trigonometric functions";
            font.drawText(g, txt, firstColumn, (int) Math.floor(0.403125 * screenHeight));
            // These two lines continue the rad/deg entry and are indented to secondColumn.
            txt = "Indicates that the argument";
            font.drawText(g, txt, secondColumn, (int) Math.floor(0.453125 * screenHeight));
            txt = "is in radians or degrees";
            font.drawText(g, txt, secondColumn, (int) Math.floor(0.5 * screenHeight));

        } else if (page == 3)
        {
            //Page 3
            String title = "Basic Operations and Brackets:";
            font.drawText(g, title, (screenWidth - font.measureText(title)) / 2, (int) Math.floor(0.0625 * screenHeight));
            g.setClip(0, 0, screenWidth, screenHeight);
            g.drawLine((screenWidth - font.measureText(title)) / 2, (int) Math.floor(0.0625 * screenHeight) + 16, ((screenWidth - font.measureText(title)) / 2) + font.measureText(title), (int) Math.floor(0.0625 * screenHeight) + 16);

            String exmplTxt = " '+' : 5+7 ;";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.15625 * screenHeight));
            exmplTxt = " '-' : 6-2 ;";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.209375 * screenHeight));
            exmplTxt = " '*' : 2*7 ;";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.2625 * screenHeight));
            exmplTxt = " '/' : (4.4)/3 ;";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.3125 * screenHeight));
            exmplTxt = " '( )' : (3.5+2)/3 ;";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.3625 * screenHeight));
            exmplTxt = " All: (12+3)-(3*(4.3/2));";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.4125 * screenHeight));

        } else if (page == 4)
        {
            //Page 4
            String title = "Arithmetic Functions";
            font.drawText(g, title, (screenWidth - font.measureText(title)) / 2, (int) Math.floor(0.0625 * screenHeight));
            g.setClip(0, 0, screenWidth, screenHeight);
            g.drawLine((screenWidth - font.measureText(title)) / 2, (int) Math.floor(0.0625 * screenHeight) + 16, ((screenWidth - font.measureText(title)) / 2) + font.measureText(title), (int) Math.floor(0.0625 * screenHeight) + 16);

            String exmplTxt = "\u007F : Square Root";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.15625 * screenHeight));
            exmplTxt = "\u0081 : cube Root";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.209375 * screenHeight));
            exmplTxt = "'a^2': A squared";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.2625 * screenHeight));
            exmplTxt = "'a^b': A to the Bth power";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.3125 * screenHeight));
            exmplTxt = "'n!': Factorial of a number";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.3625 * screenHeight));

        } else if (page == 5)
        {
            //Page 5
            String title = "Trigonometric Functions I";
            // Pages 5 and 6 place their heading at 0.046875 of the height (15 on a 320-pixel
            // screen) instead of 0.0625, and their first line below it at 0.125.
            font.drawText(g, title, (screenWidth - font.measureText(title)) / 2, (int) Math.floor(0.046875 * screenHeight));
            g.setClip(0, 0, screenWidth, screenHeight);
            g.drawLine((screenWidth - font.measureText(title)) / 2, (int) Math.floor(0.046875 * screenHeight) + 16, ((screenWidth - font.measureText(title)) / 2) + font.measureText(title), (int) Math.floor(0.046875 * screenHeight) + 16);

            String infoTxt = "When using trigonometric functions";
            font.drawText(g, infoTxt, (screenWidth - font.measureText(infoTxt)) / 2, (int) Math.floor(0.125 * screenHeight));
            infoTxt = "be sure to set the rad/deg";
            font.drawText(g, infoTxt, (screenWidth - font.measureText(infoTxt)) / 2, (int) Math.floor(0.178125 * screenHeight));
            infoTxt = "button accordingly";
            font.drawText(g, infoTxt, (screenWidth - font.measureText(infoTxt)) / 2, (int) Math.floor(0.23125 * screenHeight));
            infoTxt = "For example:";
            font.drawText(g, infoTxt, (screenWidth - font.measureText(infoTxt)) / 2, (int) Math.floor(0.296875 * screenHeight));
            infoTxt = "sin(pi/2) in radians is 1.0";
            font.drawText(g, infoTxt, (screenWidth - font.measureText(infoTxt)) / 2, (int) Math.floor(0.346875 * screenHeight));
            infoTxt = "and sin(pi/2) in degrees";
            font.drawText(g, infoTxt, (screenWidth - font.measureText(infoTxt)) / 2, (int) Math.floor(0.396875 * screenHeight));
            infoTxt = "is the sine of 1.57 degrees";
            font.drawText(g, infoTxt, (screenWidth - font.measureText(infoTxt)) / 2, (int) Math.floor(0.446875 * screenHeight));
            infoTxt = "which is 0.027";
            font.drawText(g, infoTxt, (screenWidth - font.measureText(infoTxt)) / 2, (int) Math.floor(0.496875 * screenHeight));

        } else if (page == 6)
        {
            //Page 6
            String title = "Trigonometric Functions II";
            font.drawText(g, title, (screenWidth - font.measureText(title)) / 2, (int) Math.floor(0.046875 * screenHeight));
            g.setClip(0, 0, screenWidth, screenHeight);
            g.drawLine((screenWidth - font.measureText(title)) / 2, (int) Math.floor(0.046875 * screenHeight) + 16, ((screenWidth - font.measureText(title)) / 2) + font.measureText(title), (int) Math.floor(0.046875 * screenHeight) + 16);

            String exmplTxt = "'sin' : Sine of a number";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.125 * screenHeight));
            exmplTxt = "'cos' : Cosine of a number";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.178125 * screenHeight));
            exmplTxt = "'tan': Tangent of a number";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.23125 * screenHeight));
            exmplTxt = "'asin': ArcSine of a number";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.28125 * screenHeight));
            exmplTxt = "'acos': ArcCosine of a number";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.33125 * screenHeight));
            exmplTxt = "'atan': ArcTangent of a number";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.38125 * screenHeight));
            // The gap above this warning is about 0.072 of the height instead of the 0.05 used
            // between list lines.
            exmplTxt = "Attention: The 'asin' and 'acos'";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.453125 * screenHeight));
            exmplTxt = "functions should take an argument";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.503125 * screenHeight));
            exmplTxt = "between -1 and 1";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.553125 * screenHeight));

        } else if (page == 7)
        {
            //Page 7
            String title = "Exp and Log Functions";
            font.drawText(g, title, (screenWidth - font.measureText(title)) / 2, (int) Math.floor(0.0625 * screenHeight));
            g.setClip(0, 0, screenWidth, screenHeight);
            g.drawLine((screenWidth - font.measureText(title)) / 2, (int) Math.floor(0.0625 * screenHeight) + 16, ((screenWidth - font.measureText(title)) / 2) + font.measureText(title), (int) Math.floor(0.0625 * screenHeight) + 16);

            String exmplTxt = "'exp' Means e^(number)";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.125 * screenHeight));
            exmplTxt = "'ln' : Natural logarithm";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.178125 * screenHeight));
            exmplTxt = "'log10': Decimal log";
            font.drawText(g, exmplTxt, firstColumn, (int) Math.floor(0.23125 * screenHeight));

            // Matches keyPressed: RIGHT or DOWN on the last page calls gotoMenu.
            String finalTxt = "Press RIGHT arrow to";
            font.drawText(g, finalTxt, (screenWidth - font.measureText(finalTxt)) / 2, (int) Math.floor(0.33625 * screenHeight));
            finalTxt = "return to the Main Menu";
            font.drawText(g, finalTxt, (screenWidth - font.measureText(finalTxt)) / 2, (int) Math.floor(0.38625 * screenHeight));
            g.setClip(0, 0, screenWidth, screenHeight);
        }
    }

    //*********KEYS*********

    protected final void keyPressed(int key)
    {
        // Maps the device key code to a game action, so any key the device assigns to an arrow
        // action navigates; keys with other actions are ignored.
        int action = getGameAction(key);


        if (action == Canvas.RIGHT || action == Canvas.DOWN)
        {
            // Moving forward from the last page leaves the help screen instead of incrementing,
            // which keeps page at most lastPage.
            if (page == lastPage)
            {
                calculator.gotoMenu();
            } else
            {
                page++;
            }

        } else if (action == Canvas.LEFT || action == Canvas.UP)
        {
            // Likewise, moving back from page 1 returns to the menu, so page never drops below 1;
            // page itself is not reset when leaving.
            if (page == 1)
            {
                calculator.gotoMenu();
            } else
            {
                page--;
            }
        }

    }

    /**
     * Repainting on release means the page change made in keyPressed becomes visible when the key
     * is let go; every key release repaints, even one that changed nothing.
     */
    protected final void keyReleased(int key)
    {
        repaint();
    }
}
