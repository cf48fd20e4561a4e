/*
 * Checks how NumberFormatter.formatNumber turns the result string of a double into display text.
 * It cuts long fractions, writes exponents as a product with a power of ten, and snaps values that
 * lie very close to a whole number.
 */
package base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatterTest {

    @Test
    public void shortensAResultForDisplay() {
        assertEquals("24.0", NumberFormatter.formatNumber("24.0", 8));
        // Ten decimals are cut to seven, not rounded: the dropped digits 891 would round up.
        assertEquals("0.1234567", NumberFormatter.formatNumber("0.1234567891", 8));
        assertEquals("Infinity", NumberFormatter.formatNumber("Infinity", 8));
    }

    @Test
    public void exponentFormShowsAMantissaTimesAPowerOfTen() {
        assertEquals("2.6525289 * (10^(32))", NumberFormatter.formatNumber("2.6525289E32", 8));
        assertEquals("1.5 * (10^(-7))", NumberFormatter.formatNumber("1.5E-7", 8));
        // An exponent of -8 gives 0.0, while -7 above still shows in exponent form.
        assertEquals("0.0", NumberFormatter.formatNumber("1.5E-8", 8));
        // 9.99999999999 snaps to 10.0 as a mantissa and is not renormalised to 1.0 * 10^11.
        assertEquals("10.0 * (10^(10))", NumberFormatter.formatNumber("9.99999999999E10", 8));
    }

    @Test
    public void valuesWithinAHundredThousandthOfAWholeNumberRoundToIt() {
        assertEquals("2.0", NumberFormatter.formatNumber("1.9999999999733817", 8));
        assertEquals("-3.0", NumberFormatter.formatNumber("-2.9999999981838312", 8));
        assertEquals("3.0", NumberFormatter.formatNumber("3.0000000012", 8));
        assertEquals("-1.0", NumberFormatter.formatNumber("-0.99999999", 8));
        // The snap to a whole number also applies to the mantissa of exponent form.
        assertEquals("3.0 * (10^(-5))", NumberFormatter.formatNumber("2.99999999E-5", 8));
    }
}
