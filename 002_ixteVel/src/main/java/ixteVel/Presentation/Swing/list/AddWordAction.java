/*
 * Swing action labelled with the add-word message; firing it goes to the main window's
 * addSelectedCharacterToList, so the window handles it, not the list controller.
 */
package ixteVel.Presentation.Swing.list;

import Common.Swing.AAction;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.Messages;

final class AddWordAction extends AAction {

	MainWindow frame;

	AddWordAction(ListActions aListActions, MainWindow aFrame, ImageIcon icon) {
		super(Messages.addWord, icon);
		frame = aFrame;
	}

	public final void actionPerformed(ActionEvent arg0) {
		frame.addSelectedCharacterToList();
	}
}
