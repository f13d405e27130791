/*
 * Stores string settings by key in one record store, one record per key holding the key and then
 * the value as two UTF strings. Set and Get each open the store (creating it if absent), look the
 * key up with find, and close it again. Any exception is printed and swallowed, so Get then
 * returns the empty string.
 */
package MelnoVio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class Configuration {

    private static final String STORE = "Configuration";

    // keeps key/value settings in a record store, so they survive a restart
    public static void Set(String key, String value) {
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(key);
            out.writeUTF(value);
            byte[] data = bytes.toByteArray();
            // find returns 0 when no record holds the key, so a new key is appended and an
            // existing one is overwritten in place, which keeps one record per key.
            int id = find(rs, key);
            if (id > 0) {
                rs.setRecord(id, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String Get(String key) {
        String value = "";
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            int id = find(rs, key);
            if (id > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
                // Skips the stored key to reach the value written after it.
                in.readUTF();
                value = in.readUTF();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static int find(RecordStore rs, String key) throws Exception {
        // Record ids start at 1 and getNextRecordID is one past the last id assigned, so ids are
        // scanned in order and the first record whose leading string equals the key wins.
        for (int id = 1; id < rs.getNextRecordID(); id++) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
            if (in.readUTF().equals(key)) {
                return id;
            }
        }
        return 0;
    }
}
