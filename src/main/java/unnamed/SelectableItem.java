/*
 * A plain holder that pairs a text label with a checked flag.
 */
package unnamed;

public final class SelectableItem {

	public String text;

	public boolean checked;

}
