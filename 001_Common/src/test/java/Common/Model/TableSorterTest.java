/*
 * Checks that TableSorter orders its view rows by one column, maps each view row back to its model
 * row, fires one change event per sort and leaves the underlying row list in its own order.
 */
package Common.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.Test;

public class TableSorterTest {

	private static List<Object> row(Object... _values) {
		return new ArrayList<Object>(Arrays.asList(_values));
	}

	@Test
	public void sortsByColumnAndMapsViewRowsToModelRows() {
		List<List<Object>> rows = new ArrayList<List<Object>>();
		rows.add(row(30, "b"));
		rows.add(row(10, null));
		rows.add(row(20, "a"));
		TableSorter sorter = new TableSorter(new ListOfListTableModel(rows, ColumnAttribute.buildColumnAttribute(2)));
		final List<TableModelEvent> events = new ArrayList<TableModelEvent>();
		sorter.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent _e) {
				events.add(_e);
			}
		});

		sorter.sortByColumn(0);
		assertEquals(1, events.size());
		// Column 0 holds 30, 10, 20, so the view reads 10, 20, 30: view row 0 is model row 1 and
		// view row 2 is model row 0.
		assertEquals(Arrays.asList(10, 20, 30), Arrays.asList(sorter.getValueAt(0, 0), sorter.getValueAt(1, 0), sorter.getValueAt(2, 0)));
		assertEquals(1, sorter.getRealIndex(0));
		assertEquals(0, sorter.getRealIndex(2));
		// the underlying rows keep their order
		assertSame(rows, sorter.getRows());
		assertEquals(30, rows.get(0).get(0));

		// null values come first
		sorter.sortByColumn(1);
		// Column 1 holds "b", null, "a", so null comes first, then "a" from model row 2, then "b"
		// from model row 0.
		assertNull(sorter.getValueAt(0, 1));
		assertEquals("a", sorter.getValueAt(1, 1));
		assertEquals(0, sorter.getRealIndex(2));
	}
}
