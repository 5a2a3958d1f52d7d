/*
 * Limits the serial-range load to characters with 21 strokes. The column depends on the inherited
 * simplified flag: simplified_stroke when it is set, classic_stroke otherwise. The stray leading
 * space disappears in load's trim.
 */
package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

public class StrokeCount21Provider extends AbstractSerialRangeProvider
{
    static
    {
        Logger.getLogger(StrokeCount21Provider.class.toString());
    }

    public StrokeCount21Provider(boolean simp,DictionaryService dictionary,int startIndex, int endIndex)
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
        clause = " simplified_stroke = 21";
         if ( !simplified )
           clause = "classic_stroke = 21";
        return clause;
    }

        /**
         * Argument-driven copy of getClause. Passing true returns " simplified_stroke = 21", so
         * the condition can be built without a provider instance.
         */
        public static String strokeClause(boolean isSimplified)
    {
        String clause = "";
        clause = " simplified_stroke = 21";
         if ( !isSimplified )
           clause = "classic_stroke = 21";
        return clause;
    }
}
