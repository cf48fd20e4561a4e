package unnamed;

/**
 * Decimal floating point value equal to mantissa * 10^exponent, both held in longs.
 */
public final class BigFloat
{
	private long mantissa, exponent;
	
	/**
	 * Mantissas are only scaled up by 10 while below this limit, leaving headroom so the multiply
	 * cannot overflow.
	 */
	private long scaleLimit = Long.MAX_VALUE / 10 / 10;
	/**
	 * Used as the NaN marker; isNaN compares against both fields.
	 */
	private static final BigFloat INFINITY = new BigFloat(Long.MAX_VALUE, Long.MAX_VALUE);
	private static BigFloat
		SQRT3 = new BigFloat(1732050807568877294L, -18),	// square root of 3
		PI = new BigFloat(3141592653589793238L, -18),			// pi
		
		ZERO = new BigFloat(),
		ONE = new BigFloat(1);
	
	private static BigFloat
		// natural logarithm of 10
		LN10,
		PI_HALF,
		PI_SIXTH,
		PI_TWELFTH,
		NEG_LN2;
	
	static {
		LN10 = new BigFloat(2302585092994045684L, -18);
		PI_HALF = PI.divideByLong(2);
		PI_SIXTH = PI_HALF.divideByLong(3);
		PI_TWELFTH = PI_SIXTH.divideByLong(2);
		NEG_LN2 = new BigFloat(-6931471805599453094L, -19);
	}
	
	public BigFloat() {
		this.exponent = 0;
		this.mantissa = 0;
	}
	
	public BigFloat(long mantissa) {
		this.mantissa = mantissa;
		this.exponent = 0;		
	}
	
	/**
	 * A zero mantissa always gets exponent 0, so every zero has the same representation.
	 */
	private BigFloat(long mantissa, long exponent) {
		this.mantissa = mantissa;
		if(this.mantissa == 0) {
			this.exponent = 0;
			return;
		}
		this.exponent = exponent;
	}
	
	private BigFloat(BigFloat n) {
		this.mantissa = n.mantissa;
		if(this.mantissa == 0) {
			this.exponent = 0;
			return;
		}
		this.exponent = n.exponent;
	}
	
	/**
	 * Whether this value is the INFINITY marker, which results use to signal an invalid operation.
	 */
	private boolean isNaN()
	{
		if(this.mantissa != INFINITY.mantissa || this.exponent != INFINITY.exponent) return false;
		return true;
	}
	
	public final String toString()
	{
		if(this.isNaN()) return "NaN";
		// Normalizes in place, so printing changes this object's fields but not its value.
		this.normalize();
		String numberString = Long.toString(this.mantissa);
		int nsl = numberString.length();
		boolean negative = false;
		
		if(this.mantissa < 0) {
			negative = true;
			numberString = numberString.substring(1, nsl);
			nsl--;
		}
		
		StringBuffer buf = new StringBuffer();
		
		// With a negative exponent the digits get a decimal point; for 1234 x 10^-2 this gives
		// "12.34", and for 5 x 10^-3 it gives "0.005".
		if(this.exponent < 0) {
			int i = (int) Math.abs(this.exponent);
			
			if(i < nsl) {
				buf.append(numberString.substring(0, nsl - i));
				buf.append(".");
				buf.append(numberString.substring(nsl - i));
			
			} else {
				buf.append(numberString);
				
				for(int c = 0; c < (i - nsl); c++)
					buf.insert(0, "0");
				
				buf.insert(0, "0.");
			}
			
		} else if(nsl + this.exponent > 6) {
			buf.append(numberString.charAt(0));
			
			if(numberString.length() > 1) {
				buf.append(".");
				buf.append(numberString.substring(1));
			}
			else {
				buf.append(".0");
			}
			
			buf.append("E" + (nsl - 1 + this.exponent));
			
		} else {
			buf.append(numberString);
			for(int c = 0; c < this.exponent; c++)
				buf.append("0");
		}
		
		String result = buf.toString();
		if(negative) result = "-" + result;
		return result;		
	}
	
