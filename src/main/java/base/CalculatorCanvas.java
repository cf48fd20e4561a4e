/*
 * Runs the on-screen scientific keypad. Full-screen button images share one coordinate system, and
 * paint draws the plain background, then the highlight image clipped to the selected button, then
 * the checked image clipped to the active rad or deg button. Keypad digits and # enter numbers
 * directly, direction keys move the selection over a five-row grid, and FIRE acts on the label
 * that selectedLabel returns. The expression is kept twice: expressionText is what the Calculator
 * evaluates, and fullExpression is what is shown, with each root as one character. appendToken
 * scrolls visibleExpression to the tail that fits, and the * key and the = button evaluate with pi
 * and e set, then format the result through NumberFormatter.
 */
package base;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Calculator;

public final class CalculatorCanvas extends Canvas {

    /**
     * All four images are resampled to the full screen, so clipping any of them to a button
     * rectangle from columnX and rowY shows just that button in the chosen state.
     */
    private Image backgroundImage;
    private Image selectedImage;
    private Image checkedImage;
    private Image checkedSelectedImage;

    /**
     * Static, so the angle mode is shared by every instance. The constructor and reset set it back
     * to radians, and it is passed to each evaluation.
     */
    private static boolean radiansMode;

    /**
     * The tail of fullExpression starting at scrollOffset, or the first half of the error message.
     */
    private String visibleExpression;
    /**
     * Second display line: "= " plus the formatted result, or the second half of the error
     * message.
     */
    private String resultText;
    /**
     * The text given to the evaluator; roots appear here as the four-letter names sqrt and cbrt.
     */
    private String expressionText;
    /**
     * Display form of the expression, where each root is the single character 127 or 129 instead
     * of its four-letter name.
     */
    private String fullExpression;

    private Calculator evaluator;
    private QuickScientificCalculator calculator;
    /**
     * True after an evaluation. The next digit then starts over, while the next operator or
     * function continues from the result.
     */
    private boolean showingResult;
    private int width;
    private int height;
    /**
     * The text line may use maxTextWidth minus textMarginX pixels; on a 240-pixel-wide screen that
     * is 214 - 27 = 187.
     */
    private int maxTextWidth;
    private int textMarginX;
    private int textX;
    private int line1Y;
    private int line2Y;
    /**
     * Index of the first character of fullExpression that is shown.
     */
    private int scrollOffset;

    /**
     * Entry flags for the number being typed. A decimal point is accepted only after a digit, and
     * only once until an operator, an evaluation or C resets them.
     */
    private boolean decimalAdded;
    private boolean digitEntered;

    /**
     * Selected button, row 0 to 4 and column 0 to 5. It is used with rowY and columnX for the
     * highlight and with selectedLabel for its meaning.
     */
    private int selectedRow;
    private int selectedColumn;
    private int[] rowY;
    private int[] columnX;
    private int buttonWidth;
    // highlight heights: a single button, and the double-height "=" button
    private int[] highlightHeights;
    /**
     * Index into highlightHeights. It is 1 only while "=" (row 2, column 5) is selected, so that
     * highlight covers two rows.
     */
    private int equalsHighlight;

