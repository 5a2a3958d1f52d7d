package Common;

import java.math.BigDecimal;

/**
 * Number helpers. Note: inside the package Common this class hides java.lang.Math.
 */
public class Math {

	/**
	 * @return whether _min <= _value <= _max (bounds included)
	 */
	public static boolean between(int _min, int _value, int _max) {
		return _min <= _value && _value <= _max;
	}

	public static boolean isInteger(String _s) {
		try {
			Integer.parseInt(_s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isNumber(String _s) {
		try {
			new BigDecimal(_s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * @return the narrowest primitive type among short, int, long, float and
	 *         double that holds the value of _s, else String.class
	 */
	public static Class<?> getPrimitiveType(String _s) {
		try {
			long value = Long.parseLong(_s);
			if (value == (short) value) {
				return short.class;
			} else if (value == (int) value) {
				return int.class;
			}
			return long.class;
		} catch (NumberFormatException e) {
			// not an integer
		}
		if (!isNumber(_s)) {
			return String.class;
		}
		return Float.isInfinite(Float.parseFloat(_s)) ? double.class : float.class;
	}
}
