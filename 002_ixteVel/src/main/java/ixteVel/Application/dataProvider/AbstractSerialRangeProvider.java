/*
 * Loads the serial numbers of a dictionary table that lie in an inclusive start-to-end range and
 * also meet a condition supplied by a subclass. load builds a single query from the source's table
 * name, the range bounds and getClause. It stores the ascending result in items, which the
 * inherited cursor then walks.
 */
package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

public abstract class AbstractSerialRangeProvider extends AbstractCardCursor
{
    static
    {
        Logger.getLogger(AbstractSerialRangeProvider.class.toString());
    }

    public AbstractSerialRangeProvider(DictionaryService dictionary)
    {
        super(dictionary);
    }


    public AbstractSerialRangeProvider(boolean simp,DictionaryService dictionary, int startIndex,int endIndex )
    {
        super(simp,dictionary,startIndex,endIndex);
    }

    /**
     * Passes false as the simplified flag, so clause builders that test it choose their classical
     * form.
     */
    public AbstractSerialRangeProvider(DictionaryService dictionary, int startIndex,int endIndex )
    {
        super(false,dictionary,startIndex,endIndex);
    }

    /**
     * Gets the first part of the where clause.
     * @return String the wherePrefix.
     */
    public abstract String getClause();


    /**
     * Loads the serial numbers within the range that match the clause.
     */
    @Override
    public final void load()
    {
        String name         = source.getTableName();
        String query        = "SELECT serial_number FROM "+name+" WHERE serial_number >= "+getStartIndex()+
                                " AND serial_number <= "+getEndIndex();

        String clause = getClause();
        // getClause must not return null. After trimming, a blank clause such as a single space
        // adds no AND term. With start 1, end 50 and " radical = 1 ", the query ends
        // "serial_number <= 50 AND radical = 1 ORDER BY 1 ASC".
        clause = clause.trim();
        if ( !"".equals(clause))
        {
            query = query+ " AND "+ clause;
        }
        query = query + " ORDER BY 1 ASC";
        items = source.querySerialNumbers(query);
    }

}
