/*
 * Masks card fields by strategy and tracks which cards have been revealed, keyed by the integer
 * parsed from each headword key. The constructor maps the Strategy to four hide flags and then
 * calls load. load reloads the source, marks every key unrevealed and rewinds to the first card.
 * Each map returned by first, last, next, previous, current or getMapFor passes through
 * applyHiding, which overwrites hidden fields in that same map unless the source's current key is
 * revealed. All other calls go to the source unchanged.
 */
package ixteVel.Application.dataProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Delegates to another provider, which has to be passed in,
 * and hides fields of the cards according to the strategy.
 */
public class StrategyHidingCursor implements DataProvider {

	static {
		Logger.getLogger(StrategyHidingCursor.class.toString());
	}

	private DataProvider source;
	private boolean hideMeaning;
	private boolean hideClassical;
	private boolean hideCommentary;
	private boolean hideTip;
	/**
	 * Maps an integer key to a Boolean. Once a key holds TRUE, RevealedMap.setValue keeps it TRUE
	 * until load() clears the map.
	 */
	private RevealedMap revealed = new RevealedMap();

	public StrategyHidingCursor(DataProvider source, Strategy strategy) {
		this.source = source;
		boolean visualRecognition =
			Strategy.VISUAL_RECOGNITION_STRATEGY.equals(strategy);
		boolean writingRecall = Strategy.WRITING_STRATEGY.equals(strategy);
		boolean hearingRecognition = Strategy.HEARING_STRATEGY.equals(strategy);
		boolean discovery = Strategy.DISCOVERY_STRATEGY.equals(strategy);

		// A strategy that matches none of the four branches leaves every flag at its default
		// false, so nothing is masked, the same as discovery.
		if (discovery) {
			hideMeaning = false;
			hideClassical = false;
			hideCommentary = false;
			hideTip = false;
		} else if (visualRecognition) {
			hideMeaning = true;
			hideClassical = false;
			hideCommentary = true;
			hideTip = true;
		} else if (hearingRecognition) {
			hideMeaning = true;
			hideClassical = true;
			hideCommentary = true;
			hideTip = true;
		} else if (writingRecall) {
			hideMeaning = false;
			hideClassical = true;
			hideCommentary = true;
			hideTip = true;
		}
		load();
	}

	public final Map getHeadwords() {
		Map map = source.current();
		Map map2 = new HashMap();
		// Reads the source's current map directly, so the headwords come back unmasked even when
		// hideClassical is set.
		String simplified =(String) map.get("simplified");
		String classic = (String) map.get("classical");
		map2.put("simplified", simplified);
		map2.put("classical", classic);
		return map2;
	}

	public final void load() {
		source.load();
		revealed.clear();
		// A null first card means the list is empty, so revealed stays empty and the key loop is
		// skipped.
		Map map = source.first();

		if (map == null) {
			return;
		}
		List list = source.getList();
		for (Iterator i = list.iterator(); i.hasNext();) {
			String key = (String) i.next();
			// Keys must be decimal integer strings; otherwise Integer.parseInt throws
			// NumberFormatException and load stops partway.
			Integer index = Integer.parseInt(key);
			revealed.setValue(index, Boolean.FALSE);
		}
		source.first();
	}

	public final int getIndex() {
		return source.getIndex();
	}

	public final int getPosition() {
		return source.getPosition();
	}

	public final List getList() {
		return source.getList();
	}

	public final int getSize() {
		return source.getSize();
	}

	public final String getFirst() {
		return source.getFirst();
	}

	public final String getLast() {
		return source.getLast();
	}

	public final Map next() {
		Map map = source.next();
		if (map == null) {
			return null;
		}
		return applyHiding(map);
	}

	public final Map previous() {
		Map map = source.previous();
		if (map == null) {
			return null;
		}
		return applyHiding(map);
	}

	public final Map current() {
		Map map = source.current();
		if (map == null) {
			return null;
		}
		return applyHiding(map);
	}

	public final Map getMapFor(final String headword) {
		Map map = source.getMapFor(headword);
		return applyHiding(map);
	}

