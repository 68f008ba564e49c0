/*
 * Draws the full-screen main menu by hand. From top to bottom it shows the logo, a date bar, a
 * banner image, a vertical list of nine localized tabs with a cursor, and a bottom bar with an
 * arrow and soft-key labels. initSize derives every y position from the title font height, the
 * logo height and the screen size, and it decides whether the list must scroll; paint reads those
 * positions. Key codes go through Storage.mapKey. Up and down move the selection with wraparound,
 * select opens the chosen tab, and exit destroys the app. Opening a tab either resets the group
 * lists and asks the app for data, or creates a screen on first use and shows it.
 */
package unnamed;

import com.Sport;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * ana menü 
 */
public final class MainMenuCanvas extends Canvas {
	
	private int padding = 5;
	
	private int margin = 5;
	
	private int ofsTop;
	
	private int modeHeight;
	
	private int bannerTop;
	
	private int menuTop;
	
	private int menuBottom;

	//ana ekrandaki menü tabı
	private String[] modeTabs = { Localizer.getLabel("SONUCLAR"),
			Localizer.getLabel("PUAN_DURUMU"),
			Localizer.getLabel("FIKSTUR"), Localizer.getLabel("ONERI_YAZ"),
			Localizer.getLabel("YARDIM"), Localizer.getLabel("HAKKINDA"),
			Localizer.getLabel("HABERLER"), Localizer.getLabel("TV_REHBERI"), Localizer.getLabel("ANKETLER") };
	
	private int mbHeight;
	
	private int bannerHeight;

	private Image iBanner;
	
	public Image logo;
	
	private Image iCursor;
	
	private int width;
	
	private int cWidth;

	private int height;
	
	private int selected = 0;
	
	private Font fItem;
	
	private int itemHeight;
	
	public Storage helper;
	
	private int colorDark = 0xC32934;
	private int colorArrow = 0xAC0A15;
		
	private Sport app;
	
	private boolean scroll;
	
	/**
	 * The number of menu rows that fit above the bottom bar, worked out in initSize.
	 */
	private int vItemCount;
	
	/**
	 * The half-width of the arrow triangle: one sixteenth of the screen width.
	 */
	private int triDn;
	
	private String dateStr;
	
	public MainMenuCanvas(Sport app) {
		this.app = app;
		updateSize();
		
		// resimleri al
		logo = app.file.logo;
		iCursor = app.file.cursor;
		fItem = app.font.title;
		// The row height is the title font height plus 2 pixels, and every layout position is a
		// multiple of it.
		itemHeight = fItem.getHeight() + 2;

		helper = Storage.getInstance();
		
		cWidth = iCursor.getWidth();

		// initSize reads logo, itemHeight, width and height, so it must run after updateSize and
		// the image setup above.
		initSize();
		
		initTime();
	}
	
	public final void paint(Graphics g) {
		updateSize();
		
		g.setFont(fItem);
		
		// arkaplanı temizle
		g.setColor(0xffffff);
		g.fillRect(0, 0, width, height);
		
		//logo
		g.drawImage(logo, padding, ofsTop, Graphics.TOP | Graphics.LEFT);
		
		
		// tarih çubuğu
		g.setColor(colorDark);
		
		g.fillRect(0, modeHeight, width, mbHeight);

		g.setColor(0xffffff);

		// The date is right-aligned and bottom-anchored inside the date bar, whose height equals
		// itemHeight.
		g.drawString(dateStr, this.width - padding, modeHeight+itemHeight-1, Graphics.BOTTOM|Graphics.RIGHT);
		
		// The banner is drawn before the menu text and the bottom bar, so both are painted over
		// it.
		g.drawImage(iBanner, 0, modeHeight+mbHeight,
				Graphics.TOP | Graphics.LEFT);
		
		int mode = 0, c = 0;
		
		// When scrolling, the list starts at tab selected - vItemCount. For example, with
		// vItemCount 4 and selected 6, it starts at tab 2, and tab 6 and the cursor land on row 4.
		if (scroll && selected >= vItemCount) {
			mode = selected - vItemCount;
			c = mode;
		}

		//mod listesi listeleme
		for (int x = mode; x < modeTabs.length; x++) {

			g.setFont(fItem);

			// yazı rengi
			g.setColor(0xf5f5f5);

			int y = menuTop + itemHeight * (x - c);
			// Text is bottom-anchored at y, so drawing stops before a row would overlap the bottom
			// bar.
			if (y > this.height - itemHeight)
				break;

			
			g.drawString(modeTabs[x], padding + cWidth + padding, y,
				    Graphics.BOTTOM | Graphics.LEFT );	
	
		}

		//imleç
		g.drawImage(iCursor, padding, menuTop
				+ itemHeight * (selected - c) - itemHeight / 2,
				Graphics.VCENTER | Graphics.LEFT);

		// Scroll icin yukariasagi oklari
	
		g.setColor(colorDark);

		g.fillRect(0, this.height - itemHeight, width, itemHeight);

		int hc = width / 2;

		g.setColor(colorArrow);

		// The arrow points down until the last tab is selected, then it points up.
		if (selected < modeTabs.length - 1) {
			g.fillTriangle(hc - triDn, this.height - itemHeight + 2, hc,
					this.height - 1, hc + triDn, this.height - itemHeight + 2);
		} else {
			g.fillTriangle(hc - triDn, this.height - 1, width / 2, this.height
					- itemHeight + 1, hc + triDn, this.height - 1);
		}

		//seç-çıkış tuşları
		g.setColor(0xffffff);
		g.drawString(Localizer.getLabel("SEC_B"), padding, this.height - 1,
				Graphics.BOTTOM | Graphics.LEFT);

		g.drawString(Localizer.getLabel("CIK"), this.width - padding, this.height - 1,
				Graphics.BOTTOM | Graphics.RIGHT);

	}
	
	
	public final void sizeChanged(int w, int h) {
		updateSize();
		initSize();
	}
	
