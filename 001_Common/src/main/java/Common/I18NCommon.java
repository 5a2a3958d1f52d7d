package Common;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Texts shared by the Common classes. The constructor fills the fields from the
 * bundle Common/I18NCommon(_xx).properties, whose keys are the field names; the
 * base bundle is English.
 */
public class I18NCommon {

	public static String ABOUT;
	public static String CANCEL;
	public static String CLOSE;
	public static String COLOR;
	public static String DB_ACCESS_DRIVER;
	public static String DB_NOT_SUPPORTED;
	public static String DONT_SHOW_TIP_NEXT_TIME;
	public static String EXIT;
	public static String FILE;
	public static String HELP;
	public static String HOME;
	public static String LICENCE;
	public static String LOOK_AND_FEEL;
	public static String LOOK_AND_FEEL_ERROR;
	public static String NEXT;
	public static String OK;
	public static String OPTION_MENU;
	public static String PREVIOUS;
	public static String PRINT;
	public static String RESET_PREFERENCES;
	public static String RESET_PREFERENCES_MESSAGE;
	public static String SAVE;
	public static String STOP;
	public static String TOGGLE_STATUS;

	public static Logger logger = Logger.getLogger(I18NCommon.class.toString());

	public I18NCommon(Locale _locale) {
		// no fall back on the default locale: a missing language gets the English base bundle
		ResourceBundle bundle = ResourceBundle.getBundle("Common.I18NCommon", _locale,
				ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
		for (Field field : I18NCommon.class.getFields()) {
			if (field.getType() == String.class && bundle.containsKey(field.getName())) {
				try {
					field.set(null, bundle.getString(field.getName()));
				} catch (IllegalAccessException e) {
					logger.error("Cannot set " + field.getName() + ": " + e);
				}
			}
		}
	}
}
