/*
 * Reacts to mouse movement over a DictionaryTable: each move hides the click popup, finds the cell
 * under the pointer and reads its text. An empty or null cell clears the table's selected word and
 * restores the default cursor. Any other cell is selected, its word is passed to the
 * CardController as the selected serial number and sound, and the sound action is enabled.
 */
package ixteVel.Presentation.Swing;

import Common.IConstant;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPopupMenu;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ixteVel.Application.CardController;
import ixteVel.Application.model.CellTableModel;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

public class TableHoverHandler extends MouseMotionAdapter {
    private JPopupMenu  popup;
    private DictionaryTable table;
    private CardController application;
    private MainWindow frame;

    static {
        Logger.getLogger(TableHoverHandler.class.toString());
    }

    /**
     * Constructor.
     */
    public TableHoverHandler(MainWindow frame, DictionaryTable table, JPopupMenu popup) {
      super();
      this.popup = popup;
      this.table = table;
      this.frame = frame;
      // The controller is read from the frame once, here.
      this.application   = frame.getApplication();
    }

	public void mouseMoved(MouseEvent e) {

        int                 colNo   = -1;
        int                 rowNo   = -1;
        String              cell    = null;

        TableModel aModel     = table.getModel();
        // Hidden first, so a popup opened by a click disappears as soon as the mouse moves.
        popup.setVisible(false);

        TableColumnModel    colModel = table.getColumnModel();

        colNo = colModel.getColumnIndexAtX(e.getX());

        Point p=new Point(e.getX(),e.getY());
        rowNo = table.rowAtPoint(p);
        cell  = (String) aModel.getValueAt(rowNo, colNo);

        if (cell == null || "".equals(cell)) {
            table.setSelectedWord(null);
            table.setCursor(IConstant.defaultCursor);
        }
        else {
            table.setCursor(IConstant.handCursor);
            table.changeSelection(rowNo, colNo, false, false);
            // The model must be a CellTableModel here, or the cast throws ClassCastException.
            CellTableModel ttModel =(CellTableModel) aModel;
            String word = ttModel.getCell(rowNo, colNo);
            application.setSelectedSerialNumber(word);
            application.selectSound(word);
            frame.enableAction(Messages.SOUND, true);
            table.setSelectedWord(word);
        }
    }
}
