package unnamed;

import com.Sport;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The page bar "< page / pageSize >". Left and right keys move one page within 1..pageSize and
 * reload the list of its kind: 1 games, 2 forum, 3 news, 4 survey search.
 */
public final class PageItem extends CustomItem {

	private Sport	sport;

	private Font	font;

	private int		kind;

	private int		itemHeight;
	private int		itemWidth;

	public int		page		= 1;
	public int		pageSize	= 1;

	public PageItem(Sport sport, int kind) {

		super(null);

		this.sport = sport;
		this.kind = kind;

		font = sport.font.body;
		itemHeight = font.getHeight() + 2;
		itemWidth = sport.screen.getWidth() - 20;
	}

	public final void setCurrentPage(int page) {
		this.page = page;
		repaint();
	}

	public final void setPageCount(int pageSize) {
		this.pageSize = pageSize;
		repaint();
	}

	public final void paint(Graphics g, int w, int h) {

		g.setFont(font);
		g.setColor(0x000000);
		g.drawString("< " + page + " / " + pageSize + " >", itemWidth / 2, itemHeight - 1, Graphics.BOTTOM | Graphics.HCENTER);
	}

	public final void keyPressed(int keyCode) {

		int next = page;

		if (sport.leftKeys(keyCode) || getGameAction(keyCode) == Canvas.LEFT) {
			next--;
		} else if (sport.rightKeys(keyCode) || getGameAction(keyCode) == Canvas.RIGHT) {
			next++;
		}

		if (next == page || next < 1 || next > pageSize) return;

		page = next;
		repaint();

		switch (kind) {
		case 1:
			sport.getGames(true);
			break;
		case 2:
			sport.forumForm.reload();
			break;
		case 3:
			// -1 is the id NewsForm's reload sends: no item, the list of the selected category.
			sport.getNews(-1, page);
			break;
		case 4:
			sport.survey.searchSurveys(page);
			break;
		}
	}

	public final int getMinContentHeight() {
		return itemHeight;
	}

	public final int getMinContentWidth() {
		return itemWidth;
	}

	public final int getPrefContentHeight(int width) {
		return itemHeight;
	}

	public final int getPrefContentWidth(int height) {
		return itemWidth;
	}
}
