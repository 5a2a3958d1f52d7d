/*
 * Overrides getClause to give AbstractSerialRangeProvider a stroke-count condition:
 * simplified_stroke = 16 when the inherited simplified flag is true, otherwise classic_stroke =
 * 16. The static getStrokeClause builds the same text from its argument, so no instance is needed.
 */
package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

public class Stroke16Filter
	extends
		AbstractSerialRangeProvider {
		static{
		Logger.getLogger(Stroke16Filter.class.toString());
		}

	public Stroke16Filter(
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
			strokeClause = " simplified_stroke = 16";
		} else {
			strokeClause = "classic_stroke = 16";
		}
		return strokeClause;
	}

	public static String getStrokeClause(boolean simplified) {
		String strokeClause = null;
		if (simplified) {
			strokeClause = " simplified_stroke = 16";
		} else {
			strokeClause = "classic_stroke = 16";
		}
		return strokeClause;
	}
}
