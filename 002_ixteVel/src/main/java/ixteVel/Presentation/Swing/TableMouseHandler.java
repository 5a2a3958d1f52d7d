/*
 * Mouse listener for a dictionary table that works on the table's selected cell rather than on the
 * cell under the pointer. A middle or right press or release on a non-empty selected cell opens a
 * popup holding the add-word and sound actions taken from the main window. A left click on a cell
 * whose value is a usable serial number hands it to the flash card presenter and shows that entry
 * in the dictionary view.
 */
package ixteVel.Presentation.Swing;

import Common.Swing.AAction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ixteVel.Application.CardController;
import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Application.model.CellTableModel;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

public class TableMouseHandler extends MouseAdapter {

	@SuppressWarnings("unused")
	private static final Logger LOGGER = Logger.getLogger(TableMouseHandler.class.toString());

	private DictionaryTable table;

	private JPopupMenu popupMenu = new JPopupMenu();

	private MainWindow panel;

	private CardController appModel;

	public TableMouseHandler(final DictionaryTable t, final MainWindow p) {
		this.table = t;
		this.panel = p;
		this.appModel = this.panel.getApplication();
		// Both actions are looked up once here, so the popup keeps whatever actions the window
		// returned at construction.
		AAction addAction = this.panel.getAction(Messages.addWord);
		AAction soundAction = this.panel.getAction(Messages.SOUND);
		this.popupMenu.add(addAction);
		this.popupMenu.add(soundAction);
	}

	@Override
	public void mousePressed(final MouseEvent event) {
		TableModel dm = this.table.getModel();
		// Starts empty, so a left press stores an empty selected word; only middle and right
		// presses read the cell.
		String cell = "";
		boolean middleClick = event.getButton() == MouseEvent.BUTTON2;
		boolean rightClick = event.getButton() == MouseEvent.BUTTON3;
		if (middleClick || rightClick) {
			int columnIndex = this.table.getSelectedColumn();
			int rowIndex = this.table.getSelectedRow();
			cell = ((CellTableModel) dm).getCell(rowIndex, columnIndex);
			// Null and empty cells open no popup.
			if (cell != null && !"".equals(cell)) {
				this.showPopup(event);
			}
		}
		this.table.setSelectedWord(cell);
	}

	/**
	 * Affiche le menu contextuel sur un clic milieu ou droit.
	 */
	@Override
	public void mouseReleased(final MouseEvent event) {
		TableModel dm = this.table.getModel();
		String cell = null;
		boolean middleClick = event.getButton() == MouseEvent.BUTTON2;
		boolean rightClick = event.getButton() == MouseEvent.BUTTON3;
		if (middleClick || rightClick) {
			int columnIndex = this.table.getSelectedColumn();
			int rowIndex = this.table.getSelectedRow();
			cell = ((CellTableModel) dm).getCell(rowIndex, columnIndex);
			if (cell != null && !"".equals(cell)) {
				this.showPopup(event);
			}
		}
	}

	@Override
	public void mouseClicked(final MouseEvent e) {
		TableModel dm = this.table.getModel();
		String serialNumber = null;
		int columnIndex = this.table.getSelectedColumn();
		int rowIndex = this.table.getSelectedRow();
		serialNumber = ((CellTableModel) dm).getCell(rowIndex, columnIndex);
		boolean leftClick = e.getButton() == MouseEvent.BUTTON1;
		if (leftClick) {
			// Values "-1", empty, "0" and null are not treated as entries, so left clicks on them
			// do nothing.
			if ("-1".equals(serialNumber)) {
				return;
			}
			if ("".equals(serialNumber)) {
				return;
			}
			if ("0".equals(serialNumber)) {
				return;
			}
			if (serialNumber == null) {
				return;
			}
			FlashCardPresenter fcdm = this.appModel.getFlashCardDisplay();
			if (e.getButton() == MouseEvent.BUTTON1) {
				// The serial number goes to the flash card presenter before the dictionary view is
				// shown for it.
				fcdm.setSerialNumber(serialNumber);
				this.panel.showDico(serialNumber);
			}
			if (e.getButton() == MouseEvent.BUTTON2) {
				this.appModel.selectSound(serialNumber);
				return;
			}
			if (e.getButton() == MouseEvent.BUTTON3) {
				this.appModel.selectSound(serialNumber);
			}
		}
	}

	/** 
	 * @return the popupMenu
	 */
	public final JPopupMenu getPopupMenu() {
		return this.popupMenu;
	}

	private void showPopup(final MouseEvent e) {
		this.popupMenu.show(e.getComponent(), e.getX(), e.getY());
	}
}
