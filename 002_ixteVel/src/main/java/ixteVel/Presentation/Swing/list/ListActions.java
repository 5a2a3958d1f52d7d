/*
 * Builds the six list-editing actions and registers each one on the main window under its message
 * key, so ListPanel can fetch them back by the same key. The static block loads the icons from the
 * classpath once, when the class loads, before any instance exists. Building an instance is the
 * whole job: ListPanel creates one and does not keep it.
 */
package ixteVel.Presentation.Swing.list;

import Common.Swing.ActionFactory;
import Common.Swing.DefaultActionContainer;

import java.util.logging.Logger;

import javax.swing.ImageIcon;

import ixteVel.Presentation.MainActions;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.Messages;

public final class ListActions extends DefaultActionContainer {

	private MainWindow frame;
	private ListController controller;
	public static Logger logger;
	static {
		new ImageIcon(MainActions.class.getResource("/tab.png"));
		new ImageIcon(MainActions.class.getResource("/add24.gif"));
		addListIcon = new ImageIcon(MainActions.class
				.getResource("/addList.png"));
		removeListIcon = new ImageIcon(MainActions.class
				.getResource("/removeList.png"));
		removeCharacterIcon = new ImageIcon(MainActions.class
				.getResource("/removeCharacter.png"));
		logger = Logger.getLogger(MainActions.class.toString());
	}

	public ListActions(ListController aListController, MainWindow mainFrame) {
		frame = mainFrame;
		controller = aListController;

		// ListPanel looks these actions up by the same message keys, so a key changed here must
		// also change there.
		frame.setAction(Messages.addList, new AddListAction(this, controller,
				addListIcon));

		frame.setAction(Messages.removeList, new RemoveListAction(this, controller,
				removeListIcon));

		frame.setAction(Messages.addWord, new AddWordAction(this, frame,
				MainActions.addIcon));

		frame.setAction(Messages.removeCharacter, new RemoveCharacterAction(this,
				controller, removeCharacterIcon));

		frame.setAction(Messages.moveCharacterDown, new DownAction(this, controller,
				ActionFactory.DOWN_ICON_BIG));
		frame.setAction(Messages.moveCharacterUp, new UpAction(this, controller,
				ActionFactory.UP_ICON_BIG));

	}

	public static ImageIcon addListIcon;
	public static ImageIcon removeListIcon;
	public static ImageIcon removeCharacterIcon;

}
