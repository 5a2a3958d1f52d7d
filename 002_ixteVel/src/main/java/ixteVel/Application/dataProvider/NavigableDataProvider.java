package ixteVel.Application.dataProvider;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The cursor index is kept in the source, since getIndex and setIndex delegate to it. items holds
 * this provider's own key order, and both must cover the same number of keys.
 */
public abstract class NavigableDataProvider implements DataProvider
{
    static
    {
        Logger.getLogger(NavigableDataProvider.class.toString());
    }

    /**
     *the source.
     */
    protected DataProvider source;
    /**
     *the filtered items.
     */
    protected List items;

    /**
     * Leaves source and items null. The index methods then throw NullPointerException.
     */
    public NavigableDataProvider()
    {

    }

    /**
     * Constructor that sets the source and loads the items.
     * @param source the source provider.
     */
    public NavigableDataProvider(DataProvider source)
    {
        this.source   = source;
        // load runs before any subclass field initializers, so a subclass load must not depend on
        // its own instance fields. source is already assigned at this point.
        load();
    }



   /**
     * Retrieves the map for a key from the source.
     * @return Map map the map or null.
     */
    public final Map getMapFor(String key)
    {
        return  source.getMapFor(key);
    }

    
     /**
      * The list and size come from the source, not from items.
      */
     public final List getList()
    {
        return source.getList();
    }
    

        /**
     * @return the length of the list.
     */
    public final int getSize()
    {
      return source.getSize();
    }

      /**
     * Gets the object index in the list. first element is 1.
     */
    public abstract int getPosition();



    /**
     * Navigates to the next items.
     * @return Map.
     */
    public final Map next()
    {
        if ( items==null || items.isEmpty() )
            return null;
        int index = getIndex();
        index++;
        // At the last item it returns null and leaves the index alone. With 3 items at index 2,
        // the index stays 2.
        if ( index>items.size()-1 )
            return null;
        setIndex(index);

        String key = (String) items.get(index);
        return source.getMapFor(key);
    }

    /**
     * Navigates to the previous the items.
     * @return Map.
     */
    public final Map previous()
    {
        if ( items==null || items.isEmpty() )
            return null;
        int index = getIndex();
        index--;
        // At index 0 it returns null and the index does not move.
        if ( index<0 )
            return null;
        setIndex(index);
        String key = (String) items.get(index);
        return source.getMapFor(key);
    }

    /**
     * Retrieves the current item.
     * @return Map.
     */
    public final Map current()
    {
        String key = getCurrentKey();
        return source.getMapFor(key);
    }

    /**
     * Retrieves the first element.
     * @return Map.
     */
    public final Map first()
    {
        if ( items==null || items.isEmpty() )
            return null;
                setIndex(0);
        String key = (String) items.get(0);
        return source.getMapFor(key);
    }

    /**
     * Retrieves the last element.
     * @return Map.
     */
    public final Map last()
    {
        if ( items==null || items.isEmpty() )
            return null;
        setIndex( items.size()-1);
        String key = (String) items.get(items.size()-1);
        return source.getMapFor(key);
    }


    /**
     * Retrieves the first element.
     * @return String.
     */
    public abstract String getFirst();

    /**
     * Retrieves the last element.
     * @return String.
     */
    public abstract String getLast();


   /**
     * Determines if a next items exists after then present one.
     * @return true or false.
     */
    public final boolean hasNext()
    {
         // Answered by the source, which shares the index but may order its keys differently from
         // items.
         return source.hasNext();
    }

    /**
     * Determines if a previous items exists before then present one.
     * @return true or false.
     */
    public final boolean hasPrevious()
    {
         return source.hasPrevious();
    }


    /**
     * Peeks at the previous object without advancing the cursor
     * @return String.
     */
    public final String peekPrevious()
    {
       
        if ( items==null || items.isEmpty() )
            return null;
        int index = getIndex();
       // Peeking never moves the index.
       if( index <= 0 )
       return null;
       return (String) items.get(index - 1);
    }


    /**
     * Peeks at the next object without advancing the cursor
     * @return String.
     */
    public final String peekNext()
    {
        if ( items==null || items.isEmpty() )
            return null;
        int index = getIndex();
       if( getIndex() >= items.size()-1 )
       return null;
       return (String) items.get(index + 1);
    }


    /**
     * Get the current index.
     */
    public final int getIndex()
    {
        return source.getIndex();
    }
    /**
     * Set the current index.
     */
    public final void setIndex(int index)
    {
        source.setIndex(index);
    }

    /**
     * Get the current key.
     * @return the key.
     */
    public final String getCurrentKey()
    {
         if ( items==null || items.isEmpty() )
       return null;
        // The shared index must lie within items, or get throws IndexOutOfBoundsException.
        int index = source.getIndex();
        return (String) items.get(index);
    }


}
