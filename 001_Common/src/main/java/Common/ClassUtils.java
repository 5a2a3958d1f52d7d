/*
 * Names the boxed numeric classes, their Number supertype and String as shared Class constants for
 * column values.
 */
package Common;

/**
 * Classes of the column values.
 */
public class ClassUtils {
	public static final Class<?> SHORT_CLASS = Short.class;
	public static final Class<?> INTEGER_CLASS = Integer.class;
	public static final Class<?> LONG_CLASS = Long.class;
	public static final Class<?> FLOAT_CLASS = Float.class;
	public static final Class<?> DOUBLE_CLASS = Double.class;
	/**
	 * Number is the common supertype of the five numeric classes above.
	 */
	public static final Class<?> NUMBER_CLASS = Number.class;
	public static final Class<?> STRING_CLASS = String.class;
}
