/*
 * Interface for table models that can also return a separate string for each cell.
 */
package ixteVel.Application.model;

import javax.swing.table.TableModel;

public interface CellTableModel extends TableModel
{

    public abstract String getCell(int i, int j);
}
