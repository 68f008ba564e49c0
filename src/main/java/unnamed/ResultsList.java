package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

/**
 * The live results: the banner, the group header, a row per game and the page item.
 */
public final class ResultsList extends Form implements CommandListener, ItemCommandListener {

	public GroupItem groupItem;

	public PageItem pageInfo;

	/** The "T" of the games request, 0 to 3: the tab shown (all, live, finished, upcoming). */
	public int requestType = 0;

	/** The focused game's match id and type, read by the compare form. */
	public int id, mode;

	private Sport sport;

	private ImageItem banner;

	private Command menuCommand, optionsCommand, groupsCommand, chosenCommand, compareCommand, selectCommand, linkCommand;

	private Command[] tabCommands = new Command[4];

	private String[] tabLabels = { Localizer.getLabel("HEPSI"), Localizer.getLabel("CANLI"), Localizer.getLabel("BITMIS"), Localizer.getLabel("OYNANACAK_MACLAR") };

	public ResultsList(Sport sport) {
		super(sport.appName);

		this.sport = sport;

		groupItem = new GroupItem(sport, "", sport.file.getColumnWidth(0), 0);
		pageInfo = new PageItem(sport, 1);

		menuCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 1);
		optionsCommand = new Command(Localizer.getLabel("SECENEKLER"), Command.BACK, 2);
		groupsCommand = new Command(Localizer.getLabel("GRUPLAR"), Command.BACK, 3);
		chosenCommand = new Command(Localizer.getLabel("SECILEN_MACLAR"), Command.BACK, 4);
		compareCommand = new Command(Localizer.getLabel("KARSILASTIR"), Command.BACK, 5);
		selectCommand = new Command(Localizer.getLabel("SEC"), Command.ITEM, 0);
		linkCommand = new Command(Localizer.getLabel("GIT"), Command.ITEM, 0);

		addCommand(menuCommand);
		addCommand(optionsCommand);
		addCommand(groupsCommand);
		addCommand(chosenCommand);
		addCommand(compareCommand);

		for (int i = 0; i < tabCommands.length; i++) {
			tabCommands[i] = new Command(tabLabels[i], Command.BACK, 6 + i);
			addCommand(tabCommands[i]);
		}

		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == menuCommand) {
			sport.show(sport.menuCanvas);
		} else if (c == optionsCommand) {
			sport.goDateForm();
		} else if (c == groupsCommand) {
			sport.goGroupForm();
		} else if (c == chosenCommand) {
			sport.show(sport.gameSelectForm);
		} else if (c == compareCommand) {
			// Opens the compare form on the focused game's recent matches, the table GameMenuForm
			// requests by default (23 for a mode 2 game); its commands then use id and mode.
			sport.getCompare(mode == 2 ? 23 : 10, id);
		} else {
			for (int i = 0; i < tabCommands.length; i++) {
				if (c == tabCommands[i]) {
					// setTab reloads with this type when the tab changed.
					requestType = i;
					sport.update.setTab(i);
				}
			}
		}
	}

	public final void commandAction(Command c, Item item) {
		if (c == linkCommand && sport.bannerItem != null) {
			sport.bannerItem.select();
		} else if (c == linkCommand) {
			sport.goURLAlert();
		} else {
			GameData game = ((GameRow) item).game;
			sport.getGameResult(game.matchId, game.type);
		}
	}

	/** The title names the tab of the reply's type. */
	public final void setStartPage(int type) {
		requestType = type;
		setTitle(tabLabels[type]);
	}

	public final void setResults(GameData[] data, int pageIndex, int pageCount) {
		// From the first results on, the refresher polls while the results or a match are shown.
		sport.update.enabled = true;

		deleteAll();

		if (banner != null && sport.optionsForm.getBanners()) {
			append(banner);
		}

		append(groupItem);

		for (int i = 0; i < data.length; i++) {
			append(new GameRow(data[i]));
		}

		pageInfo.setPageCount(pageCount);
		pageInfo.setCurrentPage(pageIndex);
		append(pageInfo);
	}

	/**
	 * Shows a banner frame at the top; ScreenCanvas calls this again for each frame. The banners
	 * option turns it off.
	 */
	public final void setBanner(Image content, String link) {
		if (!sport.optionsForm.getBanners()) {
			return;
		}

		if (banner == null) {
			banner = new ImageItem(null, content, Item.LAYOUT_CENTER, link, Item.HYPERLINK);
			banner.setDefaultCommand(linkCommand);
			banner.setItemCommandListener(this);
		}

		banner.setImage(content);
		banner.setAltText(link);

		if (get(0) != banner) {
			insert(0, banner);
		}
	}

	/**
	 * A game: time, label and league on top, then each team with its half-time result and score.
	 * A score the reply marks as updated is drawn on red.
	 */
	private final class GameRow extends CustomItem {

		private GameData game;

		private Font font = sport.font.body, bold = sport.font.bold;

		private boolean hasFocus = false;

		GameRow(GameData game) {
			super(null);
			this.game = game;
			setDefaultCommand(selectCommand);
			setItemCommandListener(ResultsList.this);
		}

		protected final boolean traverse(int dir, int vw, int vh, int[] visRect_inout) {
			id = game.matchId;
			mode = game.type;
			hasFocus = true;
			repaint();
			return false;
		}

		protected final void traverseOut() {
			hasFocus = false;
			repaint();
		}

		protected final void paint(Graphics g, int w, int h) {
			int line = bold.getHeight();

			g.setColor(hasFocus ? 0xFFE57E : 0xffffff);
			g.fillRect(0, 0, w, h);

			sport.writeText(g, font, game.time + " " + game.homeLabel, 0x185400, 0xffffff, 2, 0, Graphics.TOP | Graphics.LEFT);
			sport.writeText(g, font, game.league, 0x6C6C6C, 0xffffff, w - 2, 0, Graphics.TOP | Graphics.RIGHT);

			paintTeam(g, w, line, game.homeTeam, game.homeResult, game.homeScore, game.homeUpdated);
			paintTeam(g, w, 2 * line, game.awayTeam, game.awayResult, game.awayScore, game.awayUpdated);

			g.setColor(0xE3EEDD);
			g.drawLine(0, h - 1, w, h - 1);
		}

		private void paintTeam(Graphics g, int w, int y, String team, String halfTime, String score, boolean updated) {
			int scoreWidth = sport.getStringWidth(bold, score) + 4;

			if (updated) {
				g.setColor(0xC32934);
				g.fillRect(w - scoreWidth, y, scoreWidth, bold.getHeight());
			}

			sport.writeText(g, bold, score, updated ? 0xffffff : 0x000000, 0xffffff, w - 3, y, Graphics.TOP | Graphics.RIGHT);

			if (halfTime.length() > 0) {
				sport.writeText(g, font, "(" + halfTime + ")", 0x6C6C6C, 0xffffff, w - scoreWidth - 2, y, Graphics.TOP | Graphics.RIGHT);
			}

			sport.writeText(g, font, team, 0x000000, 0xffffff, 2, y, Graphics.TOP | Graphics.LEFT);
		}

		protected final int getMinContentHeight() {
			return 3 * bold.getHeight() + 2;
		}

		protected final int getMinContentWidth() {
			return sport.file.getColumnWidth(0);
		}

		protected final int getPrefContentHeight(int w) {
			return getMinContentHeight();
		}

		protected final int getPrefContentWidth(int h) {
			return getMinContentWidth();
		}
	}
}
