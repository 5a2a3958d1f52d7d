/*
 * Walks a list of headword keys that a subclass's load() puts into items, keeping a position index
 * into that list. Each move (first, last, next, previous) changes position and then fetches the
 * card details for the key there from the DictionaryService through queryDetails. The peek and get
 * methods read keys without moving. The constructors that take a source call load() at once, after
 * the simplified flag and the range are set, so subclass loading can use them. The no-argument
 * constructor leaves items null until load() runs.
 */
package ixteVel.Application.dataProvider;

import java.util.List;
import java.util.Map;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;


public abstract class AbstractCardCursor implements DataProvider {
	static {
		Logger.getLogger(AbstractCardCursor.class.toString());
	}
	protected DictionaryService source;
	/**
	 * Zero-based index into items. first, last, next and previous keep it inside the list, but
	 * setIndex stores any value without checking it.
	 */
	protected int position = 0;
	protected int startIndex;
	protected int endIndex;
	protected List items;
	protected boolean simplified;

	public AbstractCardCursor(DictionaryService source) {
		this.source = source;
		load();
	}

	public AbstractCardCursor() {
	}

	public AbstractCardCursor(
		boolean simplified,
		DictionaryService source,
		int startIndex,
		int endIndex) {
		super();
		this.source = source;

		this.simplified = simplified;
		this.setStartIndex(startIndex);
		this.setEndIndex(endIndex);
		load();
	}

	public abstract void load();

	public final Map getMapFor(final String headword) {
		return source.queryDetails(headword);
	}

	public final int getPosition() {
		return getIndex();
	}

	public final int getSize() {
		return items.size();
	}

	public final String getFirst() {
		if (items.isEmpty()) {
			return null;
		}
		return (String) items.get(0);
	}

	public final String getLast() {
		if (items.isEmpty()) {
			return null;
		}
		return (String) items.get(items.size() - 1);
	}

	public final Map current() {
		String headword = getCurrentKey();
		return source.queryDetails(headword);
	}

	public final Map first() {
		if (items.isEmpty()) {
			return null;
		}
		position = 0;
		String key = (String) items.get(position);
		return source.queryDetails(key);
	}

	public final Map last() {
		if (items.isEmpty()) {
			return null;
		}
		position = items.size() - 1;
		String key = (String) items.get(position);
		return source.queryDetails(key);
	}

	public final Map next() {
		// hasNext guards the increment: with 3 items and position 2 this returns null and position
		// stays 2.
		if (!hasNext()) {
			return null;
		}
		position++;
		String key = (String) items.get(position);
		return source.queryDetails(key);
	}

	public final Map previous() {
		if (position == 0) {
			return null;
		}
		position--;
		String key = (String) items.get(position);
		return source.queryDetails(key);
	}

	public final boolean hasNext() {
		if (items.isEmpty()) {
			return false;
		}
		// The last valid index is size - 1, so with 4 items a move forward is allowed only while
		// position is 0, 1 or 2.
		if (position >= items.size() - 1) {
			return false;
		}
		return true;
	}

	public final boolean hasPrevious() {
		if (items.isEmpty()) {
			return false;
		}
		if (position <= 0) {
			return false;
		}
		return true;
	}

	public final int getIndex() {
		return position;
	}

	public final void setIndex(int index) {
		position = index;
	}

	public final String getCurrentKey() {
		if (items.isEmpty()) {
			return null;
		}
		// Returns the key only; no dictionary lookup happens here.
		return (String) items.get(position);
	}

	public final String peekPrevious() {
		String key;
		if (!hasPrevious()) {
			return null;
		}
		key = (String) items.get(position - 1);
		return key;
	}

	public final String peekNext() {
		String key;
		if (!hasNext()) {
			return null;
		}
		key = (String) items.get(position + 1);
		return key;
	}

	public final void setStartIndex(int inx) {
		this.startIndex = inx;
	}
	public final void setEndIndex(int inx) {
		this.endIndex = inx;
	}
	public int getStartIndex(){
		return startIndex;
	}
	public int getEndIndex(){
		return endIndex;
	}
	public List getList() {
		return items;
	}

}
