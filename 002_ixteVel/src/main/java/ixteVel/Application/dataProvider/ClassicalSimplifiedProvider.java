package ixteVel.Application.dataProvider;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

    /**<p>
    * Filter for the characters whose classical and simplified forms are equal.
    * </P>
    * @see DataProvider
    */
  public final class ClassicalSimplifiedProvider extends AbstractSerialRangeProvider
  {
      static
      {
          Logger.getLogger(RadicalOneProvider.class.toString());
      }


      /**
       * The three-argument constructor fixes the simplified flag to false. The range bounds are
       * inclusive.
       */
      public ClassicalSimplifiedProvider(DictionaryService dictionary,int startIndex, int endIndex)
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
          return classicalSimplifiedClause;
      }

          /**
           * Appended after AND. Keeps rows whose classical and simplified columns hold equal
           * values. It is static and not final.
           */
          public static String classicalSimplifiedClause = " classical = simplified ";
  }
