package unnamed;

/**
 * Decodes the Base64 images of replies (banners, flags, news pictures); handed on to the JDK.
 */
public final class Base64 {

	public static byte[] decode(String data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
