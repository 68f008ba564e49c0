/*
 * Draws one news entry as a card: a grey header with the title, text laid out by TextLayout below
 * it, and a subtitle in the bottom-right corner. The card's height is fixed at construction as the
 * header height plus the measured text. Traversing into the card highlights it and stores its
 * index in app.news.selectedIndex. A center key or pointer release then calls
 * app.news.openDetails.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class NewsItem extends CustomItem {
    private boolean focused = false;
    private TextLayout layout;
    public int contentHeight;
    public int contentWidth;
    private Sport app;
    private Font font;
    private int headerHeight;
    private int highlightColor;
    private String title;
    private String subtitle;
    private int normalColor;
    private int newsIndex;

    public NewsItem(Sport app, int newsIndex, String title, String subtitle, String text) {
        super(null);
        this.app = app;
        this.layout = new TextLayout(this.app);
        this.newsIndex = newsIndex;
        this.title = title;
        this.subtitle = subtitle;
        this.font = this.app.font.bold;
        // The header is one bold line plus 2 pixels, and the title's bottom edge sits 2 pixels
        // above the header's lower edge.
        this.headerHeight = this.font.getHeight() + 2;
        this.contentWidth = this.app.screen.getWidth() - 20;
        // measure gets the header height as its third argument, and its result is added to the
        // header. A 16-pixel font gives a header of 18, so text measuring 60 gives a height of 78.
        this.contentHeight = this.headerHeight + this.layout.measure(this.font, text, this.headerHeight);
        this.normalColor = 0xE3EEDD;
        this.highlightColor = 0xFFE57E;
    }

    public final void paint(Graphics g, int width, int height) {
        g.setColor(this.focused ? this.highlightColor : this.normalColor);
        g.fillRect(0, 0, this.contentWidth, this.contentHeight);
        g.setColor(0x6C6C6C);
        g.fillRect(0, 0, this.contentWidth, this.headerHeight);
        this.app.writeText(g, this.font, this.title, 0xFFFFFF, 0x006600, 2, this.headerHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
        g.setColor(0x6C6C6C);
        // The subtitle is right-aligned 2 pixels in from the bottom-right corner, over the text
        // area.
        g.drawString(this.subtitle, this.contentWidth - 2, this.contentHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
        this.layout.paint(g, 0);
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

    /**
     * Returning false means the item has no internal focus movement; it only records its index and
     * highlights itself.
     */
    public final boolean traverse(int direction, int viewportWidth, int viewportHeight, int[] visibleRect) {
        this.app.news.selectedIndex = this.newsIndex;
        this.focused = true;
        this.repaint();
        return false;
    }

    public final void traverseOut() {
        this.focused = false;
        this.repaint();
    }

    public final void keyPressed(int keyCode) {
        if (this.app.centerKeys(keyCode)) {
            this.openNews();
        }

    }

    public final void pointerReleased(int x, int y) {
        // The details open only if the device reports pointer-release support for custom items.
        if ((this.getInteractionModes() & POINTER_RELEASE) != 0) {
            this.openNews();
        }

    }

    /**
     * openDetails takes no argument, so it depends on the selectedIndex that traverse stored.
     */
    private void openNews() {
        this.app.news.openDetails();
    }
}
