/*
 * Tests the action registry of ApplicationFrame. setUp loads the English texts before building the
 * frame, because some action keys, such as the help key, are I18NCommon fields read at
 * construction. tearDown disposes of the frame so no window outlives a test.
 */
package Common.Swing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Common.I18NCommon;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ApplicationFrameTest {

	private ApplicationFrame frame;

	@Before
	public void setUp() {
		new I18NCommon(Locale.ENGLISH);
		frame = new ApplicationFrame("test", true);
	}

	@After
	public void tearDown() {
		frame.dispose();
	}

	@Test
	public void enablingAKeyWithoutActionIsIgnored() {
		// Disabling an unknown key must neither throw nor create an entry for it.
		frame.enableAction("no such action", false);
		assertNull(frame.getAction("no such action"));
	}

	@Test
	public void enableActionEnablesAndDisablesTheRegisteredAction() {
		AAction action = new AAction("key") {
			public void actionPerformed(ActionEvent e) {
			}
		};
		frame.setAction("key", action);
		assertSame(action, frame.getAction("key"));
		frame.enableAction("key", false);
		assertFalse(action.isEnabled());
		frame.enableAction("key", true);
		assertTrue(action.isEnabled());
	}

	@Test
	public void constructorRegistersHelpAndLookAndFeelActions() {
		// After construction the frame must hold an action under the help text and one under the
		// name of each installed look and feel.
		assertNotNull(frame.getAction(I18NCommon.HELP));
		for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			assertNotNull(info.getName(), frame.getAction(info.getName()));
		}
	}
}
