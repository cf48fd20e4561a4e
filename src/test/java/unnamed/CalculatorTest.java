/*
 * Evaluates expressions with Calculator. setInput stores the text, and evaluate returns a Double.
 * It returns null for unbalanced brackets, an unset variable or an argument outside a function's
 * domain. The boolean flag selects radians for trigonometry and degrees otherwise. JUnit builds a
 * new test instance for each test, so variables set in one test never reach another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CalculatorTest {

    private final Calculator calculator = new Calculator();

    private Double evaluate(String input, boolean radians) {
        calculator.setInput(input);
        return calculator.evaluate(radians);
    }

    private void assertValue(double expected, String input, boolean radians, double delta) {
        Double value = evaluate(input, radians);
        // Null becomes NaN, which matches none of the finite expected values, so the failure
        // message names the input.
        assertEquals(input, expected, value == null ? Double.NaN : value.doubleValue(), delta);
    }

    @Test
    public void evaluatesAnExpressionWithVariables() {
        calculator.setVariable("pi", 3.141592653589);
        calculator.setVariable("e", 2.718281828459);
        assertValue(8.701467135637, "2*pi+e-0.3", true, 1e-12);
        assertNull(evaluate("x+1", true));
    }

    @Test
    public void precedenceGroupingAndBrackets() {
        assertValue(14, "2+3*4", true, 0);
        // Both 8-3-2 and 12/3/2 group from the left: (8-3)-2 = 3 and (12/3)/2 = 2.
        assertValue(3, "8-3-2", true, 0);
        assertValue(2, "12/3/2", true, 0);
        assertValue(20, "((2+3))*4", true, 0);
        assertValue(-4, "-7+3", true, 0);
        // ^ binds tighter than *, so 2*3^2 is 2*9 = 18. A minus directly after an operator negates
        // the next operand.
        assertValue(18, "2*3^2", true, 0);
        assertValue(-15, "5*-3", true, 0);
        assertNull(evaluate("(1+2", true));
        assertNull(evaluate("1+2)", true));
    }

    @Test
    public void trigonometryInBothAngleModes() {
        calculator.setVariable("pi", 3.141592653589);
        assertValue(1, "sin(pi/2)", true, 1e-12);
        assertValue(1, "sin90", false, 1e-12);
        assertValue(-1, "cos(pi)", true, 1e-12);
        assertValue(0.5, "cos60", false, 1e-12);
        assertValue(1, "tan45", false, 1e-12);
        // Inverse functions return their result in the selected unit: arcc0.5 gives 60 in degree
        // mode. The looser deltas allow for their lower accuracy.
        assertValue(Math.PI / 6, "arcs0.5", true, 1e-8);
        assertValue(60, "arcc0.5", false, 1e-6);
        assertValue(Math.PI / 4, "arct1", true, 1e-8);
        // A negative argument is written as 0-1 inside brackets.
        assertValue(-45, "arct(0-1)", false, 1e-5);
        // An arcsine argument outside -1 to 1 gives null in either mode.
        assertNull(evaluate("arcs2", true));
        assertNull(evaluate("arcs(0-1.5)", false));
    }

    @Test
    public void rootsAndLogarithmsRejectTheirDomainsOutside() {
        assertValue(4, "sqrt16", true, 0);
        assertNull(evaluate("sqrt(0-4)", true));
        assertValue(0, "log1", true, 0);
        assertValue(Math.E, "exp1", true, 1e-12);
        // The delta is relative: 1e-8 of exp(50), which is about 5.2e21.
        assertValue(Math.exp(50), "exp50", true, Math.exp(50) * 1e-8);
        assertNull(evaluate("log0", true));
        assertNull(evaluate("log(0-2)", true));
        assertValue(2, "lg100", true, 1e-9);
        assertValue(2, "cbrt8", true, 1e-8);
    }

    @Test
    public void factorialOfWholeNumbersBelowThirtyOne() {
        assertValue(1, "0!", true, 0);
        assertValue(3628800, "10!", true, 0);
        assertValue(87178291200.0, "14!", true, 0);
        // 30! is about 2.65e32, so a delta of 1e18 allows a relative error of about 4e-15.
        assertValue(2.6525285981219107E32, "30!", true, 1e18);
        assertNull(evaluate("31!", true));
        // Factorial accepts only whole numbers up to 30.
        assertNull(evaluate("2.5!", true));
    }

    @Test
    public void andAndOrCombineTheBits() {
        // 6 is binary 110 and 3 is 011: their AND is 010, or 2, and their OR is 111, or 7.
        assertValue(2, "6&3", true, 0);
        assertValue(7, "6|3", true, 0);
    }

    @Test
    public void wholeAndFractionalPowers() {
        assertValue(1024, "2^10", true, 0);
        assertValue(0.25, "4^(0-1)", true, 0);
        assertValue(Math.sqrt(2), "2^0.5", true, 1e-8);
    }
}