	/**
	 * Each check reads the revealed state of the source's current key, not of the map passed in. A
	 * hidden meaning becomes ?, both headwords become ?, and commentary and tip become empty
	 * strings.
	 */
	private Map applyHiding(Map map) {
		if (hideMeaning) {
			boolean currentShown = isCurrentShown();
			if (!currentShown) {
				map.put("meaning", "?");
			}
		}
		if (hideClassical) {
			if (!isCurrentShown()) {
				map.put("classical", "?");
				map.put("simplified", "?");
			}
		}
		if (hideCommentary) {
			if (!isCurrentShown()) {
				map.put("commentary", "");
			}
		}
		if (hideTip) {
			if (!isCurrentShown()) {
				map.put("tip", "");
			}
		}
		return map;
	}

	public final Map first() {
		Map map = source.first();
		if (map == null) {
			return null;
		}
		return applyHiding(map);
	}

	public final Map last() {
		Map map = source.last();
		if (map == null) {
			return null;
		}
		return applyHiding(map);
	}

	public final boolean hasNext() {
		return source.hasNext();
	}

	public final boolean hasPrevious() {
		return source.hasPrevious();
	}

	/**
	* just pass this along to source
	*/
	public final void setIndex(int index) {
		source.setIndex(index);
	}

	public final String getCurrentKey() {
		return source.getCurrentKey();
	}

	/**
	* just pass this along to source
	*/
	public final String peekPrevious() {
		return source.peekPrevious();
	}
	/**
	* just pass this along to source
	*/
	public final String peekNext() {
		return source.peekNext();
	}

	//management for hiding
	public final void setCurrentRevealed(boolean revealed) {
		String key = source.getCurrentKey();
		if (key == null) {
			return;
		}
		int index = Integer.parseInt(key);
		Boolean oldState = (Boolean) this.revealed.getValue(index);
		if (revealed) {
			if (oldState) { //already shown
				return;
			}
		}
		Boolean newState = new Boolean(revealed);
		this.revealed.setValue(index, newState);

	}

	/**
	 * True when a next card exists and either the current card is already shown or the next key is
	 * revealed.
	 */
	public final boolean isNextShown() {
		return source.hasNext() && (isCurrentShown() || isNextRevealed());
	}
	public final boolean isPreviousShown() {
		return source.hasPrevious() && (isCurrentShown() || isPreviousRevealed());
	}
	public final boolean isCurrentShown() {
		String key = source.getCurrentKey();
		if (key == null) {
			return false;
		}
		return isKeyRevealed(key);
	}
	private boolean isNextRevealed() {
		String key = source.peekNext();
		return isKeyRevealed(key);
	}
	private boolean isPreviousRevealed() {
		String key = source.peekPrevious();
		return isKeyRevealed(key);
	}

	private boolean isKeyRevealed(String key) {
		if (key == null) {
			return false;
		}
		int index = Integer.parseInt(key);
		return (Boolean) this.revealed.getValue(index);

	}
	/**
	 * True when no entry is FALSE, which includes the empty map left after loading an empty
	 * source.
	 */
	public final boolean allRevealed() {
		boolean hasHidden = revealed.containsValue(new Boolean(false));
		//if it has a hidden key return not(true)==>false
		return !hasHidden;
	}
	public final RevealedMap getRevealed() {
		return this.revealed;
	}
	public final void setHideClassical(boolean b) {
		hideClassical = b;
	}
	public final void setHideMeaning(boolean hideMeaning) {
		this.hideMeaning = hideMeaning;
	}

	private static class RevealedMap extends LinkedHashMap {
		private boolean hasKey(int key) {
			return super.containsKey(key);
		}

		public final void setValue(int key, Boolean b) {
			Boolean old = (Boolean) getValue(key);

			// A new key takes any value; an existing key changes only while it holds FALSE.
			if (!hasKey(key)) {
				super.put(key, b);
			} else if (old.equals(Boolean.FALSE)) {
				super.put(key, b);
			}
		}

		public final Object getValue(int key) {

			// Unknown keys read as FALSE, so they count as hidden.
			if (!hasKey(key)) {
				return new Boolean(false);
			} else {
				return super.get(key);
			}
		}
	}

}
