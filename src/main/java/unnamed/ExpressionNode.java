package unnamed;

/**
 * Parses an infix expression into a binary tree whose root holds the operator of lowest precedence
 * outside brackets, with operands as child nodes.
 */
public final class ExpressionNode
{
	private final Calculator evaluator;
	private String expression = null;
	public Operator operator = null;
	public ExpressionNode left = null;
	public ExpressionNode right = null;
	private int depth = 0;
	public Double value = null;
	
	/**
	 * ExpressionNode Constructor.
	 * @param expression String containing an expression, such as "2 * (3 + (7 ^ (2 - 1)))".
	 */
	public ExpressionNode(Calculator evaluator, String expression)
	{
		this.evaluator = evaluator;
		this.parse(null, expression, 0);
	}
	
	private ExpressionNode(Calculator evaluator, ExpressionNode parent, String expression, int depth)
	{
		this.evaluator = evaluator;
		this.parse(parent, expression, depth);
	}
	
	private void parse(ExpressionNode parent, String expression, int depth)
	{
		// remove all spaces from the expression
		String spaceless = expression;
		char[] signs = {' '};
		
		// Strips every space, working backwards from the end, so operator and bracket scans later
		// see contiguous tokens.
		for(int c = 0; c < signs.length; c++) {
			int index = spaceless.lastIndexOf(signs[c], spaceless.length());
			
			while(index != -1) {
				spaceless = spaceless.substring(0, index) + spaceless.substring(index + 1);
				index = spaceless.lastIndexOf(signs[c], expression.length());
			}
		}
		
		expression = spaceless;
		
		// If there are extra brackets around the entire expression, remove them.
		expression = this.stripOuterBrackets(expression);
		
		// if there's something like "-7 + 3" convert it to "0 - 7 + 3"
		expression = this.addLeadingZero(expression);
		
		// A nonzero balance means unmatched brackets; the check runs after stripping so only the
		// remaining text is judged.
		int brackets = this.bracketBalance(expression);
		if(brackets != 0)
			throw sneakyThrow(new Exception("Wrong number of brackets in [" + expression + "]"));
		
		this.expression = expression;
		// Looked up before splitting, so a plain number or variable leaves a leaf with only value
		// set.
		this.value = Calculator.lookupValue(this.evaluator, expression);	
		this.depth = depth;
		
		int expressionLength = expression.length();
		int searchIgnoreBrackets = 0;
		int operatorIndex = 0;
		
		// identify the operator with the lowest precedence
		for(int c = 0; c < expressionLength; c++)
		{
			char current = expression.charAt(c);
			
			if(current == '(') {
				searchIgnoreBrackets++;				
				continue;
			}
			else if(current == ')') {
				searchIgnoreBrackets--;
				continue;
			}
			
			if(searchIgnoreBrackets != 0) continue;
			// A sign right after another operator belongs to the operand that follows, as in "5*-3".
			if((current == '-' || current == '+') && c > 0 && "+-*/^%&|".indexOf(expression.charAt(c - 1)) != -1) continue;
			
			Operator possibleOperator = findOperatorAt(this.expression, c);
			if(possibleOperator == null) continue;
			
			// Using >= makes the last operator of equal precedence win, so "8-3-2" splits as
			// (8-3)-2, giving left-to-right grouping.
			if(this.operator == null || (this.operator.getPrecedence() >= possibleOperator.getPrecedence())) {
				this.operator = possibleOperator;
				operatorIndex = c;
			}
		}
		
		// If we found an operator with the lowest precedence, then it becomes this node,
		// and the left and right operands become child nodes. If no operator was found,
		// leave this node empty, because there's nothing to convert it to, if the singular variable value is
		// already represented in the this.value field.
		
		if(this.operator == null)
			return;
		
		// If the operator's index is at the beginning and it's arity is 1, (prefix unary)
		// then get the operand for that which follows the operator.
		
		if(operatorIndex == 0 && this.operator.getArity() == 1)
		{
			int operandBrackets = this.bracketBalance(expression.substring(this.operator.getName().length()));
			if(operandBrackets != 0)
				throw sneakyThrow(new Exception("Error during parsing... missing brackets in [" + expression + "]"));
				
			this.left = new ExpressionNode(this.evaluator, this, expression.substring(this.operator.getName().length()), this.depth + 1);
			this.right = null;
		}
		
		// Otherwise, if there's an operator it's arity is 2, (binary)
		// then use the substring on the left of the operator as the left operand,
		// and the substring to the right of the operator as the right operand.
		
		else if(operatorIndex > 0 && this.operator.getArity() == 2)
		{
			this.left = new ExpressionNode(this.evaluator, this, expression.substring(0, operatorIndex), this.depth + 1);
			this.right = new ExpressionNode(this.evaluator, this, expression.substring(operatorIndex + this.operator.getName().length()), this.depth + 1);
		}
	}
	
	/**
	 * Search for an operator at this position.
	 * Find the maximal length of possible operator and return a matching operator.
	 * Return null if there is no legal operator at this position.
	 */
	private Operator findOperatorAt(String expression, int startIndex)
	{
		Operator[] operators = Calculator.getOperators();
		expression = expression.substring(startIndex);
		int l = expression.length();
		String candidateOperator = expression;
		
		for(int i = 1; i < l; i++)
		{
			char nextChar = expression.charAt(i);
			if((nextChar > 'z' || nextChar < 'a') && (nextChar > '9' || nextChar < '0'))	{
				candidateOperator = expression.substring(0, i);
				break;
			}
		}
		
		for(int c = 0; c < operators.length; c++)
		{
			if(candidateOperator.startsWith(operators[c].getName()))
				return operators[c];
		}
		
		return null;
	}
	
	/**
	 * Return the number of open brackets
	 */
	private static int bracketBalance(String expression)
	{
		int l = expression.length();
		int count = 0;
		
		for(int i = 0; i < l; i++) {
			// The count >= 0 guard stops an opening bracket from counting once a closing bracket
			// came first, so ")(" returns -2, not 0.
			if(expression.charAt(i) == '(' && count >= 0)
				count++;
			else if(expression.charAt(i) == ')')
				count--;
		}
		
		return count;
	}
	
	/**
	 * convert something like "-7 ^ 2" to "0 - 7 ^ 2"
	 */
	private String addLeadingZero(String expression)
	{
		// The zero is only added when an operator is found somewhere, so "-7 + 3" becomes "0-7+3".
		if(!expression.startsWith("+") && !expression.startsWith("-")) return expression;
		
		int l = expression.length();
		for(int c = 0; c < l; c++)
		{
			Operator nextOperator = this.findOperatorAt(expression, c);
			if(nextOperator != null)
				return "0" + expression;
		}
		
		return expression;
	}
	
	/**
	 * Strip extra brackets from the outside of a string representing an expression,
	 * for as long as they can be removed while still leaving a valid expression.
	 */
	private String stripOuterBrackets(String expression)
	{	
		if(expression.length() > 2) {			
			String trimmed = expression;
			
			if(!trimmed.startsWith("(") || !trimmed.endsWith(")"))
				return expression;
			
			// Checks the inner text balances so "(1)+(2)" keeps its brackets, while "((1+2))" is
			// stripped twice down to "1+2".
			if(bracketBalance(expression.substring(1, expression.length() - 1)) != 0) return expression;		
			trimmed = trimmed.substring(1, trimmed.length() - 1);
			return stripOuterBrackets(trimmed);
		}
	
		return expression;
	}
	
	/**
	 * Throws the given exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
