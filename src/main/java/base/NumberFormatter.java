/*
 * Rewrites the string form of a double for display. Scientific notation with an exponent of -8 or
 * less becomes "0.0". Other exponents become a mantissa, found by dividing by a BigFloat power of
 * ten, followed by " * (10^(exp))". A fraction of eight or more digits is then rounded to a whole
 * number when its first seven digits lie within 0.00001 of 0 or 1. Otherwise it is cut to eight
 * decimals in the scientific form or seven in the plain form.
 */
package base;

import unnamed.BigFloat;

public final class NumberFormatter {

    public static String formatNumber(String resultStr, int n) {

        if (resultStr.indexOf("E") != -1) {
            // The exponent is the text after "E": for "1.5E-9" it is -9, which gives "0.0".
            Integer exposant = new Integer(Integer.parseInt(resultStr.substring(resultStr.indexOf("E") + 1, resultStr.length())));
            if (exposant.intValue() <= -8) {
                resultStr = "0.0";
            } else {
                Double r = new Double(Double.parseDouble(resultStr));
                BigFloat bigExposant = BigFloat.parse(exposant.toString(), 10);
                BigFloat powerOfTen = BigFloat.parse("10", 10);

                powerOfTen = BigFloat.pow(powerOfTen, bigExposant);
                BigFloat mantissa = BigFloat.parse(r.toString(), 10);
                mantissa = mantissa.divide(powerOfTen);

                r = new Double(Double.parseDouble(mantissa.toString()));


                resultStr = r.toString().concat(" * (10^(" + exposant + "))");
            }
        }
        if (resultStr.indexOf(" *") != -1) {
            // Y holds the first seven fraction digits as a value below 1, so Y - floor(Y) is Y
            // itself.
            if (resultStr.substring(resultStr.indexOf(".") + 1, resultStr.indexOf(" *")).length() >= 8) {

                int X = Integer.parseInt(resultStr.substring(0, resultStr.indexOf(".")));
                double Y = Double.parseDouble("0" + resultStr.substring(resultStr.indexOf("."), resultStr.indexOf(".") + 8));
                double EPSILON = 0.00001;
                if (Y - Math.floor(Y) <= EPSILON) {
                    resultStr = resultStr.substring(0, resultStr.indexOf(".")).concat(".0").concat(resultStr.substring(resultStr.indexOf(" *"), resultStr.length()));
                } else if (1 - Y <= EPSILON) {
                    if (!resultStr.startsWith("-")) {
                        resultStr = Integer.toString(X + 1).concat(".0").concat(resultStr.substring(resultStr.indexOf(" *"), resultStr.length()));
                    } else {
                        resultStr = Integer.toString(X - 1).concat(".0").concat(resultStr.substring(resultStr.indexOf(" *"), resultStr.length()));
                    }
                } else {
                    // Keeps the dot and eight digits after it, then the exponent part.
                    resultStr = resultStr.substring(0, resultStr.indexOf(".") + 8 + 1).concat(resultStr.substring(resultStr.indexOf(" *"), resultStr.length()));
                }

            }
        } else if (resultStr.indexOf(".") != -1 && resultStr.substring(resultStr.indexOf(".") + 1, resultStr.length()).length() >= 8) {

            int X = Integer.parseInt(resultStr.substring(0, resultStr.indexOf(".")));
            double Y = Double.parseDouble("0" + resultStr.substring(resultStr.indexOf("."), resultStr.indexOf(".") + 8));
            System.out.println(X);
            double EPSILON = 0.00001;
            if (Y - Math.floor(Y) <= EPSILON) {
                resultStr = resultStr.substring(0, resultStr.indexOf(".")).concat(".0");
            } else if (1 - Y <= EPSILON) {
                if (resultStr.indexOf("-") == -1) {
                    resultStr = Integer.toString(X + 1).concat(".0");
                }
                if (resultStr.indexOf("-") != -1) {
                    resultStr = Integer.toString(X - 1).concat(".0");
                }
            } else {
                // Keeps seven fraction digits: "0.30000000000000004" gives "0.3000000".
                resultStr = resultStr.substring(0, resultStr.indexOf(".") + 8);
            }
        }

        return resultStr;
    }
}
