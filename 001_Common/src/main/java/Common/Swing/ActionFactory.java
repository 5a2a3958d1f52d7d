/*
 * Loads a shared set of icons into static fields when the class is first initialised. On
 * construction it registers three actions on the given ApplicationFrame: exit, toggle the status
 * bar, and show help. Each action is an inner AAction that keeps its own reference to the frame
 * and calls back into it when triggered. Each action is registered under the same I18NCommon
 * string it uses as its caption, so its key, name, tooltip and default value are the same text.
 * The icons are public static fields, open to any code.
 */
package Common.Swing;

import Common.Consts;
import Common.I18NCommon;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

/**
 * Action factory holds the common actions and icons for the application.
 */
public class ActionFactory extends DefaultActionContainer {
	/**
	 * Closes the application frame after storing its look-and-feel choice.
	 */
	private class Exit extends AAction {
		private static final long serialVersionUID = 5454746562458523145L;
		/**
		 * Set once in the constructor and not checked, so a null frame fails only when the action
		 * fires.
		 */
		ApplicationFrame parent;

		/**
		 * Uses the small quit icon; it is already loaded, because the outer class is initialised
		 * before any of its instances exist.
		 */
		Exit(ApplicationFrame _parent) {
			super(I18NCommon.EXIT, QUIT_ICON_SMALL);
			parent = _parent;
		}

		public void actionPerformed(ActionEvent e) {
			// Preferences are saved first, while the frame is still alive; dispose then releases
			// the window.
			parent.savePreferredLookAndFeel();
			parent.dispose();
		}
	}

	/**
	 * Shows or hides the frame's status bar each time it is triggered.
	 */
	private class ToggleStatus extends AAction {
		private static final long serialVersionUID = -4006050100512359339L;
		ApplicationFrame parent;

		ToggleStatus(ApplicationFrame _parent) {
			super(I18NCommon.TOGGLE_STATUS);
			parent = _parent;
		}

		public void actionPerformed(ActionEvent event) {
			// Reads the current visibility and sets its inverse, so two triggers return the bar to
			// where it started.
			parent.getStatusBar().setVisible(!parent.getStatusBar().isVisible());
		}
	}

	/**
	 * Delegates to the frame's showHelp and carries the big help icon.
	 */
	private class Help extends AAction {
		private static final long serialVersionUID = 5328513681479235664L;
		ApplicationFrame parent;

		Help(ApplicationFrame _parent) {
			super(I18NCommon.HELP, HELP_ICON_BIG);
			parent = _parent;
		}

		public void actionPerformed(ActionEvent e) {
			parent.showHelp();
		}

	}

	// .......................................Big Icons

