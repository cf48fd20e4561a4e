/*
 * Shows a full-screen about page. The constructor loads one image, recolors it and resamples it to
 * the screen size. paint fills a solid background color, draws that image at the origin and then
 * writes centered text lines with the shared calculator font. Each line's vertical position is a
 * fixed fraction of the screen height, so the layout scales with the display. Any key press hands
 * control back through calculator.gotoMenu, and a key release repaints.
 */
package base;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AboutCanvas extends Canvas {

    /**
     * Shared application object; this canvas uses only its font for the text and gotoMenu to
     * leave.
     */
    private QuickScientificCalculator calculator;
    private Image aboutImage;
    /**
     * Width and height are read once, after full-screen mode is set, and every later layout value
     * is computed from them.
     */
    private int width;
    private int height;

    public AboutCanvas(QuickScientificCalculator calculator) {
        setFullScreenMode(true);

        this.calculator = calculator;
        width = getWidth();
        height = getHeight();

        try {
            aboutImage = Image.createImage("/images/BaseText.png");
            aboutImage = ImageUtils.recolor(aboutImage, 0xED000000);
            // Resampling to the whole screen lets paint draw the image at 0,0 with no further
            // scaling.
            aboutImage = ImageUtils.resample(aboutImage, width, height, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void paint(Graphics g) {

        g.setClip(0, 0, width, height);
        g.setColor(120, 160, 214);
        g.fillRect(0, 0, width, height);
        // draw texts images
        g.drawImage(aboutImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, width, height);

        // draw text title lines
        g.setClip(0, 0, width, height);
        String line = "Calcmaker's";
        calculator.font.drawText(g, line, (width - calculator.font.measureText(line)) / 2, (int) (Math.floor(0.0625 * height)));
        line = "Scientific Calculator";
        calculator.font.drawText(g, line, (width - calculator.font.measureText(line)) / 2, (int) (Math.floor(0.1125 * height)));
        line = "About Screen";
        calculator.font.drawText(g, line, (width - calculator.font.measureText(line)) / 2, (int) (Math.floor(0.1625 * height)));

        // draw developer brief section
        line = "Brought to you by";
        calculator.font.drawText(g, line, (width - calculator.font.measureText(line)) / 2, (int) (Math.floor(0.2656 * height)));
        line = "www.calcmaker.example";
        calculator.font.drawText(g, line, (width - calculator.font.measureText(line)) / 2, (int) (Math.floor(0.3156 * height)));
        line = "Uses henson.midp.Float(C)";
        calculator.font.drawText(g, line, (width - calculator.font.measureText(line)) / 2, (int) (Math.floor(0.4056 * height)));
        line = "lib by Pat Sample";
        calculator.font.drawText(g, line, (width - calculator.font.measureText(line)) / 2, (int) (Math.floor(0.4556 * height)));
        line = "and MathEval library by";
        calculator.font.drawText(g, line, (width - calculator.font.measureText(line)) / 2, (int) (Math.floor(0.5056 * height)));
        line = "Chris Sample";
        calculator.font.drawText(g, line, (width - calculator.font.measureText(line)) / 2, (int) (Math.floor(0.5556 * height)));

        // draw the copyright info
        line = "Copyright";
        calculator.font.drawText(g, line, (width - calculator.font.measureText(line)) / 2, (int) (Math.floor(0.655625 * height)));
        line = "© www.calcmaker.example";
        calculator.font.drawText(g, line, (width - calculator.font.measureText(line)) / 2, (int) (Math.floor(0.705625 * height)));
        line = "All rights reserved.";
        calculator.font.drawText(g, line, (width - calculator.font.measureText(line)) / 2, (int) (Math.floor(0.755625 * height)));

    }

    /**
     * Any key returns to the menu.
     */
    protected final void keyPressed(int keyCode) {

        getGameAction(keyCode);
        // Every key, whatever its code, leads back to the menu.
        calculator.gotoMenu();

    }

    protected final void keyReleased(int keyCode) {
        repaint();
    }
}
