/*
 * Declares the application's shared AWT colours and cursors as interface constants, created once
 * when the interface is initialised.
 */
package Common;

import java.awt.Color;
import java.awt.Cursor;

/**
 * Colours and cursors shared by the application.
 */
public interface IConstant {
	public static final Color black = Color.black;
	public static final Color white = Color.white;
	public static final Color gray = Color.gray;
	/** background of disabled fields */
	public static final Color defaultGray = new Color(204, 204, 204);

	/**
	 * Each cursor is a fresh Cursor of a predefined AWT type rather than one obtained from
	 * Cursor.getPredefinedCursor.
	 */
	public static final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	public static final Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	public static final Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
}
