/*
 * Overrides getClause to give AbstractSerialRangeProvider a stroke-count condition:
 * simplified_stroke = 11 when the inherited simplified flag is true, otherwise classic_stroke =
 * 11. The static getStrokeClause builds the same text from its argument, so no instance is needed.
 */
package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

public class Stroke11Filter
	extends
		AbstractSerialRangeProvider {
		static{
		Logger.getLogger(Stroke11Filter.class.toString());
		}

	public Stroke11Filter(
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
			strokeClause = " simplified_stroke = 11";
		} else {
			strokeClause = "classic_stroke = 11";
		}
		return strokeClause;
	}

	public static String getStrokeClause(boolean simplified) {
		String strokeClause = null;
		if (simplified) {
			strokeClause = " simplified_stroke = 11";
		} else {
			strokeClause = "classic_stroke = 11";
		}
		return strokeClause;
	}
}
