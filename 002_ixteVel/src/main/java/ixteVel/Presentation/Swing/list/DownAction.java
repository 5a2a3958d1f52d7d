/*
 * Swing action labelled with the move-down message; firing it calls the list controller's
 * moveCharacterDown, which moves the row under the pointer one place down and saves.
 */
package ixteVel.Presentation.Swing.list;

import Common.Swing.AAction;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import ixteVel.Service.Messages;

final class DownAction extends AAction {

	ListController controller;

	DownAction(ListActions aListActions, ListController aListController,
			ImageIcon icon) {
		super(Messages.moveCharacterDown, icon);
		controller = aListController;
	}

	public final void actionPerformed(ActionEvent e) {
		controller.moveCharacterDown();
	}
}
