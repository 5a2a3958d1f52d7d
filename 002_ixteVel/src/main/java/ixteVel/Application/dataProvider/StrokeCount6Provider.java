package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

/**
 * Limits the serial-range load to characters with six strokes. It begins with the simplified
 * condition and switches to classic_stroke when the inherited simplified flag is false.
 */
public class StrokeCount6Provider extends AbstractSerialRangeProvider
{
    static
    {
        Logger.getLogger(StrokeCount6Provider.class.toString());
    }

    public StrokeCount6Provider(boolean simp,DictionaryService dictionary,int startIndex, int endIndex)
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
        clause = " simplified_stroke = 6";
         if ( !simplified )
           clause = "classic_stroke = 6";
        return clause;
    }

    /**
     * Gives the same condition chosen by the argument. For example, false returns "classic_stroke
     * = 6" without a provider instance.
     */
    public static String strokeClause(boolean isSimplified)
    {
        String clause = "";
        clause = " simplified_stroke = 6";
         if ( !isSimplified )
           clause = "classic_stroke = 6";
        return clause;
    }
}
