package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

/**
 * Provider that filters only by the serial number range.
 */
public class BlankClauseProvider extends AbstractSerialRangeProvider
{
    static
    {
        Logger.getLogger(BlankClauseProvider.class.toString());
    }

    public BlankClauseProvider(DictionaryService dictionary, int startIndex,int endIndex)
    {
        super(dictionary,startIndex,endIndex);
    }
    
        public BlankClauseProvider(DictionaryService dictionary)
    {
        super(dictionary);
    }

    /**
     * Gets the first part of the where clause. (wihtout the trailing ' and ').
     * @return String the wherePrefix.
     */
    @Override
    public final String getClause()
    {
        return blankClause;
    }

    /**
     * A single space, which load trims to empty, so only the range applies. It is static and not
     * final, so reassigning it changes every instance.
     */
    public static String blankClause = " ";

}
