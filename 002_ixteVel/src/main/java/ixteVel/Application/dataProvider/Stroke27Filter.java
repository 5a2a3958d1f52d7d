/*
 * Overrides getClause to give AbstractSerialRangeProvider a stroke-count condition:
 * simplified_stroke = 27 when the inherited simplified flag is true, otherwise classic_stroke =
 * 27. The static getStrokeClause builds the same text from its argument, so no instance is needed.
 */
package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

public class Stroke27Filter
	extends
		AbstractSerialRangeProvider {
		static{
		Logger.getLogger(Stroke27Filter.class.toString());
		}

	public Stroke27Filter(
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
			strokeClause = " simplified_stroke = 27";
		} else {
			strokeClause = "classic_stroke = 27";
		}
		return strokeClause;
	}

	public static String getStrokeClause(boolean simplified) {
		String strokeClause = null;
		if (simplified) {
			strokeClause = " simplified_stroke = 27";
		} else {
			strokeClause = "classic_stroke = 27";
		}
		return strokeClause;
	}
}
