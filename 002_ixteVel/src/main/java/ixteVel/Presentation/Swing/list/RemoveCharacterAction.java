/*
 * Swing action labelled with the remove-character message; firing it calls the list controller's
 * removeCharacter, which deletes the row under the pointer and saves the list.
 */
package ixteVel.Presentation.Swing.list;

import Common.Swing.AAction;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import ixteVel.Service.Messages;

final class RemoveCharacterAction extends AAction {

	ListController controller;

	RemoveCharacterAction(ListActions aListActions, ListController aListController,
			ImageIcon icon) {
		super(Messages.removeCharacter, icon);
		controller = aListController;
	}

	public final void actionPerformed(ActionEvent arg0) {
		controller.removeCharacter();
	}
}