	private BigFloat add(BigFloat n)
	{
		if(n.isApproximatelyEqual(BigFloat.ZERO)) return new BigFloat(this);
		// solve the problem of different scales
		// by reducing ( 12 x 10^-1) + (3 x 10^-2) to
		// (120 x 10^-2) + (3 x 10^-2)
		long exponent1 = this.exponent;
		long exponent2 = n.exponent;
		long mantissa1 = this.mantissa;
		long mantissa2 = n.mantissa;
		
		// Scales both operands to one exponent; the larger-exponent mantissa grows until the
		// limit, then the other loses digits.
		while(exponent1 != exponent2) {
			if(exponent1 > exponent2) {
				if(Math.abs(mantissa1) < this.scaleLimit) {
					mantissa1 *= 10;
					exponent1--;
				}
				
				else {
					mantissa2 /= 10;
					exponent2++;
				}
				
			} else if(exponent1 < exponent2) {
				if(Math.abs(mantissa2) < this.scaleLimit) {
					mantissa2 *= 10;
					exponent2--;
				}
				
				else {
					mantissa1 /= 10;
					exponent1++;
				}				
			}
		}
		
		// check for overflow
		if((mantissa1 > 0 && mantissa2 > (Long.MAX_VALUE - mantissa1))
			|| (mantissa1 < 0 && mantissa2 < (Long.MIN_VALUE - mantissa1))) {
			mantissa1 /= 10;
			exponent1++;
			mantissa2 /= 10;
		}
			
		if((mantissa1 > 0 && mantissa2 > (Long.MAX_VALUE - mantissa1))
			|| (mantissa1 < 0 && mantissa2 < (Long.MIN_VALUE - mantissa1)))			
			return new BigFloat(BigFloat.INFINITY);
		
		return new BigFloat(mantissa1 + mantissa2, exponent1);
	}
	
	private BigFloat subtract(BigFloat n)
	{
		if(n.isApproximatelyEqual(BigFloat.ZERO)) return new BigFloat(this.mantissa, this.exponent);
		n = new BigFloat(-n.mantissa, n.exponent);
		return this.add(n);
	}
	
	private BigFloat multiplyByLong(long n) {
		return this.multiply(new BigFloat(n, 0));
	}
	
	private BigFloat multiply(BigFloat n)
	{
		if(n.isApproximatelyEqual(BigFloat.ZERO) || this.isApproximatelyEqual(BigFloat.ZERO))
			return new BigFloat(BigFloat.ZERO);
			
		if(n.isApproximatelyEqual(BigFloat.ONE)) return new BigFloat(this);
		
		// Ignore signs during the precision loop, restore them after that.
		// The loop rescales the mantissas of copies, so neither operand loses digits.
		
		BigFloat m = new BigFloat(this);
		n = new BigFloat(n);
		
		boolean negative1 = m.mantissa < 0;
		if(negative1)
			m.mantissa = -m.mantissa;
		
		boolean negative2 = n.mantissa < 0;
		if(negative2)
			n.mantissa = -n.mantissa;
		
		while(true) {
			if(n.mantissa > m.mantissa) {
				// Drops digits from the larger mantissa until the product fits in a long.
				if((Long.MAX_VALUE / m.mantissa) < n.mantissa) {
					n.mantissa /= 10;
					n.exponent++;
				}
				
				else
					break;
				
			} else {
				if((Long.MAX_VALUE / n.mantissa) < m.mantissa) {
					m.mantissa /= 10;
					m.exponent++;
				}
				
				else
					break;
			}
		}
		
		if(negative1)
			m.mantissa = -m.mantissa;
		
		if(negative2)
			n.mantissa = -n.mantissa;
		
		long exponent1 = m.exponent + n.exponent;
		long mantissa1 = m.mantissa * n.mantissa;
		
		return new BigFloat(mantissa1, exponent1);
	}
	
	private BigFloat divideByLong(long n) {
		return this.divide(new BigFloat(n, 0));
	}
		
