package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

/**
 * Provider for rows whose radical column equals 0, within the inclusive range.
 */
public class RadicalZeroProvider extends AbstractSerialRangeProvider
{
    static
    {
        Logger.getLogger(RadicalZeroProvider.class.toString());
    }

    public RadicalZeroProvider(DictionaryService dictionary, int startIndex,int endIndex)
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
        return radicalZeroClause;
    }

    /**
     * Appended after AND. It is static and not final, so reassigning it changes every instance.
     */
    public static String radicalZeroClause = " radical = 0 ";

}
