/*
 * Checks that parsing beyond eighteen significant digits cuts the digits without moving the point,
 * and that pow leaves its base unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BigFloatTest {

    @Test
    public void parseKeepsTheScaleWhenItDropsDigitsPastEighteen() {
        // Of the 22 digits, the first 18 are kept. The next digit, 9, is dropped rather than
        // rounded.
        assertEquals("1.23456789012345678", BigFloat.parse("1.234567890123456789012", 10).toString());
    }

    @Test
    public void powLeavesItsBaseUnchanged() {
        BigFloat base = BigFloat.parse("1.4142135623730951", 10);
        BigFloat.pow(base, BigFloat.parse("3.0", 10));
        assertEquals("1.4142135623730951", base.toString());
    }
}
