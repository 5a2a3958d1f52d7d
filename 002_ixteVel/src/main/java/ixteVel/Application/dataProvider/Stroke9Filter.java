/*
 * Overrides getClause to give AbstractSerialRangeProvider a stroke-count condition:
 * simplified_stroke = 9 when the inherited simplified flag is true, otherwise classic_stroke = 9.
 * The static getStrokeClause builds the same text from its argument, so no instance is needed.
 */
package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

public final class Stroke9Filter
	extends
		AbstractSerialRangeProvider {
		static{
		Logger.getLogger(Stroke3Filter.class.toString());
		}

	public Stroke9Filter(
		boolean simplified,
		DictionaryService source,
		int startIndex,
		int endIndex) {
		super(simplified, source, startIndex, endIndex);
	}

	@Override
	public final String getClause() {
		String strokeClause = null;
		if (simplified) {
			strokeClause = " simplified_stroke = 9";
		} else {
			strokeClause = "classic_stroke = 9";
		}
		return strokeClause;
	}

	public static String getStrokeClause(boolean simplified) {
		String strokeClause = null;
		if (simplified) {
			strokeClause = " simplified_stroke = 9";
		} else {
			strokeClause = "classic_stroke = 9";
		}
		return strokeClause;
	}
}
