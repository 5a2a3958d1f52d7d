package Common.Collections;

import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.JOptionPane;

/**
 * After an insertion, LinkedHashMap preserves the insertion order. - We want an
 * indexed Map allowed to access an entry (value and key) by its index.
 */

public class IndexedMap extends LinkedHashMap {
	private static final long serialVersionUID = 1416073042023907271L;

	/**
	 * This method returns the key at the index <param> _index</param>
	 * @param _index Int value equal to the index of the key to recover
	 * @return The key at the index <param>_index</param>
	 */
	public Object getKey(int _index) {
		Iterator<?> i = keySet().iterator();
		Object o = null;

		// The loop runs from 0 to _index inclusive, so index 0 returns the first key and each call
		// walks index + 1 entries. A negative _index skips the loop and returns null.
		for (int j = 0; j <= _index; j++) {

			// Running out of keys before reaching _index shows a warning dialog and returns null.
			// It does not throw.
			if (i.hasNext() == false) {
				JOptionPane.showMessageDialog(null,
						"Error: index out of bounds (" + _index + ">" + j,
						"mess", JOptionPane.WARNING_MESSAGE);
				return null;
			}

			o = i.next();
		}

		return o;
	}

	/**
	 * This method returns the value at the index <param>_index</param>
	 * @param _index Int value equal to the index of the value to recover
	 * @return The value at the index <param>_index</param>
	 */
	public Object getValue(int _index) {
		Iterator<?> i = values().iterator();
		Object o = null;

		// This uses the same inclusive walk as getKey, over values in insertion order. An index
		// past the end shows a dialog and returns null.
		for (int j = 0; j <= _index; j++) {

			if (i.hasNext() == false) {
				JOptionPane.showMessageDialog(null,
						"Error: index out of bounds (" + _index + ">" + j,
						"mess", JOptionPane.WARNING_MESSAGE);
				return null;
			}
			o = i.next();
		}

		return o;
	}

	/**
	 * This method returns the index of the key <param> _key </param>
	 * @param _key Object key to find the index 
	 * @return The index of the key <param> _key </param>
	 */
	public int getKeyIndex(Object _key) {

		Iterator<?> i = keySet().iterator();

		int j = 0;
		while (i.hasNext() == true) {

			// Objects.equals also matches a null key. The first position in insertion order is
			// returned, or -1 when the key is absent.
			if (java.util.Objects.equals(i.next(), _key)) {
				return j;
			}
			j++;
		}

		return -1;
	}

	/**
	 * This method returns the key on the last line
	 * @return The key on the last line
	 */
	public Object lastKey() {
		if (size() > 0) {
			// The last key is at size() - 1 in insertion order. An empty map returns null without
			// showing a dialog.
			return getKey(size() - 1);
		}
		return null;
	}

}
