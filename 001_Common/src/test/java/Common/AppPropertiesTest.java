/*
 * Checks that AppProperties reads key=value lines from a file in a JUnit temporary folder and
 * reports an absent file through fileExists() without failing.
 */
package Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppPropertiesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsAPresentFile() throws IOException {
		File file = folder.newFile("MCFC.license");
		try (FileWriter writer = new FileWriter(file)) {
			writer.write("product=evaluation\nserialNumber=\n");
		}
		AppProperties properties = new AppProperties(file.getPath());
		assertTrue(properties.fileExists());
		assertEquals("evaluation", properties.getProperty("product"));
		// The key written as "serialNumber=" with nothing after it must come back as an empty
		// string, not null.
		assertEquals("", properties.getProperty("serialNumber"));
	}

	@Test
	public void anAbsentFileHasNoProperty() {
		AppProperties properties = new AppProperties(new File(folder.getRoot(), "MCFC.license").getPath());
		assertFalse(properties.fileExists());
		// An absent file gives null for the key rather than an exception from the constructor.
		assertNull(properties.getProperty("product"));
	}
}
