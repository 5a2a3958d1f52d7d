package ixteVel.Application.flashCard;

/**
 * Enumeration of the navigation order through the database:
 * <ul>
 *  <li>random order</li>
 *  <li>ascending order</li>
 *  <li>descending order</li>
 *  <li>unknown settings to act as default value if not fully supported</li>
 * </ul>
 */
public enum NavigationOrder {
	RANDOM_ORDER,
	ASCENDING_ORDER,
	DESCENDING_ORDER,
	/**
	 * Fallback returned by parseOrUnknown for unrecognised names.
	 */
	UNKNOWN_NAVIGATION_ORDER;
	
	/**
	 * Get the navigation order from a string parameter
	 * corresponding to a navigation order.
	 * @param name the searched navigation order name.
	 * @return an enum constant of type NavigationOrder
	 */
	private static NavigationOrder fromName(final String name) {
		return Enum.valueOf(NavigationOrder.class, name);
	}
	
	/**
	 * Get the navigation order from a string parameter
	 * corresponding to a navigation order or else UNKNOWN
	 * @param name
	 * @return NavigationOrder
	 */
	public static NavigationOrder parseOrUnknown(String name) {
		// Enum.valueOf throws IllegalArgumentException for a name that does not match a constant
		// exactly, case included, and NullPointerException for null. Both map to
		// UNKNOWN_NAVIGATION_ORDER.
		try {
			return fromName(name);
		} catch (final Exception exception) {
			return UNKNOWN_NAVIGATION_ORDER;
		}
	}
}
