/*
 * Limits the serial-range load to five-stroke characters, reading the count from the private
 * stroke5Value field. A true inherited simplified flag selects simplified_stroke and a false one
 * classic_stroke. The clause's leading space is trimmed by load.
 */
package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

public class StrokeCount5Provider extends AbstractSerialRangeProvider
{
    static
    {
        Logger.getLogger(StrokeCount5Provider.class.toString());
    }

    public StrokeCount5Provider(boolean simp,DictionaryService dictionary,int startIndex, int endIndex)
    {
        super(simp,dictionary,startIndex,endIndex);
    }

    /**
     * Gets the first part of the where clause. (wihtout the trailing ' and ').
     * @return String the wherePrefix.
     */
    @Override
    public final String getClause()
    {
        String clause = "";
        if ( simplified )
        clause = " simplified_stroke = "+stroke5Value;
        else
        clause = "classic_stroke = "+stroke5Value;
        return clause;
    }

    /**
     * Argument-driven copy of getClause. For example, true gives " simplified_stroke =  5", and
     * the extra spaces do not change the condition.
     */
    public static String strokeClause(boolean isSimplified)
    {
        String clause = "";
        if ( isSimplified )
        clause = " simplified_stroke = "+stroke5Value;
        else
        clause = "classic_stroke = "+stroke5Value;
        return clause;
    }

    /**
     * Holds the count as text with a leading space, which is concatenated directly after the
     * equals sign by both methods above.
     */
    private static String stroke5Value = " 5";

}