	public final BigFloat divide(BigFloat n)
	{
		if(n.isApproximatelyEqual(BigFloat.ONE)) return new BigFloat(this);
		
		long exponent1 = this.exponent;
		long exponent2 = n.exponent;
		long mantissa2 = n.mantissa;
		long mantissa1 = this.mantissa;
				
		// Division by zero returns the NaN marker.
		if(mantissa2 == 0) return new BigFloat(BigFloat.INFINITY);
		if(mantissa1 == 0) return new BigFloat(BigFloat.ZERO);
		
		long result = 0;
		long remainder;
		
		// Long division, one decimal digit of the result per step.
		
		while(true) {
			result += mantissa1 / mantissa2;
			remainder = mantissa1 % mantissa2;
			if(remainder == 0) break;
			
			// stop once the result has no room for another digit
			
			if(Math.abs(result) > Long.MAX_VALUE / 10) break;
			
			// shift in the next digit of the remainder if there is room for it,
			// otherwise drop a digit of the divisor instead.
			
			if(Math.abs(remainder) > Long.MAX_VALUE / 10) {
				// When the remainder cannot take *10, the divisor loses a digit instead, keeping
				// the step in range.
				mantissa1 = remainder;
				mantissa2 /= 10;
				exponent2++;
				result *= 10;
				
			} else {
				mantissa1 = remainder * 10;
				exponent1--;
				result *= 10;
			}
		}
		
		BigFloat bf = new BigFloat(result, exponent1 - exponent2);		
		bf.normalize();
		return bf;
	}
	
	/**
	 * Remove trailing zeroes.
	 */
	private void normalize()
	{
		if(this.mantissa == 0) return;		
		// For example, 1200 x 10^-3 becomes 12 x 10^-1.
		while((this.mantissa % 10) == 0) {
			this.mantissa /= 10;
			this.exponent++;
		}
	}
	
	private boolean isGreaterThan(BigFloat n)
	{		
		long exponent1 = this.exponent;
		long exponent2 = n.exponent;
		long mantissa1 = this.mantissa;
		long mantissa2 = n.mantissa;
		
		while(exponent1 != exponent2) {
			if(exponent1 > exponent2) {
				if(Math.abs(mantissa1) < scaleLimit) {
					mantissa1 *= 10;
					exponent1--;
				}
				
				else {
					mantissa2 /= 10;
					exponent2++;
				}
				
			} else if(exponent1 < exponent2) {
				if(Math.abs(mantissa2) < scaleLimit) {
					mantissa2 *= 10;
					exponent2--;
				}
				
				else {
					mantissa1 /= 10;
					exponent1++;
				}				
			}
		}
		
		if(mantissa1 > mantissa2) return true;
		return false;
	}
	
	private boolean isLessThan(BigFloat n)
	{
		// solve the problem of different scales
		// by reducing ( 12 x 10^-1) and (3 x 10^-2) to
		// (120 x 10^-2) and (3 x 10^-2)
		long exponent1 = this.exponent;
		long exponent2 = n.exponent;
		long mantissa1 = this.mantissa;
		long mantissa2 = n.mantissa;
		
		while(exponent1 != exponent2) {
			if(exponent1 > exponent2) {
				if(Math.abs(mantissa1) < scaleLimit) {
					mantissa1 *= 10;
					exponent1--;
				}
				
				else {
					mantissa2 /= 10;
					exponent2++;
				}
				
			} else if(exponent1 < exponent2) {
				if(Math.abs(mantissa2) < scaleLimit) {
					mantissa2 *= 10;
					exponent2--;
				}
				
				else {
					mantissa1 /= 10;
					exponent1++;
				}				
			}
		}
		
		if(mantissa1 < mantissa2) return true;
		return false;
	}
	
	private boolean isApproximatelyEqual(BigFloat n)
	{
		long exponent1 = this.exponent;
		long exponent2 = n.exponent;
		long mantissa1 = this.mantissa;
		long mantissa2 = n.mantissa;
		
		if(mantissa1 == 0 && mantissa2 == 0)
			return true;
			
		else if(mantissa1 == mantissa2 && exponent1 == exponent2)
			return true;
		
		long dx = exponent1 - exponent2;
		// Values whose exponents differ by more than 20 count as unequal without scaling.
		if(dx < -20 || dx > 20) return false;
		
		while(exponent1 != exponent2) {
			if(exponent1 > exponent2) {
				if(Math.abs(mantissa1) < scaleLimit) {
					mantissa1 *= 10;
					exponent1--;
				}
				
				else {
					mantissa2 /= 10;
					exponent2++;
				}
				
			} else if(exponent1 < exponent2) {
				if(Math.abs(mantissa2) < scaleLimit) {
					mantissa2 *= 10;
					exponent2--;
				}
				
				else {
					mantissa1 /= 10;
					exponent1++;
				}				
			}
		}
		
		// Equality is tested after scaling, so digits dropped while aligning are ignored; this is
		// where "approximately" comes from.
		if(mantissa1 == mantissa2) return true;
		return false;
	}
	
	private BigFloat negate() {
		return new BigFloat(-this.mantissa, this.exponent);
	}
	
