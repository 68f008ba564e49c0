/*
 * Opens the help and about screens from the menu tabs and checks that each OK returns to the menu
 * canvas.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

/** Help and about from the menu. */
public class MenuTest extends EmulatorTest {

	@BeforeClass
	public static void accept() throws Exception {
		acceptTerms();
	}

	@Test
	public void helpShowsTheTermsAndGoesBackToTheMenu() throws Exception {
		openTab(4);
		waitForScreen(sport.help);
		((javax.microedition.lcdui.ChoiceGroup) field(sport.help, "acceptGroup")).setSelectedIndex(0, true);
		command(sport.help, "okCmd");
		waitForScreen(sport.menuCanvas);
	}

	@Test
	public void aboutShowsDataLoadedAndMemoryInUse() throws Exception {
		openTab(5);
		waitForScreen(sport.about);
		// Nothing has been received yet in this class, so the counter reads 0 KB. The memory line
		// is a percent sign, a number, a space and a unit.
		assertEquals("0 KB", ((StringItem) field(sport.about, "receivedField")).getText());
		assertTrue(((StringItem) field(sport.about, "memoryField")).getText().matches("%\\d+ .+"));
		command(sport.about, "okCommand");
		waitForScreen(sport.menuCanvas);
	}
}
