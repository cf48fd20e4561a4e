/*
 * Evaluates an arithmetic expression string. setInput stores the text, and evaluate builds an
 * ExpressionNode tree from it and folds the tree bottom-up through evaluateNode and applyOperator.
 * The 25-entry operator table and the degree/radian flag are static, so they are shared by every
 * Calculator. The flag is overwritten by each evaluate call. parseValue, reached from other
 * classes through lookupValue, turns a token into a number or, failing that, into a variable set
 * with setVariable. Any exception during building or evaluation is printed, and evaluate returns
 * null.
 */
package unnamed;

import java.util.Hashtable;

public final class Calculator 
{
	/**
	 * Shared by all instances and filled once, so each Operator holds a reference to the first
	 * Calculator constructed.
	 */
	private static Operator[] operators = null;	
	private ExpressionNode tree = null;
	private String input = null;
	/**
	 * Maps variable names to Double values; a name set twice keeps only its latest value.
	 */
	private Hashtable variables = new Hashtable();	
	/**
	 * Static, so a later evaluate call on any instance changes the angle mode for all of them.
	 */
	private static boolean radians;

	public Calculator()
	{
		initOperators();
	}
	
	private void initOperators()
	{
		// The null guard means later constructors reuse the existing table instead of rebuilding
		// it.
		if (operators == null) {
			operators = new Operator[25];
			operators[0] = new Operator(this, "+", 2, 0);
			operators[1] = new Operator(this, "-", 2, 0);
			operators[2] = new Operator(this, "*", 2, 10);
			operators[3] = new Operator(this, "/", 2, 10);
			operators[4] = new Operator(this, "^", 2, 15);
			operators[5] = new Operator(this, "%", 2, 10);	
			operators[6] = new Operator(this, "&", 2, 0);	
			operators[7] = new Operator(this, "|", 2, 0);
			operators[8] = new Operator(this, "cos", 1, 20);
			operators[9] = new Operator(this, "sin", 1, 20);
			operators[10] = new Operator(this, "tan", 1, 20);
			operators[11] = new Operator(this, "arcc", 1, 20);
			operators[12] = new Operator(this, "arcs", 1, 20);
			operators[13] = new Operator(this, "arct", 1, 20);
			operators[14] = new Operator(this, "sqrt", 1, 20);
			operators[15] = new Operator(this, "sqr", 1, 20);
			operators[16] = new Operator(this, "log", 1, 20);
			operators[17] = new Operator(this, "min", 2, 0);
			operators[18] = new Operator(this, "max", 2, 0);
			operators[19] = new Operator(this, "exp", 1, 20);
			operators[20] = new Operator(this, "lg", 1, 20);
			operators[21] = new Operator(this, "cbrt", 1, 20);
			operators[22] = new Operator(this, "abs", 1, 20);
			operators[23] = new Operator(this, "neg", 1, 20);
			operators[24] = new Operator(this, "!", 2, 20);
		}
	}
	
	
	public final void setVariable(String name, double value)
	{
		// Hashtable throws NullPointerException for a null name.
		variables.put(name, new Double(value));
	}
	
	public final void setInput(String input)
	{
		this.input = input;
	}
	
