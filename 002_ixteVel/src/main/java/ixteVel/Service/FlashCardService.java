package ixteVel.Service;

import Common.AppProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Licence service: request code and licence file.
 * Stand-in for the vendor's licence-key check, whose algorithm the code does not hold:
 * isValidSerial and isValidRange accept no key at all, so only the evaluation edition runs.
 */
public class FlashCardService {

   public static Logger logger = Logger.getLogger(FlashCardService.class.toString());

   private String product = "";

   public FlashCardService() {
      String name = AppSettings.rootPath + File.separator + "MCFC.license";
      AppProperties config = new AppProperties(name);
      if (config.fileExists() && config.getProperty("product") != null) {
         product = config.getProperty("product").toLowerCase();
      }
   }

   /** first part of the request code: product and version */
   public static String getPrefix() {
      return "IXV301-";
   }

   /** second part of the request code: stable signature of this installation */
   public static String getMiddle() {
      String installation = System.getProperty("user.name") + System.getProperty("os.name");
      return Integer.toHexString(installation.hashCode()).toUpperCase() + "-";
   }

   /** last part of the request code: vendor tag */
   public static String getSuffix() {
      return "-MCFC";
   }

   /** request code of the edition recorded in the licence file */
   public final String getSerialNumber() {
      return getPrefix() + getMiddle() + product + getSuffix();
   }

   /** the vendor's check is not available: no stored key is accepted */
   public static boolean isValidSerial(String key, String storedSerial) {
      logger.info("licence key refused for " + key);
      return false;
   }

   /** the vendor's check is not available: no entered key is accepted */
   public static boolean isValidRange(String path, String enteredKey) {
      logger.info("licence key refused for " + path);
      return false;
   }

   /** writes the licence file read by MainPresenter.checkLicence */
   public static void saveVersion(String product, String serialNumber) {
      Properties licence = new Properties();
      licence.setProperty("product", product);
      licence.setProperty("serialNumber", serialNumber);
      String name = AppSettings.rootPath + File.separator + "MCFC.license";
      try {
         OutputStream out = new FileOutputStream(name);
         licence.store(out, "IxteVel licence");
         out.close();
      } catch (IOException ex) {
         logger.error("licence file not written: " + ex.toString());
      }
   }
}
