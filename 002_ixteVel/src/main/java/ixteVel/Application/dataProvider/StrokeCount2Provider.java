/*
 * Limits the serial-range load to characters with two strokes. It checks simplified_stroke when
 * the inherited simplified flag is set and classic_stroke when it is not. The condition is trimmed
 * and joined with AND in load.
 */
package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

public class StrokeCount2Provider extends AbstractSerialRangeProvider
{
    static
    {
        Logger.getLogger(StrokeCount2Provider.class.toString());
    }

    public StrokeCount2Provider(boolean simp,DictionaryService dictionary,int startIndex, int endIndex)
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
        clause = " simplified_stroke = 2";
         if ( !simplified )
           clause = "classic_stroke = 2";
        return clause;
    }

    /**
     * Static version keyed on the argument. For example, false returns "classic_stroke = 2" for
     * callers that have no provider instance.
     */
    public static String strokeClause(boolean isSimplified)
    {
        String clause = "";
        clause = " simplified_stroke = 2";
         if ( !isSimplified )
           clause = "classic_stroke = 2";
        return clause;
    }

}
