/*
 * Draws a fixed eight-line statistics table whose width is the screen width minus 20 pixels and
 * whose height is eight lines of the bold font. The three setters copy strings from JSON arrays
 * into row buffers that paint reads later: two values under a pair of labels, three under three
 * labels, and four under goal-band headings. paint first draws the shaded bands, then the titles,
 * labels and values, each with its bottom edge at a multiple of the line height. traverse writes 6
 * into the game results screen's savedIndex and returns false. sizeChanged recomputes the size
 * from the current screen width.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameStatsItem extends CustomItem {
    private Font boldFont;
    private int background;
    private Sport app;
    private Font titleFont;
    /**
     * Each slot stays null until the matching setter fills it.
     */
    private String[] firstRowValues = new String[2];
    private String[] secondRowValues = new String[3];
    private String[] thirdRowValues = new String[4];
    /**
     * updateSize keeps these in step with the screen; it runs at construction and from
     * sizeChanged.
     */
    public int contentHeight;
    public int contentWidth;
    private int lineHeight;

    public GameStatsItem(Sport app) {
        super(null);
        this.app = app;
        this.titleFont = this.app.font.bold;
        this.boldFont = this.app.font.bold;
        this.lineHeight = this.titleFont.getHeight();
        this.updateSize();
        this.background = 0xFFFFFF;
    }

    public final void paint(Graphics g, int width, int height) {
        g.setColor(this.background);
        g.fillRect(0, 0, this.contentWidth, this.contentHeight);
        // Columns sit at one sixth, one half and five sixths of the width. At 180 pixels that
        // gives 30, 90 and 150.
        int leftX = this.contentWidth / 6;
        int centerX = this.contentWidth / 2;
        int rightX = this.contentWidth - leftX;
        g.setColor(0xDDDDDD);
        g.fillRect(0, this.lineHeight, this.contentWidth, this.lineHeight);
        g.fillRect(0, this.lineHeight * 3, this.contentWidth, this.lineHeight);
        g.fillRect(0, this.lineHeight * 6, this.contentWidth, this.lineHeight);
        g.setColor(0xBEBEBE);
        g.fillRect(0, 0, this.contentWidth, this.lineHeight);
        g.fillRect(0, this.lineHeight * 5, this.contentWidth, this.lineHeight);
        this.app.writeText(g, this.titleFont, Localizer.getLabel("ALT_UST"), 0, 0xFFFFFF, this.contentWidth / 2, this.lineHeight, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString(Localizer.getLabel("A_KS"), leftX, this.lineHeight * 2, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString(Localizer.getLabel("U_KS"), rightX, this.lineHeight * 2, Graphics.BOTTOM | Graphics.HCENTER);
        // Values are drawn in boldFont and labels in titleFont. Both are set from app.font.bold,
        // so these switches matter only if one of the two fonts changes.
        g.setFont(this.boldFont);
        g.drawString(this.firstRowValues[0], leftX, this.lineHeight * 3, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString(this.firstRowValues[1], rightX, this.lineHeight * 3, Graphics.BOTTOM | Graphics.HCENTER);
        g.setFont(this.titleFont);
        g.drawString(Localizer.getLabel("MBS"), leftX, this.lineHeight * 4, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString(Localizer.getLabel("H1"), centerX, this.lineHeight * 4, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString(Localizer.getLabel("H2"), rightX, this.lineHeight * 4, Graphics.BOTTOM | Graphics.HCENTER);
        g.setFont(this.boldFont);
        g.drawString(this.secondRowValues[0], leftX, this.lineHeight * 5, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString(this.secondRowValues[1], centerX, this.lineHeight * 5, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString(this.secondRowValues[2], rightX, this.lineHeight * 5, Graphics.BOTTOM | Graphics.HCENTER);
        // The four goal-band columns sit at one to four fifths of the width. At 180 pixels that
        // gives 36, 72, 108 and 144.
        int columnStep = this.contentWidth / 5;
        this.app.writeText(g, this.titleFont, Localizer.getLabel("TOP_GOL_ORA"), 0, 0xFFFFFF, this.contentWidth / 2, this.lineHeight * 6, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString("0/1", columnStep, this.lineHeight * 7, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString("2/3", columnStep * 2, this.lineHeight * 7, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString("4/6", columnStep * 3, this.lineHeight * 7, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString("7+", columnStep * 4, this.lineHeight * 7, Graphics.BOTTOM | Graphics.HCENTER);
        g.setFont(this.boldFont);
        g.drawString(this.thirdRowValues[0], columnStep, this.lineHeight * 8, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString(this.thirdRowValues[1], columnStep * 2, this.lineHeight * 8, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString(this.thirdRowValues[2], columnStep * 3, this.lineHeight * 8, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString(this.thirdRowValues[3], columnStep * 4, this.lineHeight * 8, Graphics.BOTTOM | Graphics.HCENTER);
    }

    public final int getMinContentHeight() {
        return this.contentHeight;
    }

    public final int getMinContentWidth() {
        return this.contentWidth;
    }

    public final int getPrefContentHeight(int width) {
        return this.contentHeight;
    }

    public final int getPrefContentWidth(int height) {
        return this.contentWidth;
    }

    public final boolean traverse(int direction, int viewportWidth, int viewportHeight, int[] visibleRect) {
        // This runs on every traversal into the item. Returning false means the item keeps no
        // internal focus position and traversal moves on past it.
        this.app.gameResults.savedIndex = 6;
        return false;
    }

    public final void sizeChanged(int width, int height) {
        this.updateSize();
    }

    /**
     * Value i goes into slot i. Slots not covered by the array keep their previous strings. No
     * repaint is requested, so the new values appear on the next paint.
     */
    public final void setFirstRowValues(JsonArray values) throws DataException {
        for(int i = 0; i < values.size(); ++i) {
            this.firstRowValues[i] = values.getString(i);
        }

    }

    public final void setSecondRowValues(JsonArray values) throws DataException {
        for(int i = 0; i < values.size(); ++i) {
            this.secondRowValues[i] = values.getString(i);
        }

    }

    public final void setThirdRowValues(JsonArray values) throws DataException {
        for(int i = 0; i < values.size(); ++i) {
            this.thirdRowValues[i] = values.getString(i);
        }

    }

    /**
     * A 240-pixel screen gives a width of 220. The height is eight lines whatever the width.
     */
    private void updateSize() {
        this.contentWidth = this.app.screen.getWidth() - 20;
        this.contentHeight = this.lineHeight * 8;
    }
}