	public final Double evaluate(boolean radians)
	{
		// The angle mode is stored even when input is null and nothing is evaluated.
		Calculator.radians = radians;
		if (input == null)
			return null;
		
		try {
			// The tree is rebuilt on every call, so input changed by setInput is picked up at the
			// next evaluate.
			tree = new ExpressionNode(this, input);
			return evaluateNode(tree);
		} catch (Exception e) {
			// This also catches the NullPointerException raised when an operator returns null and
			// its parent unboxes that operand.
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * A node without an operator or without children is a leaf and keeps the value already stored
	 * in it. Otherwise the computed result is written back into node.value.
	 */
	private static Double evaluateNode(ExpressionNode node)
	{
		if (node.operator != null && (node.left != null || node.right != null)) {
			// Unary operators read only the left child; the right child is not evaluated.
			if (node.operator.getArity() == 1)
				node.value = applyOperator(node.operator, evaluateNode(node.left), null);
			else if (node.operator.getArity() == 2)
				node.value = applyOperator(node.operator, evaluateNode(node.left), evaluateNode(node.right));
		}
		
		return node.value;
	}
	
	private static Double applyOperator(Operator op, Double leftOperand, Double rightOperand)
    {
		String opName = op.getName();
		Double result = null;
		if ("+".equals(opName)) {
			result = new Double(leftOperand.doubleValue() + rightOperand.doubleValue());
		}
		else if ("-".equals(opName)) {
			result = new Double(leftOperand.doubleValue() - rightOperand.doubleValue());
		}
		else if ("*".equals(opName)) {
			result = new Double(leftOperand.doubleValue() * rightOperand.doubleValue());
		}
		else if ("/".equals(opName)) {
			result = new Double(leftOperand.doubleValue() / rightOperand.doubleValue());
		}
		else if ("^".equals(opName)) {
			
			// The power is computed in BigFloat from the operands' decimal strings and is
			// converted back through its string form.
			BigFloat Lop= BigFloat.parse(leftOperand.toString(), 10);
			BigFloat Rop= BigFloat.parse(rightOperand.toString(), 10);
			BigFloat res= BigFloat.pow(Lop, Rop);
			result = new Double(Double.parseDouble(res.toString()));
		}
		else if ("%".equals(opName)) {
			result = new Double(leftOperand.doubleValue() % rightOperand.doubleValue());
		}
		else if ("&".equals(opName)) {
			// Both operands are truncated to long first, so 5.7 & 3.2 becomes 5 & 3 = 1.
			result = new Double(leftOperand.longValue() & rightOperand.longValue());
		}
		else if ("|".equals(opName)) {
			result = new Double(leftOperand.longValue() | rightOperand.longValue());
		}
		else if ("cos".equals(opName)) {
			if(radians==true)
				result = new Double(Math.cos(leftOperand.doubleValue()));
			else
				result = new Double(Math.cos(Math.toRadians(leftOperand.doubleValue())));
		}
		else if ("sin".equals(opName)) {
			if(radians==true)
			{
				//pi to twelve decimals is mapped to exactly 0
				if(leftOperand.doubleValue()==3.141592653589)
					result = new Double(0);	
				else
					result = new Double(Math.sin(leftOperand.doubleValue()));
			}
			else
			{
				// In degrees these angles return an exact 0, because Math.sin(Math.toRadians(180))
				// gives about 1.2e-16 instead.
				if(leftOperand.doubleValue()==0 || leftOperand.doubleValue()==180 || leftOperand.doubleValue()==360)
					result = new Double(0);
				else
					result = new Double(Math.sin(Math.toRadians(leftOperand.doubleValue())));
				
			}
		}
		else if ("tan".equals(opName)) {
			if(radians==true)
				result = new Double(Math.tan(leftOperand.doubleValue()));
			else
				result = new Double(Math.tan(Math.toRadians(leftOperand.doubleValue())));
		}
		else if ("arcc".equals(opName)) {//arccosine
				BigFloat Lop=BigFloat.parse(leftOperand.toString(), 10);
				if(radians==true)
					result = new Double(Double.parseDouble(BigFloat.arccos(Lop).toString()));
				else
				{
					double r=Double.parseDouble(BigFloat.arccos(Lop).toString());
					result = new Double(Math.toDegrees(r));
				}
		}
		else if ("arcs".equals(opName)) {//arcsine
			BigFloat Lop=BigFloat.parse(leftOperand.toString(), 10);
			// Inputs outside [-1, 1] yield null instead of a BigFloat call.
			if((Double.parseDouble(Lop.toString())<=1) && (Double.parseDouble(Lop.toString())>=-1))
			{
				if(radians==true)
					result = new Double(Double.parseDouble(BigFloat.arcsin(Lop).toString()));				
				else
				{
					double r=Double.parseDouble(BigFloat.arcsin(Lop).toString());
					result = new Double(Math.toDegrees(r));
				}
			}
			else
				result=null;
		}
		else if ("arct".equals(opName)) {//arctangent
			BigFloat Lop=BigFloat.parse(leftOperand.toString(), 10);
			if(radians==true)
				result = new Double(Double.parseDouble(BigFloat.arctan(Lop).toString()));			
			else
				result = new Double(Math.toDegrees(Double.parseDouble(BigFloat.arctan(Lop).toString())));			
		}
		else if ("sqr".equals(opName)) {
			result = new Double(leftOperand*leftOperand);
		} 
		else if ("sqrt".equals(opName)) {//square root
			// Negative input gives null, which makes any enclosing operator fail and evaluate
			// return null.
			if(leftOperand<0)
				result = null;//gives error
			else
				result = new Double(Math.sqrt(leftOperand.doubleValue()));
		} 
		else if ("log".equals(opName)) {//natural log
			// Zero and negatives have no natural log, so both give null.
			if(leftOperand<=0)
				result = null;//gives error
			else
			{
				BigFloat Lop=BigFloat.parse(leftOperand.toString(), 10);
				result = new Double(Double.parseDouble(BigFloat.ln(Lop).toString()));
			}
		}
		else if ("min".equals(opName)) {//minimum
			result = new Double(Math.min(leftOperand.doubleValue(), rightOperand.doubleValue()));
		} else if ("max".equals(opName)) {//maximum
			result = new Double(Math.max(leftOperand.doubleValue(), rightOperand.doubleValue()));
		} else if ("exp".equals(opName)) { //y=e^x
			BigFloat Lop=BigFloat.parse(leftOperand.toString(), 10);
			result = new Double(Double.parseDouble(BigFloat.exp(Lop).toString()));
		} else if ("lg".equals(opName)) {//log(x) to the base 10
			// Only negatives are rejected here; zero is passed on to BigFloat.log10.
			if(leftOperand<0)
				result = null;//gives error
			else
			{
				BigFloat Lop=BigFloat.parse(leftOperand.toString(), 10);
				result = new Double(Double.parseDouble(BigFloat.log10(Lop).toString()));
			}
		} else if ("cbrt".equals(opName)) {//cube root
			BigFloat Lop=BigFloat.parse(leftOperand.toString(), 10);
			// The exponent is a truncated third, so 8 yields a value close to, but not exactly, 2.
			BigFloat onethird=BigFloat.parse("0.3333333333333", 10);//approx since it wont perfectly compute
			result = new Double(Double.parseDouble(BigFloat.pow(Lop, onethird).toString()));
		} else if ("abs".equals(opName)) {//absolute value
			result = new Double(Math.abs(leftOperand.doubleValue()));
		} else if ("neg".equals(opName)) {
			result = new Double(-leftOperand.doubleValue());
		} 
		else if ("!".equals(opName))//factorial
    	{      		    		
	    	double ans=1;
	    	int count=0;
    		String op1;
    		int ind,a;
    		op1=leftOperand.toString();
    		// Double.toString gives a dot in plain form. For 5.0 the text is "5.0", so ind is 1
    		// and the fraction ".0" parses to 0. For 5.5 the fraction is ".5", which gives null.
    		// Exponent forms such as "1.0E10" skip both branches, so the result stays null.
    		ind=op1.indexOf(".");
    		if(leftOperand<0)//invalid
    			result = null;
    		else if(leftOperand>=0) //for non negative numbers
    		{	
    			//only whole numbers have a factorial; an exponent form is either too large or not whole
    			if(op1.indexOf('E')==-1 && Double.parseDouble(op1.substring(ind))==0)
    			{
    				// Only the digits before the dot are parsed, so "4.0" gives a = 4.
    				a=Integer.parseInt(op1.substring(0,ind),10);
	    			// 30! is about 2.65e32.
	    			if(a>=31)//31 and above are rejected as too large
	    				result = null;
	    			else
	    			{
		    			// The loop multiplies 1·2·…·a, so 4 gives 24, and 0 skips the loop and
		    			// gives 1.
		    			while(count < a)
		    			{
		    				ans = ans * ++count;
		    			}
		    			result = new Double(ans);
	    			}
	    		}
	    		else if(Double.parseDouble(op1.substring(ind))!=0) //since there is still a decimal left
	    			result = null;
	    	}
	    }
		return result;
    }
	
	/**
	 * Numeric text wins. For text that doesn't parse, the variable of that name is used, and an
	 * unknown name returns null.
	 */
	private Double parseValue(String text)
	{
		if (text == null)
			return null;
		
		Double d = null;
		try {
			d = new Double(Double.parseDouble(text));
		} catch (Exception e) {
			d = (Double) variables.get(text);
		}
		
		return d;
	}
	
	protected static Operator[] getOperators() { return operators; }
	/**
	 * This static entry point lets callers holding a Calculator resolve a token through its
	 * private parseValue.
	 */
	static Double lookupValue(Calculator calc, String text) { return calc.parseValue(text); }
}
