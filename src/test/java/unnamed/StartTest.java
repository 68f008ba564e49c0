/*
 * Drives the emulated MIDlet through its first launch and then a relaunch. The tests run in name
 * order, so the second one works on the records and the static sport instance that the first one
 * leaves behind. The first test checks that the terms must be ticked before the menu opens, and
 * that accepting writes records 1 to 4. The second turns sound off, exits from the menu, restarts
 * the MIDlet in the same emulator, and checks that the guid, the sound setting and the ticked
 * terms survive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Sport;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.StringItem;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

/** The first start with the terms, exit from the menu, and a second start. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends EmulatorTest {

	@Test
	public void a_firstStartShowsSplashThenTermsAndWritesRecordsOnAccept() throws Exception {
		waitForScreen(sport.splashScreen);
		waitFor("the terms", new Condition() {
			public boolean holds() {
				return sport.help != null && sport.help.equals(sport.getDisplay());
			}
		});
		ChoiceGroup accept = (ChoiceGroup) field(sport.help, "acceptGroup");
		assertFalse(accept.isSelected(0));
		// OK with the box unticked shows a warning, and no record is written yet. OK on that
		// warning returns to the terms.
		command(sport.help, "okCmd");
		waitForScreen(sport.message);
		assertEquals(Localizer.getLabel("KABUL_UYARI"), ((StringItem) field(sport.message, "textItem")).getText());
		assertTrue(sport.record.isEmpty());
		command(sport.message, "okCommand");
		waitForScreen(sport.help);

		// The group read before the warning is ticked here, so this relies on the terms screen
		// being the same object shown again.
		accept.setSelectedIndex(0, true);
		command(sport.help, "okCmd");
		waitForScreen(sport.menuCanvas);
		// Record 4 holds the 10-character guid. Records 1 to 3 are JSON objects whose "s" and "N"
		// keys hold the first-start values.
		assertEquals(10, sport.record.readRecord(4).length());
		assertEquals(sport.guid, sport.record.readRecord(4));
		assertTrue(new JsonObject(sport.record.readRecord(1)).getBoolean("s"));
		assertEquals("", new JsonObject(sport.record.readRecord(2)).getString("N"));
		assertFalse(new JsonObject(sport.record.readRecord(3)).getBoolean("s"));
	}

	@Test
	public void b_exitSavesSettingsEndsTheMidletAndTheNextStartGoesToTheMenu() throws Exception {
		// The first instance is kept in a final local so that the conditions below can tell it
		// apart after the static sport field is replaced.
		final Sport first = sport;
		String guid = first.guid;
		first.optionsForm.setSound(false);
		// These assertions follow with no wait, so the settings save and the stop of update's
		// "running" flag must both be done by the time keyPressed returns.
		first.menuCanvas.keyPressed(-7);
		assertFalse(new JsonObject(first.record.readRecord(1)).getBoolean("s"));
		assertFalse((Boolean) field(first.update, "running"));
		waitForScreen(first.splashScreen);
		waitFor("the MIDlet to end", new Condition() {
			public boolean holds() {
				return MIDletBridge.getCurrentMIDlet() != first;
			}
		});

		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		// Both checks are needed, because the ended instance may still be the current MIDlet for a
		// while.
		waitFor("the second start", new Condition() {
			public boolean holds() {
				return MIDletBridge.getCurrentMIDlet() instanceof Sport && MIDletBridge.getCurrentMIDlet() != first;
			}
		});
		// The static field is repointed so that the helpers and the later checks act on the new
		// instance.
		sport = (Sport) MIDletBridge.getCurrentMIDlet();
		waitFor("the menu", new Condition() {
			public boolean holds() {
				return sport.menuCanvas != null && sport.menuCanvas.equals(sport.getDisplay());
			}
		});
		assertEquals(guid, sport.guid);
		assertFalse(sport.optionsForm.getSound());
		// Tab 4 reopens the terms, which must now show as accepted from the stored state.
		openTab(4);
		waitForScreen(sport.help);
		assertTrue(((ChoiceGroup) field(sport.help, "acceptGroup")).isSelected(0));
	}
}