	/**
	 * The precision argument is not read.
	 */
	public static BigFloat parse(String string, int precision)
	{
		// Read the value from its decimal text, such as "-0.04e6".
		// Remove the minus sign and remember whether it was present.
		
		boolean negative = false;
		
		if(string.charAt(0) == '-') {
			negative = true;
			string = string.substring(1);
		}
		
		// position of the decimal point, or -1
		
		int find = string.indexOf(".");
		
		// Read the "E" (or "e") exponent and remove it from the string.
		long exponent = 0;
		int offset = string.indexOf('E');
		if(offset == -1) offset = string.indexOf('e');
		if(offset != -1) {
			String exponentString = string.substring(offset + 1);
			exponent = Long.parseLong(exponentString);
			string = string.substring(0, offset);
		}
		
		// Each digit after the point lowers the exponent by one: "-0.04e6" gives mantissa -4 with
		// exponent 4.
		if(find != -1) {
			for(int a = find + 1; a < string.length(); a++) {
				if(Character.isDigit(string.charAt(a)))	exponent--;
				else break;
			}
			
			string = string.substring(0, find) + string.substring(find + 1);
			
			while(string.length() > 1 && string.charAt(0) == '0' && string.charAt(1) != '.')
				string = string.substring(1);
		}
				
		// Drop digits from the right until the rest fits into a long.
		// Add 1 to the exponent for each dropped digit.
		
		long mantissa = 0;
		int lengthIndex = string.length();
		StringBuffer buf = new StringBuffer(string);
		
		while(true) {
			// Over 18 digits, rightmost digits are dropped; each dropped digit raises the exponent.
			if(lengthIndex > 18) {
				
				// Strip off the rightmost digit and adjust the result.
				
				buf = buf.deleteCharAt(lengthIndex - 1);
				exponent++;
				
				lengthIndex--;
				continue;
			}
			
			// If Long.parseLong fails, a digit is dropped and parsing is retried; a non-digit is
			// an error.
			try {
				mantissa = Long.parseLong(buf.toString(), 10);
				if(negative) mantissa = -mantissa;
				break;
			}
			
			catch(Exception e) {
				if(!Character.isDigit(buf.charAt(lengthIndex - 1))) throw e;
				
				// Strip off the rightmost digit and adjust the result.
				
				buf = buf.deleteCharAt(lengthIndex - 1);
				exponent++;
				
				lengthIndex--;
			}
		}
		
		BigFloat result = new BigFloat(mantissa, exponent);
		result.normalize();
		return result;
	}
	
	
	public static BigFloat arccos(BigFloat angle)
	{
		BigFloat arcsin = arcsin(angle);
		if(arcsin.isNaN()) return arcsin;
		return PI_HALF.subtract(arcsin);
	}
		
	public static BigFloat arcsin(BigFloat sineAngle)
	{
		// If the number is less than -1 or greater than 1, return infinity as the result.
		
		if(sineAngle.isLessThan(BigFloat.ONE.negate())
			|| sineAngle.isGreaterThan(BigFloat.ONE)) {
			return new BigFloat(BigFloat.INFINITY);
		}
		
		// If the number is equal to -1 or 1, return -PI/2 or PI/2
		
		if(sineAngle.isApproximatelyEqual(BigFloat.ONE.negate())) return BigFloat.PI_HALF.negate();
		if(sineAngle.isApproximatelyEqual(BigFloat.ONE)) return BigFloat.PI_HALF;
		
		// arcsin(x) = arctan(x / (1 - x^2)^0.5), so first find the square root of 1 - x^2
		
		BigFloat value = BigFloat.ONE.subtract(sineAngle.multiply(sineAngle));
		BigFloat theta = null;
		
		if(value.isLessThan(BigFloat.ZERO)) {
			theta = new BigFloat(BigFloat.INFINITY);
		} 
		
		else if(value.isApproximatelyEqual(BigFloat.ZERO)) {
			theta = new BigFloat(BigFloat.ZERO);
		}
		
		else if(value.isApproximatelyEqual(BigFloat.ONE)) {
			theta = new BigFloat(BigFloat.ONE);
		}
		
		else {		
			// Newton's method on the mantissa, after splitting off an even power of ten.
			// Values below 1 are inverted first and the root is inverted back afterwards.
			
			boolean inverted = false;
			
			if(value.isLessThan(BigFloat.ONE)) {
				value = BigFloat.ONE.divide(value);
				inverted = true;
			}
			
			// Splits off an even power of ten so the root of the exponent part is exact: 4 x 10^6
			// becomes root(4) x 10^3.
			long mantExp = value.exponent / 2;			
			BigFloat mantVal = new BigFloat(value.mantissa, value.exponent - (mantExp << 1));
			int sixteenIntervals = 0;
			
			// sqrt(16 * y) = 4 * sqrt(y)
			while(mantVal.isGreaterThan(new BigFloat(16))) {
				sixteenIntervals++;
				mantVal = mantVal.divideByLong(16);
			}
			
			BigFloat approx = new BigFloat(2);
			
			// Five Newton steps from 2 are enough because the mantissa is first reduced to at most
			// 16.
			for(int y = 5; y > 0; y--)
				approx = approx.add(mantVal.divide(approx)).divideByLong(2);
				
			while(sixteenIntervals > 0) {
				sixteenIntervals--;
				approx = approx.multiplyByLong(4);
			}
			
			approx.exponent += mantExp;
			
			if(inverted)
				approx = BigFloat.ONE.divide(approx);
				
			theta = approx;
		}
		
		// arcsin(x) = atan(x / root(1 - x^2))
		return arctan(sineAngle.divide(theta));
	}
	
