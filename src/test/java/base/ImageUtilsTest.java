/*
 * Checks the pixel arithmetic of ImageUtils on small images built from ARGB arrays. Results are
 * read back row by row with getRGB.
 */
package base;

import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ImageUtilsTest {

    /**
     * Images are made by the emulator's device, so it must be running first.
     */
    @BeforeClass
    public static void startHost() {
        // Images are made by the emulator's device.
        Emulator.start();
    }

    private static int[] pixels(Image image) {
        int[] argb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(argb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return argb;
    }

    @Test
    public void resamplePicksTheNearestSourcePixels() {
        int a = 0xFF000001, b = 0xFF000002, c = 0xFF000003, d = 0xFF000004;
        Image source = Image.createRGBImage(new int[] {a, b, c, d, a, b, c, d}, 4, 2, false);
        // Halving 4x2 to 2x1 keeps source columns 0 and 2 of row 0, which are a and c.
        assertArrayEquals(new int[] {a, c}, pixels(ImageUtils.resample(source, 2, 1, false)));

        source = Image.createRGBImage(new int[] {a, b, c, d}, 2, 2, false);
        // Doubling 2x2 to 4x4 repeats each source pixel over a 2x2 block.
        assertArrayEquals(new int[] {a, a, b, b, a, a, b, b, c, c, d, d, c, c, d, d}, pixels(ImageUtils.resample(source, 4, 4, false)));
    }

    @Test
    public void recolorSetsTheAlphaOfPixelsWithRedOnly() {
        Image source = Image.createRGBImage(new int[] {0xFF110000, 0xFF00FF00, 0x80FF00FF}, 3, 1, true);
        // 0xFF110000 and 0x80FF00FF both have a nonzero red byte and take alpha ED. The green-only
        // pixel keeps FF.
        assertArrayEquals(new int[] {0xED110000, 0xFF00FF00, 0xEDFF00FF}, pixels(ImageUtils.recolor(source, 0xED000000)));
    }
}
