/*
 * Holds an operator's name, arity and precedence, which the expression parser uses to match
 * operator text, count operands and choose where to split.
 */
package unnamed;

public final class Operator
{
	private String name = null;
	private int arity = 0;
	/**
	 * The parser splits at the lowest precedence, taking the rightmost operator when precedences
	 * tie.
	 */
	private int precedence = 0;
	
	public Operator(Calculator calculator, String name, int arity, int precedence) {
		this.name = name;
		this.arity = arity;
		this.precedence = precedence;
	}
	
	/**
	 * @return the name
	 */
	public final String getName() {
		return this.name;
	}
	
	/**
	 * @return the arity
	 */
	public final int getArity() {
		return this.arity;
	}
	
	/**
	 * @return the precedence
	 */
	public final int getPrecedence() {
		return this.precedence;
	}
}
