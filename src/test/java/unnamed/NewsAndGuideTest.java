/*
 * Walks through news categories, their paging and an item's details, then the TV guide, in name
 * order. Because openTab can only move the menu cursor down, later tests use higher tabs. Most
 * waits go through waitForBanner: the form must be shown, its first item must be the shared banner
 * item, and no HTTP request may be pending. titles() joins the NewsItem titles with a semicolon
 * after each, so a whole page is compared as one string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** News categories, a paged category list, an item's details; the TV guide. */
// openTab only moves the cursor down: the tabs go in ascending order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NewsAndGuideTest extends EmulatorTest {

	@BeforeClass
	public static void accept() throws Exception {
		acceptTerms();
	}

	/** Waits for a form's reply and the banner that follows it (a request sent before is dropped). */
	private static void waitForBanner(final Form form) throws Exception {
		waitForScreen(form);
		waitFor("the banner on " + form, new Condition() {
			public boolean holds() throws Exception {
				// The banner at index 0 together with no pending request shows that the form's
				// reply and the banner fetched after it have both finished. Without these checks
				// the asserts could read a form that is still loading.
				return sport.bannerItem != null && form.size() > 0 && form.get(0) == sport.bannerItem && !sport.http.pending;
			}
		});
	}

	private static String titles(Form form) throws Exception {
		String titles = "";
		for (int i = 0; i < form.size(); i++) {
			if (form.get(i) instanceof NewsItem) {
				// Only NewsItem entries count. The banner and the category label are skipped.
				titles += field(form.get(i), "title") + ";";
			}
		}
		return titles;
	}

	@Test
	public void a_categoryPagesAndAnItemOpensItsDetails() throws Exception {
		openTab(6);
		waitForScreen(sport.newsList);
		// The category index is the "t" of the request: football holds news 1-4, three a page.
		select(sport.newsList, 1);
		waitForBanner(sport.news);
		assertEquals("Derbide gergin bekleyiş;Arsenal zirveye yerleşti;El Clasico başladı;", titles(sport.news));
		assertEquals(1, sport.pageItemNews.page);
		assertEquals(2, sport.pageItemNews.pageSize);

		// KEY_NUM3 goes to page 2. The wait needs both the page number and a non-empty title list,
		// since the page field can change before the new items arrive.
		sport.pageItemNews.keyPressed(Canvas.KEY_NUM3);
		waitFor("page 2", new Condition() {
			public boolean holds() throws Exception {
				return sport.pageItemNews.page == 2 && titles(sport.news).length() > 0;
			}
		});
		waitForBanner(sport.news);
		assertEquals("Milano derbisinde gol yok;", titles(sport.news));
		// The StringItem at index 1 carries the chosen category's name as its label.
		assertEquals(sport.newsList.getString(1), ((StringItem) sport.news.get(1)).getLabel());

		// Index 2 is the single news item on page 2, after the banner and the label.
		NewsItem item = (NewsItem) sport.news.get(2);
		item.traverse(0, 0, 0, new int[4]);
		item.keyPressed(Canvas.KEY_NUM5);
		waitForScreen(sport.newsDetails);
		assertEquals(4, sport.newsDetails.selectedIndex);
		assertEquals("Milano derbisinde gol yok\n", ((StringItem) sport.newsDetails.get(1)).getLabel());
		assertEquals("16.03.2010 18:00\n Inter ile Milan golsüz berabere kaldı.", ((StringItem) sport.newsDetails.get(1)).getText());
		// The details form has an image at index 0 and the title, date and text at index 1.
		assertNotNull(((javax.microedition.lcdui.ImageItem) sport.newsDetails.get(0)).getImage());

		command(sport.newsDetails, "newsCommand");
		waitForScreen(sport.news);
		// The same item again shows the loaded details without a request.
		item.keyPressed(Canvas.KEY_NUM5);
		waitForScreen(sport.newsDetails);
		// No request is pending after the second select, so the details shown are the ones already
		// loaded.
		assertEquals(false, sport.http.pending);
		command(sport.newsDetails, "newsCommand");
		command(sport.news, "backCmd");
		waitForScreen(sport.newsList);
		// On the way back to the category list, the banner has left the news form.
		assertEquals(false, sport.news.get(0) == sport.bannerItem);
		command(sport.newsList, "backCommand");
		waitForScreen(sport.menuCanvas);
	}

	@Test
	public void b_otherCategoriesListTheirOwnNews() throws Exception {
		openTab(6);
		waitForScreen(sport.newsList);
		select(sport.newsList, 2);
		waitFor("basketball news", new Condition() {
			public boolean holds() throws Exception {
				// Comparing the exact titles keeps the wait from passing on the football items
				// still held from the first test.
				return titles(sport.news).equals("Efes Pilsen kazandı;Basketbolda derbi haftası;");
			}
		});
		waitForBanner(sport.news);
		// Two basketball items come with pageSize 1.
		assertEquals(1, sport.pageItemNews.pageSize);
		command(sport.news, "backCmd");
		waitForScreen(sport.newsList);
		command(sport.newsList, "backCommand");
		waitForScreen(sport.menuCanvas);
	}

	@Test
	public void c_theGuideOpensAMatchWhoseBackReturnsToTheGuide() throws Exception {
		openTab(7);
		waitFor("the guide", new Condition() {
			public boolean holds() throws Exception {
				// tvGuide is null until the guide is first opened, so its existence is awaited
				// before waitForBanner reads it.
				return sport.tvGuide != null;
			}
		});
		waitForBanner(sport.tvGuide);
		// Today's broadcasts in order of time; the banner is at index 0.
		StringItem first = (StringItem) sport.tvGuide.get(1);
		assertEquals("17:45 NTV Spor\n", first.getLabel());
		assertEquals("Arsenal - Chelsea", first.getText());
		// Seven items: the banner and six broadcasts.
		assertEquals(7, sport.tvGuide.size());

		// Opening a broadcast opens its match, which is identified here by forumId 1004.
		sport.tvGuide.commandAction((Command) field(sport.tvGuide, "openCommand"), first);
		waitForBanner(sport.gameResults);
		assertEquals(1004, sport.gameResults.forumId);
		// The banner moved: an item belongs to one form only.
		assertEquals(false, sport.tvGuide.get(0) == sport.bannerItem);
		command(sport.gameResults, "backCommand");
		waitForScreen(sport.tvGuide);
		// Once the guide is shown again, the banner is back at index 0.
		assertEquals(sport.bannerItem, sport.tvGuide.get(0));
		command(sport.tvGuide, "backCommand");
		waitForScreen(sport.menuCanvas);
	}
}
