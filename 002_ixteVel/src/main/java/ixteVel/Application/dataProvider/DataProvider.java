package ixteVel.Application.dataProvider;

import java.util.List;
import java.util.Map;

/**
 * A cursor over a list of keys. getPosition counts from 1, while getIndex and setIndex count from
 * 0.
 */
public interface DataProvider
{
     /**
     * @return the size of the list.
     */
    public int getSize();

    /**
     * Gets the object position in list. first element is 1.
     */
    public int getPosition();

    /**
     * The list of loaded character number.some provider may not be able
     * to return a valud value.
     */
    public List getList();

    /**
     * Retrieves the first element.
     * @return String.
     */
    public  String getFirst();

    /**
     * Retrieves the last element.
     * @return String.
     */
    public String getLast();
    /**
     * Fills the key list. It must run before any navigation, which is why NavigableDataProvider
     * calls it from its constructor.
     */
    public void load();


    /**
     * Retrieves the map for a key.
     * @return Map map the map or null.
     */
    public Map getMapFor(String key);


    /**
     * Navigates to the next items.
     * @return Map.
     */
    public  Map next();

    /**
     * Navigates to the previous the items.
     * @return Map.
     */
    public  Map previous();

    /**
     * Retrieves the current item.
     * @return Map.
     */
    public  Map current();


    /**
     * Retrieves the first element.
     * @return Map.
     */
    public  Map first();

    /**
     * Retrieves the last element.
     * @return Map.
     */
    public  Map last();

    /**
     * Determines if a next items exists after then present one.
     * @return true or false.
     */
    public boolean hasNext();

    /**
     * Determines if a previous items exists before then present one.
     * @return true or false.
     */
    public boolean hasPrevious();

    /**
     * Peeks at the previous object without advancing the cursor
     * @return String.
     */
    public  String peekPrevious();

    /**
     * Peeks at the next object without advancing the cursor
     * @return String.
     */
    public  String peekNext();
    
        /**
         * gets the current index.
         */
        public int getIndex();
        /**
         * sets the current index.
         */
        public void setIndex(int index);

    /**
     * Get the current key.
     * @return key the current key.
     */
    public   String getCurrentKey();
}
