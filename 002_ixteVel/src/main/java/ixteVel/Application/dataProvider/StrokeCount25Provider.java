/*
 * Limits the serial-range load to characters with 25 strokes. It picks simplified_stroke or
 * classic_stroke from the inherited simplified flag. load then appends the trimmed condition after
 * the range bounds.
 */
package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

public class StrokeCount25Provider extends AbstractSerialRangeProvider
{
    static
    {
        Logger.getLogger(StrokeCount25Provider.class.toString());
    }

    public StrokeCount25Provider(boolean simp,DictionaryService dictionary,int startIndex, int endIndex)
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
        clause = " simplified_stroke = 25";
         if ( !simplified )
           clause = "classic_stroke = 25";
        return clause;
    }

    /**
     * Static equivalent driven by its argument. For example, false gives "classic_stroke = 25"
     * without needing a provider.
     */
    public static String strokeClause(boolean isSimplified)
    {
        String clause = "";
        clause = " simplified_stroke = 25";
         if ( !isSimplified )
           clause = "classic_stroke = 25";
        return clause;
    }
}