	public final void keyPressed(int keyCode) {
		int c = helper.mapKey(keyCode);
		// Key code -7 is forced to the exit code -202, whatever mapKey returned for it.
		if( keyCode == -7 ) c = -202;
		switch (c) {
		case -202:
		case 111:
		case 112:
		case 203:
		case 57346:
			app.destroyApp(true);
			break;

		case -201:
		case 113:
		case 201:
		case 225:
		case 57345:
			openTab(selected);
			break;
		
		case 221:
			selected--;
			// Moving up from tab 0 wraps to the last tab, and moving down from the last tab wraps
			// to 0.
			if (selected < 0) selected = modeTabs.length - 1;
			break;

		case 222:
			selected++;
			if (selected > modeTabs.length - 1) selected = 0;
			break;
			
		}
		repaint();
	}

	private void openTab(int tab) {
		switch (tab) {

		//sonuçlar
		case 0:
			// resetGroup runs before each fetch, so GROUP_TYPE equals the tab index (0, 1 or 2)
			// when the request starts.
			resetGroup();
			app.getGames(false);
			break;
		//ligler
		case 1:
		case 2:
			resetGroup();
			app.groupForm.selectGroup(1);
			app.show(app.groupForm);
			break;	
		case 3:
			// Screens are created the first time they are opened and then reused from the app
			// fields.
			if (app.adviceTxt == null) app.adviceTxt = new AdviceScreen(app);
			app.show(app.adviceTxt);
			break;
		case 4:
			if (app.help == null)app.help= new TermsForm(app);
			app.show(app.help);
			break;
		case 5:
			if (app.about == null) app.about = new AboutForm(app);
			app.show(app.about);
			// The status is updated after the screen is shown, using the total kilobytes loaded so
			// far.
			app.about.updateStatus(app.getTotalLoadedKBytes());
			break;
		// Tabs 6 to 8: news categories, today's TV guide and the survey search.
		case 6:
			if (app.newsList == null) {
				app.newsList = new NewsListForm(app);
				app.news = new NewsForm(app);
				app.newsDetails = new BannerForm(app);
			}
			app.show(app.newsList);
			break;
		case 7:
			// The TV guide sets GROUP_TYPE directly and does not call resetGroup, so the group
			// lists keep their contents.
			Sport.GROUP_TYPE = Sport.GROUP_TV_GUIDE;
			app.getTvGuide(app.optionsForm.getDate());
			break;
		case 8:
			if (app.survey == null) app.survey = new SurveyForm(app);
			app.show(app.survey);
			break;

		}
	}
	
	private void initSize() {

		// Example with itemHeight 16, logo height 30 and screen height 320: ofsTop is 26,
		// modeHeight 61, bannerTop 77, menuTop 114, menuBottom 190, and vItemCount (206 / 16) - 1
		// = 11, so the nine tabs fit and scroll is false.
		ofsTop = margin + itemHeight + margin;
		modeHeight = ofsTop + logo.getHeight() + margin;
		mbHeight = itemHeight;
		bannerTop = modeHeight + mbHeight;
		menuTop = bannerTop + 2 * itemHeight + margin;

		menuBottom = height - (menuTop + itemHeight);
		// The banner image is requested at full width, reaching from below the date bar to the
		// bottom of the screen.
		bannerHeight = height - (modeHeight + itemHeight);
		iBanner = app.file.getBanner(width, bannerHeight);

		// ekrana sığan menü satırı sayısı
		vItemCount = (menuBottom + itemHeight) / itemHeight - 1;
		scroll = (vItemCount < modeTabs.length);

	}

	private void resetGroup() {
		// Stores the selected tab index as the group type before clearing the group and the
		// league, season and week lists.
		Sport.GROUP_TYPE = selected;
		app.group.clear();
		app.leagueList.deleteAll();
		app.seasonList.deleteAll();
		app.weekList.deleteAll();
	}

	private void updateSize() {
		// This runs at the start of every paint, so width, height and triDn follow the current
		// canvas size.
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		triDn = width / 16;
	}

	private void initTime() {
		Calendar now = Calendar.getInstance();
		now.setTime(new Date());
		// The date is formatted once, during construction, so the bar keeps showing the start-up
		// date.
		dateStr = app.optionsForm.formatDate(now);
	}

}
