/*
 * Wraps a WordTable in a fixed-size scroll pane and backs it with a ListTableModel of characters
 * and serial numbers. Its methods mostly forward selection, popup, tooltip and hover-row calls to
 * the table. refresh loads new data into the model, fires a full data change, then re-applies the
 * cell renderer with the given font and the data provider's highlight colour.
 */
package ixteVel.Presentation.Swing.list;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import ixteVel.Application.CardController;
import ixteVel.Application.model.ListTableModel;
import ixteVel.Presentation.Swing.MainWindow;

import org.apache.log4j.Logger;

public final class WordListScrollPane
    extends JScrollPane
{
    
    private final static Logger LOG = Logger.getLogger(BaseScrollPane.class.toString());
    
    //
    // State
    //

    /**
     * The word list of the currently selected list.
     */
    private ListTableModel tableModel;

    /** 
     * The table showing the words of the table model.
     */
    private WordTable table;
    
    private CardController dataProvider;

    /**
     * Creates a scroll pane for housing the word table.
     * 
     * @param s
     *            the data provider of the table.
     * @param w
     *            the main window.
     */
    WordListScrollPane(CardController s, MainWindow w)
    {
        super();
        dataProvider = s;
        // The table is built with its own StringArrayTableModel, then switched to this model
        // below. WordTable.setModel also updates the table's dataModel field, so its cell lookups
        // read this ListTableModel.
        tableModel = new ListTableModel();
        table = new WordTable(s, w);
        // Minimum, preferred and maximum are the same 75 by 390, so layouts cannot resize the
        // pane.
        setPreferredSize(new Dimension(75, 390));
        setMinimumSize(new Dimension(75, 390));
        setMaximumSize(new Dimension(75, 390));
        table.setModel(tableModel);
        getViewport().add(table);
    }
    
    public final void selectRow(int row)
    {
        table.selectRow(row);
    }
    
    public final void setPopupMenu(JPopupMenu popupMenu)
    {
        table.setPopupMenu(popupMenu);
    }
    
    /**
     * Moves the table selection to the cell, records its row as the hover row, and marks the
     * tooltip as visible.
     */
    public final void selectCell(int row, int column, boolean extend, boolean add)
    {
        table.changeSelection(row, column, extend, add);
        table.setHoverRow(row);
        table.setTooltipVisible(true);
    }
    
    public final void refresh(List serialNumbers, List characters, Font font)
    {
        // The model is filled and the change fired before the renderer is applied, so
        // applyRenderer loops over the model's current column count with the new font and colour.
        tableModel.setCharacters(characters);
        tableModel.setSerialNumbers(serialNumbers);
        tableModel.fireTableDataChanged();
        Color color = dataProvider.getHighlightColor();
        table.applyRenderer(font, color);
    }
    
    public final boolean isTooltipVisible()
    {
        return table.isTooltipVisible();
    }
    
    public final void setTooltipVisible(boolean b)
    {
        table.setTooltipVisible(b);
    }
    
    public final int getHoverRow()
    {
        return table.getHoverRow();
    }
    
    public final WordTable getTable()
    {
        return table;
    }
}
