package base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BitmapFontTest {

    @Test
    public void measuresFullSizeAndScaledGlyphWidths() {
        BitmapFont font = new BitmapFont(240, 320, 0);
        // '1' is 9 pixels wide and '+' 11; scaled glyphs are three quarters of that, rounded down.
        assertEquals(29, font.measureText("1+1"));
        assertEquals(0, font.measureText(""));
        font.load("/images/Font_small.png", 0, true);
        // The small font scales 9 * 3/4 down to 6 and 11 * 3/4 down to 8, so 6 + 8 + 6 = 20.
        assertEquals(20, font.measureText("1+1"));
    }
}
