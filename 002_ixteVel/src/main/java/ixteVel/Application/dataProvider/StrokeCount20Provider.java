/*
 * Limits the serial-range load to characters with 20 strokes. It starts from the simplified
 * condition and replaces it with the classic_stroke condition when the inherited simplified flag
 * is false.
 */
package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

public class StrokeCount20Provider extends AbstractSerialRangeProvider
{
    static
    {
        Logger.getLogger(StrokeCount20Provider.class.toString());
    }

    public StrokeCount20Provider(boolean simp,DictionaryService dictionary,int startIndex, int endIndex)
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
        clause = " simplified_stroke = 20";
         if ( !simplified )
           clause = "classic_stroke = 20";
        return clause;
    }

    /**
     * Same choice made from the argument rather than the instance flag. For example, false yields
     * "classic_stroke = 20" for use without a provider.
     */
    public static String strokeClause(boolean isSimplified)
    {
        String clause = "";
        clause = " simplified_stroke = 20";
         if ( !isSimplified )
           clause = "classic_stroke = 20";
        return clause;
    }

}
