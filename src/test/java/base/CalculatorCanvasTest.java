/*
 * Drives the calculator screen through the emulator. Each test starts at the main menu, fires its
 * first item to open the calculator, types digits with keypad keys and presses grid buttons by
 * moving the selection with game actions. What the screen shows is read back from its private
 * fields visibleExpression and resultText. Those fields are polled because keys are handled on the
 * emulator's event thread. The emulator runs once per JVM, so setup must first leave any
 * calculator an earlier test left open.
 */
package base;

import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class CalculatorCanvasTest {

    /** Row and column of the buttons that the tests press. */
    private static final int[] PLUS = {1, 5}, MINUS = {1, 4}, TIMES = {1, 3}, EQUALS = {2, 5}, SIN = {2, 0}, SQRT = {2, 4},
            BKSP = {0, 2}, CLEAR = {0, 5}, RAD = {0, 0}, DEG = {0, 1}, POINT = {4, 4}, MENU = {4, 5};

    /**
     * Reassigned before every test, because each run of the setup reaches a calculator screen
     * through the menu.
     */
    private CalculatorCanvas calculator;

    @Before
    public void openCalculator() {
        Emulator.start();
        // An earlier test in the same JVM may have left the calculator current; its menu button
        // goes back so the steps below start from the menu.
        if (Emulator.current() instanceof CalculatorCanvas) {
            press(MENU);
        }
        Emulator.awaitCurrent(MainMenuCanvas.class);
        Emulator.actions(FIRE);
        Emulator.awaitCurrent(CalculatorCanvas.class);
        calculator = (CalculatorCanvas) Emulator.current();
    }

    /** Selects the button at this row and column of the grid, starting from its top-left corner. */
    private static void move(int row, int column) {
        // The columns run 0 to 5 and the rows 0 to 4, so five LEFTs and four UPs cover the longest
        // way back to the top-left button. For example, EQUALS at {2, 5} then takes two DOWNs and
        // five RIGHTs.
        Emulator.actions(LEFT, LEFT, LEFT, LEFT, LEFT, UP, UP, UP, UP);
        for (int i = 0; i < row; i++) {
            Emulator.actions(DOWN);
        }
        for (int i = 0; i < column; i++) {
            Emulator.actions(RIGHT);
        }
    }

    private static void press(int[] button) {
        move(button[0], button[1]);
        Emulator.actions(FIRE);
    }

    private void assertShows(String expression, String result) {
        // The two fields are awaited in turn, and each must reach its value within the poll time.
        Emulator.awaitField(calculator, "visibleExpression", expression);
        Emulator.awaitField(calculator, "resultText", result);
    }

    @Test
    public void keypadDigitsAndSelectedButtonsEvaluate() {
        Emulator.keys(KEY_NUM2, KEY_NUM1);
        press(PLUS);
        Emulator.keys(KEY_NUM3);
        press(EQUALS);
        // A result is shown with an "= " prefix and always with a decimal part, as in 24.0.
        assertShows("21+3", "= 24.0");
        calculator.paint(Emulator.graphics());

        // A digit after a result starts a new expression; the * key evaluates like "=".
        Emulator.keys(KEY_NUM6);
        assertShows("6", "");
        press(MINUS);
        Emulator.keys(KEY_NUM2, KEY_STAR);
        assertShows("6-2", "= 4.0");
    }

    @Test
    public void oneDecimalPointPerNumberAndOnlyAfterADigit() {
        // The leading # has no digit before it and is ignored. After 1, # gives "1." and the
        // second # and POINT are ignored. After "+", POINT has no digit before it, so the second
        // number becomes "2.5".
        Emulator.keys(KEY_POUND, KEY_NUM1, KEY_POUND, KEY_POUND);
        press(POINT);
        Emulator.keys(KEY_NUM5);
        press(PLUS);
        press(POINT);
        Emulator.keys(KEY_NUM2);
        press(POINT);
        Emulator.keys(KEY_NUM5, KEY_STAR);
        assertShows("1.5+2.5", "= 4.0");
        // After a result the next number may take its own point.
        Emulator.keys(KEY_NUM7, KEY_POUND, KEY_NUM5);
        assertShows("7.5", "");
    }

    @Test
    public void aButtonAfterAResultContinuesFromIt() {
        Emulator.keys(KEY_NUM1, KEY_NUM6, KEY_STAR);
        press(PLUS);
        // An operator after a result carries the result on, in brackets.
        assertShows("(16.0)+", "");
        Emulator.keys(KEY_NUM9, KEY_STAR);
        assertShows("(16.0)+9", "= 25.0");
        // A function wraps the whole result; sqrt shows as one character.
        press(SQRT);
        assertShows("\u007f(25.0)", "");
        press(EQUALS);
        assertShows("\u007f(25.0)", "= 5.0");
    }

    @Test
    public void backspaceRemovesARootWholeAndClearEmptiesTheEntry() {
        Emulator.keys(KEY_NUM9);
        press(PLUS);
        press(SQRT);
        // The root character sits alone after "9+", and one BKSP removes all of it, leaving "9+".
        assertShows("9+\u007f", "");
        press(BKSP);
        Emulator.keys(KEY_NUM4, KEY_STAR);
        assertShows("9+4", "= 13.0");
        press(CLEAR);
        assertShows("", "");
    }

    @Test
    public void radAndDegSetTheAngleModeOfTheNextEvaluation() {
        press(DEG);
        press(SIN);
        Emulator.keys(KEY_NUM9, KEY_NUM0, KEY_STAR);
        assertShows("sin90", "= 1.0");
        press(CLEAR);
        press(RAD);
        press(SIN);
        Emulator.keys(KEY_NUM9, KEY_NUM0, KEY_STAR);
        // Ninety radians gives a sine of about 0.894, shown here to seven decimals.
        assertShows("sin90", "= 0.8939966");
    }

    @Test
    public void aFailedExpressionShowsAnErrorUntilTheNextButton() {
        Emulator.keys(KEY_NUM3);
        press(PLUS);
        press(EQUALS);
        // The error message is split across the two fields.
        assertShows("The expression", "contains an error!");
        press(TIMES);
        assertShows("", "");
    }

    @Test
    public void movesAroundTheDoubleHeightEqualsButton() {
        Emulator.keys(KEY_NUM2);
        press(PLUS);
        Emulator.keys(KEY_NUM3);
        // EQUALS spans rows 2 and 3 of column 5, so RIGHT from {3, 4} reaches it, and so does UP
        // from the menu button at {4, 5}.
        move(3, 4);
        Emulator.actions(RIGHT, FIRE);
        assertShows("2+3", "= 5.0");

        Emulator.keys(KEY_NUM7);
        move(4, 5);
        Emulator.actions(UP, FIRE);
        assertShows("7", "= 7.0");

        // DOWN from "=" lands on the "menu" button.
        move(2, 5);
        Emulator.actions(DOWN, FIRE);
        Emulator.awaitCurrent(MainMenuCanvas.class);
    }

    @Test
    public void aLongExpressionScrollsToKeepItsTailVisible() {
        String typed = "12345678901234567890";
        for (int i = 0; i < typed.length(); i++) {
            // MIDP key codes for the digit keys equal the character codes '0' to '9', so each char
            // serves as a key code.
            Emulator.keys(typed.charAt(i));
        }
        // The full text is awaited first, so the visible text read next belongs to all twenty
        // digits.
        Emulator.awaitField(calculator, "fullExpression", typed);
        String visible = (String) Emulator.field(calculator, "visibleExpression");
        // At least the 15 digits, 9 pixels each, that fit the 137-pixel text area of the
        // emulator's 176-pixel-wide screen.
        assertTrue(visible, typed.endsWith(visible) && visible.length() >= 15 && visible.length() < typed.length());
    }
}
