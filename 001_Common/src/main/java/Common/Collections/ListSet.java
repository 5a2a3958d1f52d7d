package Common.Collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * ListSet behaves as a set with an iterator order.
 */

class ListSet extends ArrayList {

	/**
	 * This method adds an object into the list if it's not already in
	 * @param _o Object to add
	 * @return A boolean about the success or the failure of the addition
	 */
	public boolean add(Object _o) {
		// contains compares with equals and scans the whole list, so each add is linear. A
		// duplicate is rejected and the element keeps its first position.
		if (contains(_o)) {
			return false; // this set already contains the element
		} else {
			return super.add(_o);
		}
	}

	/**
	 * This method adds a collection to this list
	 * @param _c Collection to add
	 * @return A boolean about the success or the failure of the addition
	 */
	public boolean addAll(Collection _c) {
		boolean flag = false;
		Iterator<?> it = _c.iterator();
		while (it.hasNext()) {
			// This goes through the overriding add, so duplicates inside _c are dropped too. The
			// method returns true if at least one element was inserted.
			boolean inserted = add(it.next());
			if (inserted)
				flag = true;
		}
		return flag;
	}

}