	public static BigFloat pow(BigFloat base, BigFloat power)
	{	
		// Zero to a negative power divides by zero, which gives the NaN marker.
		if(base.isApproximatelyEqual(BigFloat.ZERO))
			return new BigFloat(power.isLessThan(BigFloat.ZERO) ? BigFloat.INFINITY : BigFloat.ZERO);
			
		else if(base.isApproximatelyEqual(BigFloat.ONE))
			return new BigFloat(BigFloat.ONE);
				
		else if(power.isApproximatelyEqual(BigFloat.ZERO))
			return new BigFloat(BigFloat.ONE);
			
		else if(power.isApproximatelyEqual(BigFloat.ONE))
			return new BigFloat(base);
					
		long exponent = power.exponent;
		long mantissa = power.mantissa;
		
		// Truncates the power to an integer so whole powers can use repeated multiplication.
		while(exponent != 0) {
			if(exponent < 0) {
				mantissa /= 10;
				exponent++;
			}				
			else {
				mantissa *= 10;
				exponent--;
			}
		}
		
		boolean isWholeExponent = power.isApproximatelyEqual(new BigFloat(mantissa));
		
		if(isWholeExponent) {
			boolean inverted = false;
			
			if(power.isLessThan(BigFloat.ZERO))
				inverted = true;
							
			BigFloat result = new BigFloat(base);
				
			// Runs |power| - 1 times, since the result starts at base; large powers mean many
			// multiplications.
			for(long c = 1; c < (inverted ? -mantissa : mantissa); c++)
				result = result.multiply(base);
			
			if(inverted)
				return BigFloat.ONE.divide(result);	
			
			return result;
		}
		
		else if(base.isGreaterThan(BigFloat.ZERO))
			return exp(power.multiply(ln(base)));
			
		return new BigFloat(BigFloat.INFINITY);
	}
	
	/**
	 * Approximates the arctangent of a value: the argument is folded into
	 * [0, PI/12] and a rational approximation is applied to the rest.
	 */
	public static BigFloat arctan(BigFloat angle)
	{	
		boolean negative = false;
		boolean oneOverX = false;
		int entirePiSubtracted = 0;
		
		if(angle.isLessThan(BigFloat.ZERO)) {
			negative = true;
			angle = angle.negate();
		}
		
		// atan(x) = PI/2 - atan(1/x)
		if(angle.isGreaterThan(BigFloat.ONE)) {
			angle = BigFloat.ONE.divide(angle);
			oneOverX = true;
		}
		
		// atan(x) = PI/6 + atan((x * sqrt(3) - 1) / (x + sqrt(3)))
		while(angle.isGreaterThan(BigFloat.PI_TWELFTH)) {
			entirePiSubtracted++;
			BigFloat h = BigFloat.ONE.divide(angle.add(BigFloat.SQRT3));
			angle = angle.multiply(BigFloat.SQRT3).subtract(BigFloat.ONE).multiply(h);
		}
			
		BigFloat xSquared = angle.multiply(angle);
		BigFloat result = xSquared.add(new BigFloat(14087812, -7));
		result = new BigFloat(55913709, -8).divide(result);
		result = result.add(new BigFloat(60310579, -8));
		result = result.subtract(xSquared.multiply(new BigFloat(5160454, -8)));
		result = result.multiply(angle);
		
		while(entirePiSubtracted > 0) {
			entirePiSubtracted--;
			result = result.add(BigFloat.PI_SIXTH);
		}
		
		if(oneOverX)
			result = BigFloat.PI_HALF.subtract(result);
		
		if(negative)
			result = result.negate();
	
		return result;
	}
	
