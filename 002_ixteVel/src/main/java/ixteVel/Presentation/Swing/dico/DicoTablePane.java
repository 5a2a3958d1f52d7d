package ixteVel.Presentation.Swing.dico;

import Common.Swing.AAction;
import Common.Swing.JTableSorted;
import Common.Swing.TableScrollPaned;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPopupMenu;

import ixteVel.Application.CardController;
import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.Messages;

/**
 * A scroll pane around a sorted table that shows dictionary data.
 */
public final class DicoTablePane extends TableScrollPaned {

	private DictionaryPanel	data;
	MainWindow mainFrame;
	private final JPopupMenu popupMenu = new JPopupMenu();
	/**
	 * Constructor which just initializes the class.
	 * 
	 * @param panel
	 *            The panel that provides the serial numbers of the table rows.
	 * @param parent
	 *            The MCFC reference.
	 * @param table
	 *            The table shown in this scroll pane.
	 */
	public DicoTablePane(final DictionaryPanel panel, final MainWindow parent,
			final JTableSorted table) {
		super(table);
		data = panel;
		mainFrame = parent;
		// The action objects themselves go into the menu, so each menu item follows its action's
		// enabled state and text.
		AAction action = mainFrame.getAction(Messages.addWord);
		AAction secondAction = mainFrame.getAction(Messages.SOUND);
		popupMenu.add(action);
		popupMenu.add(secondAction);
		installListeners();
	}

	/**
	 * Installs mouse listeners for the table of dictionary words.
	 */
	private void installListeners() {
		final JTableSorted table = (JTableSorted) getTable();
		table.addMouseListener(new MouseAdapter() {

			public final void mousePressed(final MouseEvent e) {
				// Middle and right buttons show the popup on press and again on release, each time
				// at the pointer position.
				final boolean middle = (e.getButton() == MouseEvent.BUTTON2);
				final boolean right = (e.getButton() == MouseEvent.BUTTON3);
				if (middle || right) {
					showPopup(e);
				}
				final CardController mcfc = mainFrame.getApplication();
				String serialNumber = null;
				int rowIndex = -1;
				// This is the selected row, not the row under the pointer. It is -1 when nothing
				// is selected.
				rowIndex = table.getSelectedRow();
				serialNumber = data.getSerialNumberAt(rowIndex);
				// Only the left button updates the flash card display and marks the word as
				// selected in the panel. Middle and right only set the selection and the sound.
				if (e.getButton() == MouseEvent.BUTTON1) {
					final FlashCardPresenter dispWord = mcfc.getFlashCardDisplay();
					dispWord.setSerialNumber(serialNumber);
					mcfc.setSelectedSerialNumber(serialNumber);
					mcfc.selectSound(serialNumber);
					data.setWordSelected(serialNumber, false);
				} else if (e.getButton() == MouseEvent.BUTTON2) {
					mcfc.selectSound(serialNumber);
					mcfc.setSelectedSerialNumber(serialNumber);
				} else if (e.getButton() == MouseEvent.BUTTON3) {
					mcfc.selectSound(serialNumber);
					mcfc.setSelectedSerialNumber(serialNumber);
				}
			}

			public final void mouseReleased(final MouseEvent e) {
				final boolean middle = (e.getButton() == MouseEvent.BUTTON2);
				final boolean right = (e.getButton() == MouseEvent.BUTTON3);

				if (middle || right) {
					showPopup(e);
				}
			}

			public final void mouseClicked(final MouseEvent e) {
				// Nothing to do
			}
		});
		table.addMouseMotionListener(new MouseMotionListener() {
			public final void mouseMoved(final MouseEvent evt) {
				final CardController mcfc = mainFrame.getApplication();
				// Any pointer motion over the table hides the popup, so it stays open only while
				// the pointer does not move.
				popupMenu.setVisible(false);
				int rowIndex = -1;
				rowIndex = table.getSelectedRow();
				// Returns early when no row is selected, so getSerialNumberAt never receives -1
				// from this handler.
				if (rowIndex < 0) {
					return;
				}
				String serialNumber = null;
				serialNumber = data.getSerialNumberAt(rowIndex);
				mcfc.setSelectedSerialNumber(serialNumber);
				mcfc.selectSound(serialNumber);
				// Each move re-selects the current row's serial number and enables the sound
				// action again.
				mainFrame.enableAction(Messages.SOUND, true);
			}

			public final void mouseDragged(final MouseEvent evt) {
				// Nothing to do
			}

		});

	}	
		
	/**
	 * Displays a popup menu with actions at the position of the mouse event.
	 * 
	 * @param event
	 *            The mouse event.
	 */
	private void showPopup(final MouseEvent event) {
		popupMenu.show(event.getComponent(), event.getX(), event.getY());
	}

}
