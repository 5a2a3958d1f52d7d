package Common;

/**
 * Tests on the type of a text token.
 */
public class Types {

	public static boolean isNumber(String _s) {
		return Math.isNumber(_s);
	}

	/**
	 * @return whether _s is made of letters and digits only
	 */
	public static boolean isAlphanumeric(String _s) {
		return _s.matches("[\\p{L}\\p{Nd}]+");
	}
}