    public CalculatorCanvas(QuickScientificCalculator calculator) {

        this.calculator = calculator;

        // Full-screen mode is set before getWidth and getHeight are read, so the layout uses the
        // whole display.
        setFullScreenMode(true);

        width = getWidth();
        height = getHeight();

        try {
            // On an IOException the stack trace is printed and construction continues.
            backgroundImage = Image.createImage("/images/Calculator.png");
            selectedImage = Image.createImage("/images/CalculatorSelected.png");
            checkedImage = Image.createImage("/images/CalculatorChecked.png");
            checkedSelectedImage = Image.createImage("/images/CalculatorCheckedSelected.png");

            backgroundImage = ImageUtils.resample(backgroundImage, width, height, false);
            selectedImage = ImageUtils.resample(selectedImage, width, height, false);
            checkedImage = ImageUtils.resample(checkedImage, width, height, false);
            checkedSelectedImage = ImageUtils.resample(checkedSelectedImage, width, height, false);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Positions are given on a 240x320 layout and scaled to the screen. The int division
        // truncates: width 176 gives 176*27/240 = 19.
        textMarginX = width * 27 / 240;
        textX = width * 25 / 240;
        line1Y = height * 30 / 320;
        line2Y = height * 48 / 320;
        maxTextWidth = width * 214 / 240;

        visibleExpression = "";
        fullExpression = "";
        resultText = "";
        expressionText = "";

        evaluator = new Calculator();
        showingResult = false;
        radiansMode = true;
        scrollOffset = 0;

        digitEntered = false;
        decimalAdded = false;

        // selected button
        selectedRow = 0;
        // The selection starts on the C button at row 0, column 5.
        selectedColumn = 5;
        rowY = new int[5];
        // Top edge of each button row, scaled from the 240x320 layout like the text positions.
        rowY[0] = height * 98 / 320;
        rowY[1] = height * 136 / 320;
        rowY[2] = height * 176 / 320;
        rowY[3] = height * 214 / 320;
        rowY[4] = height * 252 / 320;

        columnX = new int[6];
        columnX[0] = width * 4 / 240;
        columnX[1] = width * 40 / 240;
        columnX[2] = width * 80 / 240;
        columnX[3] = width * 118 / 240;
        columnX[4] = width * 158 / 240;
        columnX[5] = width * 196 / 240;
        buttonWidth = width * 40 / 240;

        highlightHeights = new int[2];
        highlightHeights[0] = height * 40 / 320;
        // The tall highlight reaches from the top of row 2 to the bottom of row 3. At 320 pixels,
        // 176 + 78 = 254 = 214 + 40, so it covers the "=" button over both rows.
        highlightHeights[1] = height * 78 / 320;

        equalsHighlight = 0;  // single-height highlight
    }

    /**
     * Puts the text, scroll position, entry flags and angle mode back to their constructor values.
     * The selected button and its highlight are left as they are.
     */
    public final void reset() {
        // Reset the text
        visibleExpression = "";
        fullExpression = "";
        resultText = "";
        expressionText = "";

        showingResult = false;
        radiansMode = true;
        scrollOffset = 0;


        digitEntered = false;
        decimalAdded = false;

    }

    public final void paint(Graphics g) {

        // Draw the calculator canvas background
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        // Selection button highlight        
        g.setClip(columnX[selectedColumn], rowY[selectedRow], buttonWidth, highlightHeights[equalsHighlight]);
        // The whole highlight image is drawn at the origin, but the clip set just above limits it
        // to the selected button's rectangle.
        g.drawImage(selectedImage, 0, 0, Graphics.TOP | Graphics.LEFT);


        // draw the radians/degrees button
        if (radiansMode) {
            // The active angle button is drawn checked. If it is also the selected button, the
            // checked-and-selected image replaces the plain highlight drawn above.
            g.setClip(columnX[0], rowY[0], buttonWidth, highlightHeights[0]);
            if (selectedLabel().equals("rad")) {
                g.drawImage(checkedSelectedImage, 0, 0, Graphics.TOP | Graphics.LEFT);

            } else {
                g.drawImage(checkedImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            g.setClip(columnX[1], rowY[0], buttonWidth, highlightHeights[0]);
            if (selectedLabel().equals("deg")) {
                g.drawImage(checkedSelectedImage, 0, 0, Graphics.TOP | Graphics.LEFT);

            } else {
                g.drawImage(checkedImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
        }

        // Display the calculation
        calculator.font.drawText(g, visibleExpression, textX, line1Y);
        calculator.font.drawText(g, resultText, textX, line2Y);

    }

    /**
     * Empties all text and leaves result mode, but keeps digitEntered and decimalAdded; the C
     * button resets those itself.
     */
    private void clearAll() {
        showingResult = false;

        visibleExpression = "";
        resultText = "";
        fullExpression = "";
        expressionText = "";

        scrollOffset = 0;
    }

    /**
     * Appends a token to fullExpression, writing sqrt and cbrt as the single characters 127 and
     * 129. It then sets scrollOffset so that visibleExpression is the longest tail of
     * fullExpression that fits in the text width. An empty token appends nothing and only re-fits
     * the view, which backspace relies on after shortening the strings.
     */
    private void appendToken(String token) {
        // Width is measured before appending. If the text already overflows, the offset moves
        // ahead by the characters the token adds (one for a root), or back by one for the empty
        // token from backspace.
        if (calculator.font.measureText(fullExpression) > maxTextWidth - textMarginX) {
            if (token.length() > 0) {
                if (token.equals("sqrt") || token.equals("cbrt")) {
                    scrollOffset++;
                } else {
                    scrollOffset += token.length();
                }
            } else {
                scrollOffset--;
            }

            if (token.equals("sqrt")) {
                fullExpression = fullExpression + (char) 127;
            } else if (token.equals("cbrt")) {
                fullExpression = fullExpression + (char) 129;
            } else {
                fullExpression = fullExpression + token;
            }

            visibleExpression = fullExpression.substring(scrollOffset);
        } else {
            // Text that fits is shown whole from its first character.
            scrollOffset = 0;

            if (token.equals("sqrt")) {
                fullExpression = fullExpression + (char) 127;
            } else if (token.equals("cbrt")) {
                fullExpression = fullExpression + (char) 129;
            } else {
                fullExpression = fullExpression + token;
            }

            visibleExpression = fullExpression;
        }

        // Drops leading characters one at a time until the tail fits. With 187 pixels available
        // and a 195-pixel tail, it loops until the width is 187 or less.
        int excess = calculator.font.measureText(visibleExpression) - (maxTextWidth - textMarginX);
        while (excess > 0) {
            scrollOffset++;
            visibleExpression = fullExpression.substring(scrollOffset);
            excess = calculator.font.measureText(visibleExpression) - (maxTextWidth - textMarginX);
        }

        // While the text is longer than the line, the offset steps back as long as room remains,
        // so a shortened or over-advanced view again fills the line to its right edge.
        if (calculator.font.measureText(fullExpression) > maxTextWidth - textMarginX) {
            int spaceAfter = (maxTextWidth - textMarginX) - calculator.font.measureText(visibleExpression);
            while (spaceAfter > 0) {
                scrollOffset--;
                visibleExpression = fullExpression.substring(scrollOffset);
                spaceAfter = (maxTextWidth - textMarginX) - calculator.font.measureText(visibleExpression);
            }
            // A step back into a gap narrower than the character overflows, so it is undone.
            if (spaceAfter < 0) {
                scrollOffset++;
                visibleExpression = fullExpression.substring(scrollOffset);
            }
        }
    }

    /**
     * Handles keypad digits and the navigation and selection of the on-screen buttons.
     **/
    protected final void keyPressed(int keyCode) {

        // Digit keys, # and * set this and return after a repaint, so they never reach the
        // navigation switch below, even on devices that map those keys to game actions.
        boolean handled = false;
        int gameAction = getGameAction(keyCode);

        switch (keyCode) {
            case KEY_NUM0:
                // After a result, a digit starts a new expression instead of extending the result.
                if (showingResult) {
                    clearAll();
                }
                // Adding the int to the string gives the digit's text, here "0".
                expressionText += 0;
                appendToken("0");
                handled = true;
                digitEntered = true;

                break;
            case KEY_NUM1:
                if (showingResult) {
                    clearAll();
                }
                expressionText += 1;
                appendToken("1");
                handled = true;
                digitEntered = true;

                break;
            case KEY_NUM2:
                if (showingResult) {
                    clearAll();
                }
                expressionText += 2;
                appendToken("2");
                handled = true;
                digitEntered = true;

                break;
            case KEY_NUM3:
                if (showingResult) {
                    clearAll();
                }
                expressionText += 3;
                appendToken("3");
                handled = true;
                digitEntered = true;

                break;
            case KEY_NUM4:
                if (showingResult) {
                    clearAll();
                }
                expressionText += 4;
                appendToken("4");
                handled = true;
                digitEntered = true;

                break;
            case KEY_NUM5:
                if (showingResult) {
                    clearAll();
                }
                expressionText += 5;
                appendToken("5");
                handled = true;
                digitEntered = true;

                break;
            case KEY_NUM6:
                if (showingResult) {
                    clearAll();
                }
                expressionText += 6;
                appendToken("6");
                handled = true;
                digitEntered = true;

                break;
            case KEY_NUM7:
                if (showingResult) {
                    clearAll();
                }
                expressionText += 7;
                appendToken("7");
                handled = true;
                digitEntered = true;

                break;
            case KEY_NUM8:
                if (showingResult) {
                    clearAll();
                }
                expressionText += 8;
                appendToken("8");
                handled = true;
                digitEntered = true;

                break;
            case KEY_NUM9:
                if (showingResult) {
                    clearAll();
                }
                expressionText += 9;
                appendToken("9");
                handled = true;
                digitEntered = true;

                break;
            // The # key types the decimal point under the same rule as the "." button. After a
            // result it only clears, since evaluation left digitEntered false.
            case KEY_POUND:
                if (showingResult) {
                    clearAll();
                }
                if (digitEntered && !decimalAdded) {
                    expressionText += ".";
                    appendToken(".");
                    decimalAdded = true;
                }
                handled = true;

                break;
            // The * key evaluates the expression just like the "=" button.
            case KEY_STAR:

                if (expressionText.length() > 0) {
                    evaluator.setInput(expressionText);
                    // pi and e are set before every evaluation so that those button labels resolve
                    // in the expression.
                    evaluator.setVariable("pi", 3.141592653589);
                    evaluator.setVariable("e", 2.718281828459);

                    String resultStr = "" + evaluator.evaluate(radiansMode);

                    resultStr = NumberFormatter.formatNumber(resultStr, 8);

                    resultText = "= " + resultStr;

                    // A result that prints as "null" has no E, " *" or ".", so formatNumber
                    // returns it unchanged. It is caught here and replaced by a two-line error
                    // message, with the expression emptied.
                    if (resultText.equals("= null")) {
                        expressionText = "";
                        fullExpression = "";
                        visibleExpression = "The expression";
                        resultText = "contains an error!";
                    } else {
                        // The formatted result, without its "= " prefix, becomes the new
                        // expression so that further input continues from it.
                        expressionText = resultText.substring(2);
                    }

                    showingResult = true;
                    digitEntered = false;
                    decimalAdded = false;
                }
                // With an empty expression, * does nothing but repaint.
                handled = true;
        }

        if (handled == true) {
            repaint();

            return;
        }


        switch (gameAction) {
            case DOWN:
                // The "=" button spans rows 2 and 3 of column 5. Down from it goes to menu on row
                // 4, and up from menu returns to "=", skipping row 3 column 5, which has no label.
                if (selectedRow == 2 && selectedColumn == 5) {
                    selectedRow = 4;
                } else {
                    if (selectedRow < 4) {
                        selectedRow++;
                    }
                }
                break;

            case UP:
                if (selectedRow == 4 && selectedColumn == 5) {
                    selectedRow = 2;
                } else {
                    if (selectedRow > 0) {
                        selectedRow--;
                    }
                }
                break;

            case RIGHT:
                // Row 3 has no column 5, so moving right from "^2" lands on "=" by switching to
                // row 2.
                if (selectedRow == 3 && selectedColumn == 4) {
                    selectedRow = 2;
                }

                if (selectedColumn < 5) {
                    selectedColumn++;
                }

                repaint();
                break;

            case LEFT:
                if (selectedColumn > 0) {
                    selectedColumn--;
                }

                break;

            case FIRE:
                String selected = selectedLabel();
                // The menu, deg and rad branches return without the repaint at the end; the
                // repaint on release of FIRE shows the change.
                if (selected.equals("menu")) {
                    calculator.gotoMenu();

                    return;
                }
                if (selected.equals("deg")) {
                    radiansMode = false;

                    return;
                }
                if (selected.equals("rad")) {
                    radiansMode = true;

                    return;
                }
                // Backspace: removing a '.' allows a decimal point again. A root removes one
                // display character but four expression characters, and appendToken("") then
                // re-fits the scroll view.
                if (selected.equals("bksp")) {
                    if (expressionText.length() > 0) {
                        if (fullExpression.charAt(fullExpression.length() - 1) == '.') {
                            decimalAdded = false;
                        }
                        // square and cube roots are one display character but four expression characters
                        if (fullExpression.charAt(fullExpression.length() - 1) == 127
                                || fullExpression.charAt(fullExpression.length() - 1) == 129) {
                            expressionText = expressionText.substring(0, expressionText.length() - 4);
                            fullExpression = fullExpression.substring(0, fullExpression.length() - 1);
                            appendToken("");
                            return;
                        } else {
                            expressionText = expressionText.substring(0, expressionText.length() - 1);
                            fullExpression = fullExpression.substring(0, fullExpression.length() - 1);
                            appendToken("");
                            return;
                        }
                    }
                } else if (selected.equals("=")) {
                    // Same evaluation as the * key.
                    if (expressionText.length() > 0) {
                        evaluator.setInput(expressionText);
                        evaluator.setVariable("pi", 3.141592653589);
                        evaluator.setVariable("e", 2.718281828459);

                        String resultStr = "" + evaluator.evaluate(radiansMode);
                        resultStr = NumberFormatter.formatNumber(resultStr, 8);
                        resultText = "= " + resultStr;

                        if (resultText.equals("= null")) {
                            expressionText = "";
                            fullExpression = "";
                            visibleExpression = "The expression";
                            resultText = "contains an error!";
                        } else {
                            expressionText = resultStr;
                        }

                        showingResult = true;
                        digitEntered = false;
                        decimalAdded = false;
                    }
                } else if (selected.equals("C")) {
                    // clearAll keeps the entry flags, so C resets them here.
                    clearAll();
                    digitEntered = false;
                    decimalAdded = false;
                } else {
                    if (showingResult) {
                        // Add parenthesis around what's on the line
                        // Continue an operation from a previous result
                        expressionText = "(" + expressionText + ")";
                        // After an error the expression is empty. clearAll also ends result mode,
                        // so the lines below just show an empty line and the pressed button is not
                        // added.
                        if (visibleExpression.equals("The expression")) {
                            clearAll();
                        }

                        if (showingResult) {
                            // Function buttons take the whole previous result as their argument. A
                            // result of 4 followed by sqrt gives expressionText "sqrt(4)" and a
                            // display of character 127 followed by "(4)".
                            if (selected.equals("sin") || selected.equals("cos") || selected.equals("tan") || selected.equals("arcs") || selected.equals("arcc") || selected.equals("arct") || selected.equals("exp") || selected.equals("sqrt") || selected.equals("cbrt") || selected.equals("log") || selected.equals("lg")) {
                                fullExpression = "";
                                visibleExpression = "";
                                scrollOffset = 0;
                                resultText = "";
                                if (selected.equals("sqrt")) {
                                    fullExpression = "" + (char) 127 + expressionText;
                                } else if (selected.equals("cbrt")) {
                                    fullExpression = "" + (char) 129 + expressionText;
                                } else {
                                    fullExpression = selected + expressionText;
                                }
                                visibleExpression = fullExpression;
                                expressionText = selected + expressionText;
                                showingResult = false;
                                resultText = "";
                                repaint();
                                return;
                            } else {
                                // Operators and other labels are added after the parenthesised
                                // result.
                                expressionText += selected;
                                appendToken(selected);
                            }
                        }


                        showingResult = false;
                        // The display is rebuilt from expressionText, showing the parenthesised
                        // result followed by the new label.
                        visibleExpression = expressionText;
                        fullExpression = expressionText;
                        resultText = "";

                        repaint();
                        return;
                    }
                    // A "." button follows the same rule as the # key.
                    if (selected.equals(".")) {
                        if (digitEntered && !decimalAdded) {
                            decimalAdded = true;

                            expressionText += selected;
                            appendToken(selected);
                        }
                    } else {
                        // Any other button ends the current number, so a following decimal point
                        // needs a new digit first.
                        digitEntered = false;
                        decimalAdded = false;

                        expressionText += selected;
                        appendToken(selected);
                    }
                }

                repaint();
        }

        // Recomputed after every key that reaches here, so the tall highlight is used exactly when
        // "=" is selected.
        if ((selectedRow == 2) && (selectedColumn == 5)) {
            equalsHighlight = 1;
        } else {
            equalsHighlight = 0;
        }
        repaint();
    }

    protected final void keyReleased(int keyCode) {

        // Get the game action for this key
        int gameAction = getGameAction(keyCode);
        // Several FIRE branches return before repainting, so releasing FIRE redraws the screen.
        if (gameAction == FIRE) {
            repaint();
        }
    }

    /**
     * Maps the selected row and column to a button label; row 3 column 5 and any unlisted position
     * give the empty string. Labels serve both as commands (rad, deg, bksp, C, =, menu) and as the
     * exact text appended to the expression.
     */
    private String selectedLabel() {
        String label = "";

        switch (selectedRow) {
            case 0:
                switch (selectedColumn) {
                    case 0:
                        label = "rad";
                        break;
                    case 1:
                        label = "deg";
                        break;
                    case 2:
                        label = "bksp";
                        break;
                    case 3:
                        label = "pi";
                        break;
                    case 4:
                        label = "e";
                        break;
                    case 5:
                        label = "C";
                        break;
                }
                break;
            case 1:
                switch (selectedColumn) {
                    case 0:
                        label = "(";
                        break;
                    case 1:
                        label = ")";
                        break;
                    case 2:
                        label = "/";
                        break;
                    case 3:
                        label = "*";
                        break;
                    case 4:
                        label = "-";
                        break;
                    case 5:
                        label = "+";
                        break;
                }
                break;
            case 2:
                switch (selectedColumn) {
                    case 0:
                        label = "sin";
                        break;
                    case 1:
                        label = "cos";
                        break;
                    case 2:
                        label = "tan";
                        break;
                    case 3:
                        label = "cbrt";
                        break;
                    case 4:
                        label = "sqrt";
                        break;
                    case 5:
                        label = "=";
                        break;
                }
                break;
            case 3:
                switch (selectedColumn) {
                    case 0:
                        label = "arcs";
                        break;
                    case 1:
                        label = "arcc";
                        break;
                    case 2:
                        label = "arct";
                        break;
                    case 3:
                        label = "^";
                        break;
                    case 4:
                        // "^2" is appended as two characters, so backspace removes it in two
                        // steps.
                        label = "^2";
                        break;
                }
                break;
            case 4:
                switch (selectedColumn) {
                    case 0:
                        label = "exp";
                        break;
                    case 1:
                        label = "log";
                        break;
                    case 2:
                        label = "lg";
                        break;
                    case 3:
                        label = "!";
                        break;
                    case 4:
                        label = ".";
                        break;
                    case 5:
                        label = "menu";
                        break;
                }
                break;
        }

        return label;
    }
}
