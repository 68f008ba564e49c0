package unnamed;

/**
 * The application's records in the phone's record store: 1 settings, 2 user fields, 3 forum login,
 * 4 guid, as Sport.firstStart writes them.
 */
public final class RecordStore {

	private static final String NAME = "Sport";

	private javax.microedition.rms.RecordStore store;

	private javax.microedition.rms.RecordStore open() throws Exception {
		if (store == null) {
			store = javax.microedition.rms.RecordStore.openRecordStore(NAME, true);
		}
		return store;
	}

	public boolean isEmpty() {
		try {
			return open().getNumRecords() == 0;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * The terms count as accepted once the first start has written the records.
	 */
	public boolean isAccepted() {
		return !isEmpty();
	}

	public void clear() {
		try {
			close();
			javax.microedition.rms.RecordStore.deleteRecordStore(NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void close() {
		try {
			if (store != null) {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		store = null;
	}

	public void addRecord(String data) {
		try {
			byte[] bytes = data.getBytes("UTF-8");
			open().addRecord(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String readRecord(int id) throws Exception {
		return new String(open().getRecord(id), "UTF-8");
	}

	public void writeRecord(String data, int id) {
		try {
			byte[] bytes = data.getBytes("UTF-8");
			open().setRecord(id, bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
