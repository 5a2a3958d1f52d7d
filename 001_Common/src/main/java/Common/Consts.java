package Common;

/**
 * Common settings; the class also anchors the classpath resources.
 */
public class Consts {
	public static boolean debug = false;
}
