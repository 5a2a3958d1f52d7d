package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

/**<p>
 * Filter for the characters of type 'MME'.
 * </P>
 * @see DataProvider
  */
  public final class MmeTypeProvider extends AbstractSerialRangeProvider
  {
      static
      {
          Logger.getLogger(RadicalOneProvider.class.toString());
      }


      /**
       * The range bounds are inclusive and the simplified flag is false.
       */
      public MmeTypeProvider(DictionaryService dictionary,int startIndex, int endIndex)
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
          return mmeClause;
      }

          /**
           * Appended after AND in the query. It is static and not final, so a change affects every
           * instance.
           */
          public static String mmeClause = " type = 'MME'";
  }
