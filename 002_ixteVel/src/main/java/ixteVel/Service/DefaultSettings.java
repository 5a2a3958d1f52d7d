/*
 * Shared static defaults: the version-check page that AppSettings sets per language, the default
 * key names, and the show mode and skip order that AppSettings falls back to when preferences hold
 * no value or an unknown one.
 */
package ixteVel.Service;

import java.io.Serializable;

import ixteVel.Application.dataProvider.Strategy;
import ixteVel.Application.flashCard.NavigationOrder;

public final class DefaultSettings implements Serializable {
   
   public static String versionUrl = "";

   /**
    * Copied from the 39 Messages key-name fields when this class is first loaded, so the entries
    * hold whatever those fields contained at that moment.
    */
   public static String[] defaultKeyNames = {
      Messages.keyName1, Messages.keyName2, Messages.keyName3, Messages.keyName4, Messages.keyName5, Messages.keyName6, Messages.keyName7, Messages.keyName8, Messages.keyName9, Messages.keyName10,
      Messages.keyName11, Messages.keyName12, Messages.keyName13, Messages.keyName14, Messages.keyName15, Messages.keyName16, Messages.keyName17, Messages.keyName18, Messages.keyName19, Messages.keyName20,
      Messages.keyName21, Messages.keyName22, Messages.keyName23, Messages.keyName24, Messages.keyName25, Messages.keyName26, Messages.keyName27, Messages.keyName28, Messages.keyName29, Messages.keyName30,
      Messages.keyName31, Messages.keyName32, Messages.keyName33, Messages.keyName34, Messages.keyName35, Messages.keyName36, Messages.keyName37, Messages.keyName38, Messages.keyName39
   };

   public static Strategy defaultShowMode = Strategy.DISCOVERY_STRATEGY;

   public static NavigationOrder defaultSkipMethod = NavigationOrder.ASCENDING_ORDER;

}
