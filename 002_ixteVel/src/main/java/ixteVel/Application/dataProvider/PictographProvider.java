package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

/**<p>
 * Pictograph filter.
 * </P>
 * @see DataProvider
 */
public class PictographProvider extends AbstractSerialRangeProvider
{
    static
    {
        Logger.getLogger(PictographProvider.class.toString());
    }


    /**
     * The range bounds are inclusive and the simplified flag is false.
     */
    public PictographProvider(DictionaryService dictionary, int startIndex,int endIndex)
    {
        super(dictionary,startIndex,endIndex);
    }

    /**
     * Gets the first part of the where clause. (wihtout the trailing ' and ').
     * @return String the wherePrefix.
     */
    @Override
    public final String getClause()
    {
        return pictographClause;
    }

    /**
     * Appended after AND. It is static and not final.
     */
    public static String pictographClause = " type = 'PIC'";

}
