/*
 * Exercises a match's forum through the emulator. The three tests run in name order because each
 * relies on what the one before left behind. The first saves a login in record 3, the second
 * checks that refused logins leave that record as it was, and the third restarts the MIDlet and
 * expects the saved login to be read back. Posts are counted as MessageItem objects on the forum
 * form. login() fills the login form's private text fields by reflection before pressing OK.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Sport;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

/** The forum of a match, its pages, the login (record 3) and writing a post. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ForumTest extends EmulatorTest {

	@BeforeClass
	public static void accept() throws Exception {
		acceptTerms();
	}

	@Test
	public void a_forumPagesLoginAndPost() throws Exception {
		openMatch(1001);
		command(sport.gameResults, "forumCommand");
		waitForPosts(5);
		assertEquals("ali", field(firstPost(), "title"));
		assertEquals(2, sport.pageItemForum.pageSize);
		settle();
		// KEY_NUM3 moves to page 2, which holds a single post. KEY_NUM1 moves back to page 1 with
		// its five posts.
		sport.pageItemForum.keyPressed(Canvas.KEY_NUM3);
		waitForPosts(1);
		assertEquals(2, sport.pageItemForum.page);
		settle();
		sport.pageItemForum.keyPressed(Canvas.KEY_NUM1);
		waitForPosts(5);
		settle();

		command(sport.forumForm, "writeCommand");
		// Writing without a login shows a message over the login form before anything else.
		expectMessage(Localizer.getLabel("FORUM_UYARI"), sport.forumLogin);
		// A wrong password, with remember off, still leads to the text screen. The refusal only
		// appears once the post is sent.
		login("ali", "wrong", false);
		waitForScreen(sport.forumText);
		sport.forumText.setString("Haydi!");
		command(sport.forumText, "sendCommand");
		expectMessage(Localizer.getLabel("HATA_FOR"), sport.forumLogin);
		settle();

		// With the right password and remember on, the credentials are in record 3 as JSON under
		// u, p and s by the time login returns.
		login("ali", "gs1905", true);
		JsonObject saved = new JsonObject(sport.record.readRecord(3));
		assertEquals("ali gs1905 true", saved.getString("u") + " " + saved.getString("p") + " " + saved.getBoolean("s"));
		waitForScreen(sport.forumText);
		command(sport.forumText, "sendCommand");
		// The text typed before the refusal is still there and gets sent. The new post comes first
		// on page 1, and the field is cleared afterwards.
		waitForPosts(5);
		assertEquals("Haydi!", ((TextLayout) field(firstPost(), "messageLayout")).text);
		assertEquals(2, sport.pageItemForum.pageSize);
		assertEquals("", sport.forumText.getString());
	}

	@Test
	public void b_loginRefusesAnEmptyFieldAndANonLatinLetter() throws Exception {
		// Record 3 is read before both refused attempts and compared after them, which proves
		// neither refusal overwrote the saved login.
		String saved = sport.record.readRecord(3);
		// The same combined message is expected for an empty password and for a user code holding
		// a dotless i.
		String refused = Localizer.getLabel("EKSIK_GIRIS") + " " + Localizer.getLabel("SADECE_LATIN");
		login("ali", "", true);
		expectMessage(refused, sport.forumLogin);
		login("al\u0131", "gs1905", true);
		expectMessage(refused, sport.forumLogin);
		assertEquals(saved, sport.record.readRecord(3));
	}

	@Test
	public void c_rememberedLoginIsReadBackOnTheNextStart() throws Exception {
		// first keeps the running instance so the waits below can tell it apart from the restarted
		// one.
		final Sport first = sport;
		// Key code -7 on the menu canvas ends this MIDlet. initMIDlet(true) then starts a new one
		// in the same emulator.
		first.menuCanvas.keyPressed(-7);
		waitFor("the MIDlet to end", new Condition() {
			public boolean holds() {
				return MIDletBridge.getCurrentMIDlet() != first;
			}
		});
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		waitFor("the second start", new Condition() {
			public boolean holds() {
				return MIDletBridge.getCurrentMIDlet() instanceof Sport && MIDletBridge.getCurrentMIDlet() != first;
			}
		});
		// The static sport field is pointed at the new instance so every helper from here on acts
		// on it.
		sport = (Sport) MIDletBridge.getCurrentMIDlet();
		waitFor("the menu", new Condition() {
			public boolean holds() {
				return sport.menuCanvas != null && sport.menuCanvas.equals(sport.getDisplay());
			}
		});
		openMatch(1001);
		command(sport.gameResults, "forumCommand");
		waitForPosts(5);
		// The new instance's login form already holds the saved values. Writing therefore goes
		// straight to the text screen, without the earlier message.
		assertEquals("ali", sport.forumLogin.getUserCode());
		assertEquals("gs1905", sport.forumLogin.getPassword());
		assertTrue(((ChoiceGroup) field(sport.forumLogin, "rememberChoice")).isSelected(0));
		command(sport.forumForm, "writeCommand");
		waitForScreen(sport.forumText);
	}

	private static void waitForPosts(final int posts) throws Exception {
		waitFor(posts + " posts", new Condition() {
			public boolean holds() {
				// forumForm is null-checked because the condition can be polled before the forum
				// screen has been built.
				return sport.forumForm != null && sport.forumForm.equals(sport.getDisplay()) && itemsOf(sport.forumForm, MessageItem.class).size() == posts;
			}
		});
	}

	private static Object firstPost() {
		return itemsOf(sport.forumForm, MessageItem.class).get(0);
	}

	private static void login(String user, String password, boolean remember) throws Exception {
		((TextField) field(sport.forumLogin, "userCodeField")).setString(user);
		((TextField) field(sport.forumLogin, "passwordField")).setString(password);
		// The remember choice is set after both fields, then OK submits all three together.
		sport.forumLogin.setRemember(remember);
		command(sport.forumLogin, "okCommand");
	}
}