	public static BigFloat exp(BigFloat power)
	{
		if(power.isApproximatelyEqual(BigFloat.ZERO))
			return new BigFloat(BigFloat.ONE);
		
		// The 48 terms below converge for arguments up to about 15; larger ones are halved, as
		// exp(x) = exp(x / 2)^2.
		if(power.isGreaterThan(new BigFloat(15)) || power.isLessThan(new BigFloat(-15))) {
			BigFloat half = exp(power.divideByLong(2));
			return half.multiply(half);
		}
			
		BigFloat result = new BigFloat(BigFloat.ONE);
		boolean negative = false;
		
		if(power.isLessThan(BigFloat.ZERO)) {
			negative = true;
			power = power.negate();
		}
		
		BigFloat power2 = new BigFloat(power);
		
		// Sums 48 Taylor terms: 1 + x + x^2/2! + ...
		for(long c = 2; c < 50; c++) {
			result = result.add(power2);
			power2 = power2.multiply(power).divideByLong(c);
		}
		
		if(negative) {
			return BigFloat.ONE.divide(result);
		}
		
		return result;
	}
	
	/**
	 * Natural logarithm helper: scales the argument into [0.5, 1) by powers of two
	 * and sums the series ln(x) = 2 * (z + z^3/3 + z^5/5 + ...), with z = (x - 1) / (x + 1).
	 */
	private static BigFloat lnSeries(BigFloat numberToGetLnOf)
	{
		if(!numberToGetLnOf.isGreaterThan(BigFloat.ZERO))
			return new BigFloat(BigFloat.INFINITY);
		
		BigFloat result = new BigFloat(BigFloat.ZERO);
		BigFloat x = numberToGetLnOf;
		int offSet = 0;
		
		// Double the argument until it reaches 1, then halve it once.
		// Each doubling left over is corrected by adding -ln(2) to the result.
		
		while(x.isGreaterThan(BigFloat.ZERO) && x.isLessThan(BigFloat.ONE)) {
			x = x.multiplyByLong(2);
			offSet++;
		}
				
		x = x.divideByLong(2);
		offSet--;
		
		BigFloat z = x.subtract(BigFloat.ONE).divide(x.add(BigFloat.ONE));
		BigFloat zPow1 = new BigFloat(z);
		BigFloat zSquared = zPow1.multiply(z);
		
		for(long c = 1; c < 50; c += 2) {
			result = result.add(zPow1.divideByLong(c));
			zPow1 = zPow1.multiply(zSquared);
		}
				
		result = result.multiplyByLong(2);
		for(int c = 0; c < offSet; c++)
			result = result.add(BigFloat.NEG_LN2);
		
		return result;
	}
	
	public static BigFloat ln(BigFloat x)
	{
		if(!x.isGreaterThan(BigFloat.ZERO))
			return new BigFloat(BigFloat.INFINITY);
		else if(x.isApproximatelyEqual(BigFloat.ONE))
			return new BigFloat(BigFloat.ZERO);
			
		// Arguments above 1 are inverted so lnSeries always gets a value at most 1.
		if(x.isGreaterThan(BigFloat.ONE)) {	
			// ln(x) = -ln(1/x)
			x = BigFloat.ONE.divide(x);
			BigFloat result = lnSeries(x);
			return result.negate();
		}
		
		return lnSeries(x);
	}
	
	/**
	 * Logarithm base 10.
	 */
	public static BigFloat log10(BigFloat x)
	{
		if(!x.isGreaterThan(BigFloat.ZERO))
			return new BigFloat(BigFloat.INFINITY);
			
		else if(x.isApproximatelyEqual(BigFloat.ONE))
			return new BigFloat(BigFloat.ZERO);
			
		BigFloat result = BigFloat.ln(x);
		if(result.isNaN()) return result;
			
		return result.divide(BigFloat.LN10);
	}
}
