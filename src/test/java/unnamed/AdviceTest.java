/*
 * Drives the suggestion and feedback screens of menu tab 3 through the emulator and checks what
 * the feed server receives. A suggestion goes from the text screen to the user-details form,
 * reaches the server with the text and the three fields, and saves the fields to record 2, from
 * which a new AdviceForm reads them back. An empty suggestion is refused with HATA_ONR. Feedback
 * shorter than ten characters is refused locally with EKSIK_GIRIS and nothing is sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import feed.FeedServer;

import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** A suggestion with the user fields of record 2, and the app feedback. */
public class AdviceTest extends EmulatorTest {

	/**
	 * JUnit runs the superclass's startMidlet before this, so the MIDlet is up when the terms are
	 * accepted.
	 */
	@BeforeClass
	public static void accept() throws Exception {
		acceptTerms();
	}

	/**
	 * Works like expectMessage, but compares the text against the localized label for the key.
	 */
	private static void waitForMessage(String key, javax.microedition.lcdui.Displayable next) throws Exception {
		waitForScreen(sport.message);
		assertEquals(Localizer.getLabel(key), ((StringItem) field(sport.message, "textItem")).getText());
		command(sport.message, "okCommand");
		waitForScreen(next);
	}

	private static String text(Object form, String field) throws Exception {
		return ((TextField) field(form, field)).getString();
	}

	@Test
	public void aSuggestionGoesWithTheUserFieldsWhichAreKeptForNextTime() throws Exception {
		openTab(3);
		waitForScreen(sport.adviceTxt);
		sport.adviceTxt.setString("More leagues please");
		command(sport.adviceTxt, "sendCommand");
		waitForScreen(sport.adviceForm);
		// Before the first send, the name field is empty because nothing is saved yet.
		assertEquals("", text(sport.adviceForm, "nameField"));
		((TextField) field(sport.adviceForm, "nameField")).setString("Ali Veli");
		((TextField) field(sport.adviceForm, "emailField")).setString("ali@example.com");
		((TextField) field(sport.adviceForm, "phoneField")).setString("5551234");
		command(sport.adviceForm, "sendCommand");
		waitForMessage("MES_ONR", sport.menuCanvas);

		// The latest suggestion received by the feed server.
		JSONObject sent = FeedServer.suggestions.get(FeedServer.suggestions.size() - 1);
		assertEquals("More leagues please|Ali Veli|ali@example.com|5551234",
				sent.getString("M") + "|" + sent.getString("N") + "|" + sent.getString("E") + "|" + sent.getString("P"));
		// The suggestion text is cleared once it has been sent.
		assertEquals("", sport.adviceTxt.getString());
		// In the record the phone is stored under "M", while in the sent message "M" is the
		// suggestion text and "P" is the phone.
		JsonObject record = new JsonObject(sport.record.readRecord(2));
		assertEquals("Ali Veli|ali@example.com|5551234", record.getString("N") + "|" + record.getString("E") + "|" + record.getString("M"));

		// Next time (a new form, as after a restart) the fields come back from record 2.
		AdviceForm next = new AdviceForm(sport);
		assertEquals("Ali Veli|ali@example.com|5551234",
				text(next, "nameField") + "|" + text(next, "emailField") + "|" + text(next, "phoneField"));

		// An empty text is refused by the server.
		openTab(3);
		waitForScreen(sport.adviceTxt);
		// The text is still empty after the first send, so this sends an empty suggestion with the
		// saved user fields.
		command(sport.adviceTxt, "sendCommand");
		waitForScreen(sport.adviceForm);
		command(sport.adviceForm, "sendCommand");
		waitForMessage("HATA_ONR", sport.menuCanvas);
	}

	@Test
	public void feedbackNeedsTenCharactersAndIsClearedOnceSent() throws Exception {
		openTab(3);
		waitForScreen(sport.adviceTxt);
		command(sport.adviceTxt, "feedbackCommand");
		waitForScreen(sport.appSend);
		TextField input = (TextField) field(sport.appSend, "inputField");
		// "Too short" has 9 characters, one under the minimum, so it is refused, nothing reaches
		// the server, and the text stays in the field.
		input.setString("Too short");
		command(sport.appSend, "sendCommand");
		waitForMessage("EKSIK_GIRIS", sport.appSend);
		assertTrue(FeedServer.feedback.isEmpty());
		assertEquals("Too short", input.getString());

		// "Works well!" has 11 characters, so it is sent once and the field is then emptied.
		input.setString("Works well!");
		command(sport.appSend, "sendCommand");
		waitForMessage("UYG_GON", sport.menuCanvas);
		assertEquals(1, FeedServer.feedback.size());
		assertEquals("Works well!", FeedServer.feedback.get(0).getString("M"));
		assertEquals("", input.getString());
	}
}
