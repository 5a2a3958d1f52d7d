/*
 * Overrides getClause to give AbstractSerialRangeProvider a stroke-count condition:
 * simplified_stroke = 8 when the simplified flag is true, otherwise classic_stroke = 8. The static
 * getStrokeClause builds the same text from its argument.
 */
package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

public final class Stroke8Filter
	extends
		AbstractSerialRangeProvider {
		static{
		Logger.getLogger(Stroke3Filter.class.toString());
		}

	public Stroke8Filter(
		boolean simplified,
		DictionaryService source,
		int startIndex,
		int endIndex) {
		super(simplified, source, startIndex, endIndex);
		// Reassigns the flag after the superclass constructor returns, so getClause reads the
		// value passed here from then on.
		this.simplified = simplified;
	}

	@Override
	public final String getClause() {
		String strokeClause = null;
		if (simplified) {
			strokeClause = " simplified_stroke = 8";
		} else {
			strokeClause = "classic_stroke = 8";
		}
		return strokeClause;
	}

	public static String getStrokeClause(boolean simplified) {
		String strokeClause = null;
		if (simplified) {
			strokeClause = " simplified_stroke = 8";
		} else {
			strokeClause = "classic_stroke = 8";
		}
		return strokeClause;
	}
}
