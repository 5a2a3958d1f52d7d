/*
 * On load, copies the source provider's key list into items in the same order and rewinds to index
 * 0. It reports a one-based position, so index 0 is position 1. getFirst and getLast read the two
 * ends of that copy and return null when it is null or empty.
 */
package ixteVel.Application.dataProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ForwardCursor extends NavigableDataProvider implements
		DataProvider {

	static {
		Logger.getLogger(ForwardCursor.class.toString());
	}

	public ForwardCursor(DataProvider source) {
		super(source);
	}

	public final void load() {
		items = new ArrayList<>();
		List list = source.getList();
		Integer last = list.size() - 1;
		for (int i = 0; i <= last; i++) {
			String key = (String) list.get(i);
			items.add(key);
		}
		setIndex(0);
	}

	@Override
	public final int getPosition() {
		return getIndex() + 1;
	}

	@Override
	public final String getFirst() {
		if (items == null || items.isEmpty()) {
			return null;
		}
		return (String) items.get(0);
	}

	@Override
	public final String getLast() {
		if (items == null || items.isEmpty()) {
			return null;
		}
		return (String) items.get(items.size() - 1);
	}
}
