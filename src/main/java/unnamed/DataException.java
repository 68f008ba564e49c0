package unnamed;

/**
 * A JSON text that can't be parsed, or a key or index that isn't there or has another type.
 */
public final class DataException extends Exception {

	public DataException(String message) {
		super(message);
	}
}
