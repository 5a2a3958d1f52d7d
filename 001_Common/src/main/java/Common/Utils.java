package Common;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class Utils {
	static public Logger logger = Logger.getLogger(Utils.class.toString());

	/** 
	 * This method returns whether the string <param>s</param> is null or empty. 
	 * @param _s String to check
	 * @return Result of the test
	 */
	static public boolean isEmpty(String _s) {

		// "".equals(null) is false, so testing the literal first cannot throw. null and "" give
		// true, while "  " gives false.
		if (("").equals(_s) || _s == null) {
			return true;
		} else {
			return false;
		}

	}

	/** 
	 * This method converts a data table with String values into a data table with Object values
	 * @param _data The data table to convert
	 * @return The converted data table
	 */
	public static List<List<Object>> convert2ListListObject(List<List<String>> _data) {

		List<List<Object>> result = new ArrayList<List<Object>>();

		// Each inner list is copied into a new list holding the same String objects. A null inner
		// list throws NullPointerException.
		for (List<String> l : _data) {
			List<Object> l2 = new ArrayList<Object>();
			result.add(l2);
			for (String s : l) {
				l2.add(s);
			}
		}
		return result;
	}

	/** 
	 * This method returns the hexadecimal code corresponding to <param>_ character</param> 
	 * @param _character to get the hexadecimal code
	 * @return The hexadecimal code
	 */
	public static String getUnicode(Character _character) {
		// Unboxing a null Character throws NullPointerException. There is no zero padding: 'A'
		// gives "41".
		return Integer.toHexString(_character).toUpperCase();
	}

	/** 
	 * This method returns the hexadecimal code corresponding to <param>_ char</param> 
	 * @param _char - to get the hexadecimal code
	 */
	public static String getUnicode(char _char) {
		return Integer.toHexString(_char).toUpperCase();
	}

	/** 
	 * This method returns the <param> _unicode </param> from a hexadecimal code
	 * @param _unicode String to get the unicode
	 * @return An unicode
	 */
	public static char getCharFromUnicode(String _unicode) {

		// Parsing in base 16 accepts either case, so "41" and "e9" both work. Values above FFFF
		// keep only their low 16 bits. Non-hex input throws NumberFormatException.
		return (char) Integer.parseInt(_unicode, 16);

	}
	
}