	private static final String LEFT_ICON_NAME_BIG = "/left.png";
	/**
	 * Big icon file names. A leading slash makes Class.getResource look a name up from the
	 * classpath root rather than from the class's package, so the class used for the lookup does
	 * not change the path.
	 */
	private static final String RIGHT_ICON_NAME_BIG = "/right.png";
	private static final String HELP_ICON_NAME_BIG = "/help.png";
	private static final String ABOUT_ICON_NAME_BIG = "/about.png";
	private static final String PREFERENCE_ICON_NAME_BIG = "/preferences.png";
	private static final String QUIT_ICON_NAME_BIG = "/exit.png";
	private static final String PRINT_ICON_NAME_BIG = "/print-preview.png";
	private static final String NEW_ICON_NAME_BIG = "/new.png";
	private static final String HOME_ICON_NAME_BIG = "/home.png";
	private static final String LICENCE_ICON_NAME_BIG = "/attach.png";
	private static final String RESET_ICON_NAME_BIG = "/refresh.png";
	private static final String PLAY_ICON_NAME_BIG = "/media-play.png";
	private static final String STOP_ICON_NAME_BIG = "/media-pause.png";
	private static final String SOUND_ICON_NAME_BIG = "/volume.png";
	private static final String LAST_ICON_NAME_BIG = "/last.png";
	private static final String FIRST_ICON_NAME_BIG = "/first.png";
	private static final String COLOR_ICON_NAME_BIG = "/convert.png";
	private static final String DELETE_ICON_NAME_BIG = "/delete.png";
	private static final String PROPERTIES_ICON_NAME_BIG = "/properties.png";
	private static final String REDO_ICON_NAME_BIG = "/redo.png";
	private static final String DOWN_ICON_NAME_BIG = "/down.png";
	private static final String UP_ICON_NAME_BIG = "/up.png";
	private static final String OK_ICON_NAME_BIG = "/ok.png";
	private static final String CANCEL_ICON_NAME_BIG = "/cancel.png";
	/**
	 * Each icon is read once, during class initialisation. A missing file makes getResource return
	 * null, and the ImageIcon URL constructor throws on null, so class initialisation fails and no
	 * ActionFactory can be built.
	 */
	public static ImageIcon HELP_ICON_BIG = new ImageIcon(ApplicationFrame.class.getResource(HELP_ICON_NAME_BIG));
	public static ImageIcon ABOUT_ICON_BIG = new ImageIcon(ApplicationFrame.class.getResource(ABOUT_ICON_NAME_BIG));
	public static ImageIcon PREFERENCE_ICON_BIG = new ImageIcon(
		ApplicationFrame.class.getResource(PREFERENCE_ICON_NAME_BIG));
	public static ImageIcon QUIT_ICON_BIG = new ImageIcon(ApplicationFrame.class.getResource(QUIT_ICON_NAME_BIG));
	public static ImageIcon PRINT_ICON_BIG = new ImageIcon(ApplicationFrame.class.getResource(PRINT_ICON_NAME_BIG));
	public static ImageIcon NEW_ICON_BIG = new ImageIcon(ApplicationFrame.class.getResource(NEW_ICON_NAME_BIG));
	/**
	 * Looked up through ActionFactory.class rather than ApplicationFrame.class; with absolute
	 * names both resolve the same path as long as the two classes share a class loader.
	 */
	public static ImageIcon HOME_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(HOME_ICON_NAME_BIG));
	public static ImageIcon LICENCE_ICON_BIG = new ImageIcon(ApplicationFrame.class.getResource(LICENCE_ICON_NAME_BIG));
	public static ImageIcon RESET_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(RESET_ICON_NAME_BIG));
	public static ImageIcon RIGHT_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(RIGHT_ICON_NAME_BIG));
	public static ImageIcon LEFT_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(LEFT_ICON_NAME_BIG));
	public static ImageIcon PLAY_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(PLAY_ICON_NAME_BIG));
	public static ImageIcon STOP_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(STOP_ICON_NAME_BIG));
	public static ImageIcon FIRST_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(FIRST_ICON_NAME_BIG));
	public static ImageIcon LAST_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(LAST_ICON_NAME_BIG));
	public static ImageIcon SOUND_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(SOUND_ICON_NAME_BIG));
	public static ImageIcon COLOR_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(COLOR_ICON_NAME_BIG));
	public static ImageIcon DELETE_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(DELETE_ICON_NAME_BIG));
	public static ImageIcon PROPERTIES_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(PROPERTIES_ICON_NAME_BIG));
	public static ImageIcon REDO_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(REDO_ICON_NAME_BIG));
	public static ImageIcon DOWN_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(DOWN_ICON_NAME_BIG));
	public static ImageIcon UP_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(UP_ICON_NAME_BIG));
	public static ImageIcon OK_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(OK_ICON_NAME_BIG));
	public static ImageIcon CANCEL_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(CANCEL_ICON_NAME_BIG));

	// ------------------------------------------Small Icons

	private static final String SAVE_ICON_NAME_SMALL = "/save-16.png";
	/**
	 * Small icon file names, mostly the big name with a -16 suffix.
	 */
	private static final String SAVE_AS_ICON_NAME_SMALL = "/save_as-16.png";
	private static final String LEFT_ICON_NAME_SMALL = "/left-16.png";
	private static final String RIGHT_ICON_NAME_SMALL = "/right-16.png";
	private static final String HELP_ICON_NAME_SMALL = "/help-16.png";
	private static final String ABOUT_ICON_NAME_SMALL = "/about-16.png";
	private static final String PREFERENCE_ICON_NAME_SMALL = "/preferences-16.png";
	private static final String QUIT_ICON_NAME_SMALL = "/exit-16.png";
	private static final String PRINT_ICON_NAME_SMALL = "/print-16.png";
	private static final String NEW_ICON_NAME_SMALL = "/new-16.png";
	private static final String HOME_ICON_NAME_SMALL = "/home-16.png";
	private static final String RESET_ICON_NAME_SMALL = "/refresh-16.png";
	private static final String SOUND_ICON_NAME_SMALL = "/volume-16.png";
	private static final String LAST_ICON_NAME_SMALL = "/last-16.png";
	private static final String FIRST_ICON_NAME_SMALL = "/first-16.png";
	private static final String PROPERTIES_ICON_NAME_SMALL = "/properties-16.png";
	/**
	 * Two entries, redo and open, name GIF files; ImageIcon reads GIF as well as PNG.
	 */
	private static final String REDO_ICON_NAME_SMALL = "/redo-16.gif";
	private static final String COLOR_ICON_NAME_SMALL = "/convert-16.png";
	private static final String DELETE_ICON_NAME_SMALL = "/delete-16.png";
	private static final String LICENCE_ICON_NAME_SMALL = "/attach-16.png";
	/**
	 * The small play and pause entries name the same files as the big ones, so both sizes show the
	 * same images.
	 */
	private static final String PLAY_ICON_NAME_SMALL = "/media-play.png";
	private static final String STOP_ICON_NAME_SMALL = "/media-pause.png";
	private static final String OPEN_ICON_NAME_SMALL = "/file_open.gif";
	/**
	 * The save icons are looked up through Consts.class; the absolute name still resolves from the
	 * classpath root.
	 */
	public static ImageIcon SAVE_ICON_SMALL = new ImageIcon(Consts.class.getResource(SAVE_ICON_NAME_SMALL));
	public static ImageIcon SAVE_AS_ICON_SMALL = new ImageIcon(Consts.class.getResource(SAVE_AS_ICON_NAME_SMALL));
	public static ImageIcon HELP_ICON_SMALL = new ImageIcon(ApplicationFrame.class.getResource(HELP_ICON_NAME_SMALL));
	public static ImageIcon ABOUT_ICON_SMALL = new ImageIcon(ApplicationFrame.class.getResource(ABOUT_ICON_NAME_SMALL));
	public static ImageIcon PREFERENCE_ICON_SMALL = new ImageIcon(
		ApplicationFrame.class.getResource(PREFERENCE_ICON_NAME_SMALL));
	public static ImageIcon QUIT_ICON_SMALL = new ImageIcon(ApplicationFrame.class.getResource(QUIT_ICON_NAME_SMALL));
	public static ImageIcon PRINT_ICON_SMALL = new ImageIcon(ApplicationFrame.class.getResource(PRINT_ICON_NAME_SMALL));
	public static ImageIcon NEW_ICON_SMALL = new ImageIcon(ApplicationFrame.class.getResource(NEW_ICON_NAME_SMALL));
	public static ImageIcon HOME_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(HOME_ICON_NAME_SMALL));
	public static ImageIcon LICENCE_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(LICENCE_ICON_NAME_SMALL));
	public static ImageIcon RESET_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(RESET_ICON_NAME_SMALL));
	public static ImageIcon RIGHT_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(RIGHT_ICON_NAME_SMALL));
	public static ImageIcon LEFT_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(LEFT_ICON_NAME_SMALL));
	public static ImageIcon PLAY_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(PLAY_ICON_NAME_SMALL));
	public static ImageIcon STOP_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(STOP_ICON_NAME_SMALL));
	public static ImageIcon FIRST_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(FIRST_ICON_NAME_SMALL));
	public static ImageIcon LAST_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(LAST_ICON_NAME_SMALL));
	public static ImageIcon SOUND_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(SOUND_ICON_NAME_SMALL));
	public static ImageIcon COLOR_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(COLOR_ICON_NAME_SMALL));
	public static ImageIcon DELETE_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(DELETE_ICON_NAME_SMALL));
	public static ImageIcon PROPERTIES_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(PROPERTIES_ICON_NAME_SMALL));
	public static ImageIcon REDO_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(REDO_ICON_NAME_SMALL));
	public static ImageIcon OPEN_ICON_SMALL = new ImageIcon(ActionFactory.class.getResource(OPEN_ICON_NAME_SMALL));

	/**
	 * Frame that the actions are registered on; it is also handed to each action for its callback.
	 */
	private ApplicationFrame parent;

	public static Logger logger = Logger.getLogger(ActionFactory.class.toString());

	/**
	 * Creates one instance of each action and registers it on the frame; all icons are loaded by
	 * this point, because static initialisation runs before any constructor.
	 */
	public ActionFactory(ApplicationFrame _parent) {
		parent = _parent;
		parent.setAction(I18NCommon.EXIT, new Exit(parent));
		parent.setAction(I18NCommon.TOGGLE_STATUS, new ToggleStatus(parent));
		parent.setAction(I18NCommon.HELP, new Help(parent));
	}
}
