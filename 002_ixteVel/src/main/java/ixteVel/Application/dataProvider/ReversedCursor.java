/*
 * On load, copies the source provider's key list back to front and rewinds to index 0, so stepping
 * forward walks the source from its end.
 */
package ixteVel.Application.dataProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ReversedCursor extends NavigableDataProvider implements
		DataProvider {
	static {
		Logger.getLogger(ReversedCursor.class.toString());
	}

	public ReversedCursor(DataProvider source) {
		super(source);
	}

	public final void load() {
		List list = source.getList();
		items = new ArrayList<>();
		Integer last = list.size() - 1;
		for (int i = last; i >= 0; i--) {
			String key = (String) list.get(i);
			items.add(key);
		}
		setIndex(0);
	}

	@Override
	public final int getPosition() {
		// Counts in the source's order: with 5 items, index 0 gives 5 and index 4 gives 1.
		// getFirst and getLast likewise read the opposite ends of the copy.
		return items.size() - getIndex();
	}

	@Override
	public final String getFirst() {
		if (items == null || items.size() == 0) {
			return null;
		}
		return (String) items.get(items.size() - 1);
	}

	@Override
	public final String getLast() {
		if (items == null || items.size() == 0) {
			return null;
		}
		return (String) items.get(0);
	}
}
