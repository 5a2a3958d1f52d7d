package ixteVel.Presentation.Swing.list;

import Common.IConstant;
import Common.Swing.AAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ixteVel.Application.CardController;
import ixteVel.Application.model.CellTableModel;
import ixteVel.Application.model.StringArrayTableModel;
import ixteVel.Presentation.Swing.DictionaryTable;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

/**
 * <p>The table used for viewing the list of cards in 
 * the category view.<p>
 */
public class WordTable
    extends JTable
{
    /**
     * Background color for words known to the data provider.
     */
    private final Color highlightColor = DictionaryTable.highlightColor;

    /**
     * The main window providing the actions and the dictionary view.
     */
    private MainWindow actionProvider;
    
    /**
     * Whether a tooltip has been set on a rendered word cell.
     */
    private boolean tooltipVisible = false;
    
    /**
     * Indicates the row where the mouse is hovering over.
     */
    int hoverRow;
    
    /**
     * Popup menu for right clicking on table cells.
     */
    private JPopupMenu popupMenu;
    
    /**
     * The word in the selected or hovered cell.
     */
    String selectedWord;
    
    /**
     * The table model holding the words.
     */
    TableModel dataModel;
    
    /**
     * Provides word lookups for highlighting and tooltips.
     */
    private CardController dataProvider;
    
    private final static Logger LOG = Logger.getLogger(WordTable.class.toString());

    /**
     * Creates a table backed by the given model.
     * 
     */
    private WordTable(CardController s, StringArrayTableModel m)
    {
        super(m);
        dataProvider = s;
        dataModel = m;

    }

    /**
     * Creates the word table.
     * 
     * @param s
     *            the data provider.
     * @param w
     *            the main window providing the actions.
     */

    WordTable(CardController s, MainWindow w)
    {
        this(s, new StringArrayTableModel());
        actionProvider = w;
        // 54 pixel rows match the 54 pixel column width set in applyRenderer, so cells are square.
        setRowHeight(54);
        setCellSelectionEnabled(true);
        setColumnSelectionAllowed(true);
        setRowSelectionAllowed(true);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        getTableHeader().setResizingAllowed(false);
        getTableHeader().setReorderingAllowed(false);
        // The popup is tried on both press and release because showPopup acts only when
        // isPopupTrigger is true, and platforms differ on which of the two events carries the
        // trigger.
        addMouseListener(new MouseAdapter()
        {
            /**
             * Shows the popup menu when clicked with the middle or right button.
             * 
             * @param e
             *            the <code>MouseEvent</code>.
             */
            public void mousePressed(MouseEvent e)
            {
                boolean isMiddle = e.getButton() == MouseEvent.BUTTON2;
                boolean isRight = e.getButton() == MouseEvent.BUTTON3;

                if (isMiddle || isRight)
                {
                    showPopup(e);
                }
            }
            
            public void mouseReleased(MouseEvent e)
            {
                boolean isMiddle = e.getButton() == MouseEvent.BUTTON2;
                boolean isRight = e.getButton() == MouseEvent.BUTTON3;

                if (isMiddle || isRight)
                {
                    showPopup(e);
                }
            }

            public void mouseClicked(MouseEvent e)
            {
                // Reads the current selection, not the click point. Cells holding "" or "0" are
                // treated as empty and ignored.
                int col = getSelectedColumn();
                int row = getSelectedRow();
                CellTableModel tModel = (CellTableModel) dataModel;
                selectedWord = tModel.getCell(row, col);
                if (!"".equals(selectedWord) && (!"0".equals(selectedWord)))
                {
                    // Left button opens the dictionary for the word; middle and right buttons
                    // select its sound.
                    if (e.getButton() == MouseEvent.BUTTON1)
                    {
                        actionProvider.showDico(selectedWord);
                    }

                    if (e.getButton() == MouseEvent.BUTTON2)
                    {
                        dataProvider.selectSound(selectedWord);
                        return;
                    }
                    else if (e.getButton() == MouseEvent.BUTTON3)
                    {
                        dataProvider.selectSound(selectedWord);
                    }
                }
            }
        });

        addMouseMotionListener(new MouseMotionListener()
        {

            public void mouseDragged(MouseEvent e)
            {}

            // On every move the popup is hidden, the hover row recomputed and the move actions
            // updated: up is disabled on the first row and down on the last.
            public void mouseMoved(MouseEvent e)
            {
                popupMenu.setVisible(false);
                hoverRow = rowAtPoint(new Point(e.getX(), e.getY()));
                AAction removeCharacterAction = actionProvider.getAction(Messages.removeCharacter);                
                AAction downAction = actionProvider.getAction(Messages.moveCharacterDown);
                AAction upAction = actionProvider.getAction(Messages.moveCharacterUp);

                removeCharacterAction.setEnabled(true);
                if (hoverRow == 0)
                {
                    upAction.setEnabled(false);
                }
                else
                {
                    upAction.setEnabled(true);
                }

                // With 5 rows, count is 4, so down is disabled only while hovering row 4.
                int count = dataModel.getRowCount() - 1;
                if (hoverRow == count)
                {
                    downAction.setEnabled(false);
                }
                else
                {
                    downAction.setEnabled(true);
                }

                // Only column 0 is checked. A non-empty first cell becomes the selection, so
                // hovering alone changes the selected cell, the current word and its sound.
                if (!"".equals((String) dataModel.getValueAt(hoverRow, 0)))
                {
                    setCursor(IConstant.handCursor);
                    changeSelection(hoverRow, 0, false, false);                    
                    CellTableModel tModel = (CellTableModel) dataModel;
                    selectedWord = tModel.getCell(hoverRow, 0);
                    dataProvider.selectSound(selectedWord);
                    actionProvider.enableAction(Messages.SOUND, true);
                }
                else
                {
                    setCursor(IConstant.defaultCursor);
                }
            }
        });
    }
    

    public final void selectRow(int row)
    {
        changeSelection(row, 0, false, false);
    }
    
    public final void setPopupMenu(JPopupMenu popupMenu)
    {
        this.popupMenu = popupMenu;
    }
    

    public final boolean isTooltipVisible()
    {
        return tooltipVisible;
    }
    
    public final void setTooltipVisible(boolean b)
    {
        tooltipVisible = b;
    }
    
    public final int getHoverRow()
    {
        return hoverRow;
    }
    
    public final void setHoverRow(int i)
    {
        hoverRow = i;
    }

    /**
     * Shows the popup if this is a popup trigger event.
     * 
     * @param e
     *            The MouseEvent.
     */

    private void showPopup(MouseEvent e)
    {
        if (e.isPopupTrigger())
        {
            popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /**
     * Applies a renderer with the given font and empty-cell color to all columns.
     * 
     * @param font
     *            The new font used.
     * @param color
     *            The background color of empty cells.
     */
    public final void applyRenderer(Font font, Color color)
    {
        // One renderer instance is shared by all columns. Each column is set to 54 pixels, and
        // with AUTO_RESIZE_OFF the table does not resize it.
        DefaultTableCellRenderer renderer = createRenderer(font, color);
        TableColumnModel columnModel = getColumnModel();
        // Apply renderer to all columns
        for (int i = 0; i < dataModel.getColumnCount(); i++)
        {
            columnModel.getColumn(i).setPreferredWidth(54);
            columnModel.getColumn(i).setCellRenderer(renderer);
        }

    }
    
    /**
     * Creates a <code>DefaultTableCellRenderer</code>.
     * 
     * @param font
     *            The font to be used for the centered text.
     * @param color
     *            The background color of empty cells.
     */

    public final DefaultTableCellRenderer createRenderer(final Font font ,final Color color)
    {
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer()
        {
            public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
            {
                // The superclass call sets the default and selection colours first; the branches
                // below then override them.
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                    column);

                if (!"".equals(value) && !"0".equals(value))
                {
                    if (table != null)
                    {
                        CellTableModel tModel = (CellTableModel) dataModel;
                        String word = tModel.getCell(row, column);
                        // Word cells use a plain 34 point version of the given font.
                        setFont(font.deriveFont(Font.PLAIN, 34));
                        setHorizontalAlignment(CENTER);
                        setForeground(Color.black);
                        // Unselected cells are highlighted when the provider has an entry for the
                        // word; selected cells keep the selection background from the superclass.
                        if (!isCellSelected(row, column))
                        {
                            // tooltipVisible is one flag for the whole table, set as cells are
                            // rendered, so it reflects the last cell painted.
                            tooltipVisible = false;
                            // highlight words in list
                            if (dataProvider.hasEntry(word))
                            {
                                setBackground(highlightColor);
                            }
                            else
                            {
                                setBackground(Color.WHITE);
                            }
                        }
                        if (!"".equals(word) && (!"0".equals(word)))
                        {
                            String toolTipText = dataProvider.buildHtmlForCategory(word);
                            setToolTipText(toolTipText);
                            tooltipVisible = true;
                        }
                    }
                }
                else
                {
                    // Empty cells ("" or "0") get the given colour and an empty tooltip.
                    setBackground(color);
                    setCursor(IConstant.defaultCursor);
                    setToolTipText("");
                }

                return this;
            }
        };

        return renderer;
    }



    /**
     * Sets the model which supplies the data of the table.
     *  
     * @param m   The new table model.
     */
    public void setModel(TableModel m)
    {
        // JTable's constructor also calls this override, so dataModel is set even during super(m).
        // The renderer and mouse handlers read dataModel, not getModel(), so the two must stay in
        // step.
        dataModel = m;
        super.setModel(m);
    }
}
