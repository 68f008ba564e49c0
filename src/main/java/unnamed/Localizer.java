package unnamed;

import com.Sport;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public final class Localizer {

	public static Hashtable strings; // Etiketler için Hashtable

	public static String language; // Dil adı

	// Sürüm kodunu geri döndürür
	public static int getVersionCode() {
		return 1128;
	}

	// İstenen etiketi getirir
	public static String getLabel(String label) {
		return (String)strings.get(label);
	}

	// Seçilen dildeki tüm etiketleri oku
	public static void loadLabels(Sport sport) {
		strings = new Hashtable();
		language = sport.getAppProperty("Content-Language").trim(); //$NON-NLS-1$

		InputStream keyInput = sport.getClass().getResourceAsStream("/src/locale/labels.dat"); //$NON-NLS-1$
		InputStream labelInput = sport.getClass().getResourceAsStream("/src/locale/" + language + ".dat"); //$NON-NLS-1$

		String key;
		int i = 0;

		DataInputStream keyStream   = new DataInputStream(keyInput);
		DataInputStream labelStream = new DataInputStream(labelInput);

		// A read error or an early end of file stops loading. Keys read so far stay mapped, and
		// getLabel returns null for the rest.
		try {
			do { // Dil dosyasından etiketi oku
				key = keyStream.readUTF();
				strings.put(key, labelStream.readUTF());
			}
			while (i++ < 236); // Toplam 237 etiket okunur
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				keyStream.close();
				labelStream.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
