/*
 * Tests that the I18NCommon constructor fills every public String field from the bundle of the
 * requested locale, whatever the JVM default locale is. The fields are static, so each
 * construction overwrites the texts left by the previous one, and tearDown restores the default
 * locale that one test changes.
 */
package Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

public class I18NCommonTest {

	private final Locale defaultLocale = Locale.getDefault();

	@After
	public void tearDown() {
		Locale.setDefault(defaultLocale);
	}

	/** every field is filled, and the values (action keys among them) differ from each other */
	private static void assertAllFilledAndDistinct() throws IllegalAccessException {
		Set<Object> values = new HashSet<Object>();
		Field[] fields = I18NCommon.class.getFields();
		for (Field field : fields) {
			if (field.getType() == String.class) {
				assertNotNull(field.getName(), field.get(null));
				values.add(field.get(null));
			}
		}
		// fields.length - 1 counts every public field but the logger, so two equal texts, or a new
		// public field that is not a String, break this count.
		assertEquals(fields.length - 1, values.size()); // all but the logger
	}

	@Test
	public void englishEvenWhenTheDefaultLocaleIsFrench() throws IllegalAccessException {
		Locale.setDefault(Locale.FRENCH);
		new I18NCommon(new Locale("EN"));
		assertAllFilledAndDistinct();
		assertEquals("Exit", I18NCommon.EXIT);
		// languages without a bundle get English
		new I18NCommon(new Locale("DE"));
		// No German bundle exists, so the no-fallback control skips the French default and the
		// English base texts remain.
		assertEquals("Exit", I18NCommon.EXIT);
	}

	@Test
	public void french() throws IllegalAccessException {
		new I18NCommon(new Locale("EN"));
		String englishPrevious = I18NCommon.PREVIOUS;
		new I18NCommon(new Locale("FR"));
		assertAllFilledAndDistinct();
		assertEquals("Quitter", I18NCommon.EXIT);
		assertNotEquals(englishPrevious, I18NCommon.PREVIOUS);
	}
}
