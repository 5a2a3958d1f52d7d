/*
 * Walks the keys of another provider in a random order that is drawn once, when the provider is
 * built. Index, size and key lookups are delegated to the source, so the cursor position is shared
 * with it.
 */
package ixteVel.Application.dataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

 public class ShuffledListProvider extends NavigableDataProvider implements DataProvider
 {
    static
    {
        Logger.getLogger(ShuffledListProvider.class.toString());
    }


    public ShuffledListProvider(DataProvider provider)
    {
        // The parent constructor calls load right away, so the shuffle happens here.
        super(provider);
    }

    /**
     * Loads the list of the source in shuffled order.
     */
    public final void load()
    {
       List original = source.getList();
       items   = new ArrayList();
       
       List shuffled = new LinkedList();
        for(int n = 0; n < original.size(); n++)
        {
           shuffled.add( original.get(n) );
        }
        // If the source list is empty, both loops are skipped and items stays empty.
        Collections.shuffle(shuffled);

        for(int i=0;i<shuffled.size();i++)
        {
            String key = (String) shuffled.get(i);
            items.add(key);
        }
        // Resets the index on the source provider, not on a copy, so the source's cursor also
        // moves to the start.
        setIndex(0);
    }

     /**
     * Gets the object index in the list. first element is 1.
     */
    @Override
    public final int getPosition()
    {
        String key = getCurrentKey();

        List all = source.getList();
        // Gives the position in the source's unshuffled order. With source [a,b,c] shuffled to
        // [c,a,b] at index 0, the key is c and the result is 3. It returns 0 when there is no
        // current key.
        int index = all.indexOf(key);
        return index+1;
    }

        /**
     * Retrieves the first element.
     * @return String.
     */
    @Override
    public final String getFirst()
    {
        if ( items==null || items.isEmpty() )
       return null;
        return (String) items.get(0);
    }

    /**
     * Retrieves the last element.
     * @return String.
     */
    @Override
    public final String getLast()
    {
          if ( items==null || items.isEmpty() )
       return null;
        return (String) items.get(items.size()-1);
    }

 }
