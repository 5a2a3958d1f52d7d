/*
 * Supplies the fixed clause type = 'UNK' to AbstractSerialRangeProvider through getClause, and
 * forwards the source and index range unchanged to its constructor.
 */
package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

public final class UnknownTypeFilter
	extends
		AbstractSerialRangeProvider {
		static {
			Logger.getLogger(RadicalOneProvider.class.toString());
		}
	public static String clause = " type = 'UNK'";

	public UnknownTypeFilter(
		DictionaryService source,
		int startIndex,
		int endIndex) {
		super(source, startIndex, endIndex);
	}

	@Override
	public final String getClause() {
		return clause;
	}
}
