/*
 * Holds the best five scores with two name strings each, loaded from record 1 of a record store on
 * construction and written back there after every accepted score. That record is one blob: the
 * count, then for each entry a long score and two UTF names. printScores copies the table into the
 * canvas arrays, and resetRecord empties it by deleting the whole store.
 */
package MelnoVio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class RMSGameScores {

    private static final String STORE = "HighScores";
    private static final int MAX = 5;
    private MainCanvas canvas;
    private long[] scores = new long[MAX];
    private String[] firstNames = new String[MAX];
    private String[] secondNames = new String[MAX];
    private int count;

    public RMSGameScores(MainCanvas canvas) {
        this.canvas = canvas;
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            if (rs.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                count = in.readInt();
                for (int i = 0; i < count; i++) {
                    scores[i] = in.readLong();
                    firstNames[i] = in.readUTF();
                    secondNames[i] = in.readUTF();
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // keeps the five best, best first
    public void addScore(long score, String firstName, String secondName) {
        // Starts from the first free slot, or from the last slot when the table is full.
        int i = count < MAX ? count : MAX - 1;
        // A full table refuses a score not above its lowest, so a tie with the lowest is refused
        // too.
        if (count == MAX && score <= scores[i]) {
            return;
        }
        // Insertion shift: lower scores move down one slot until a higher or equal one is met, so
        // equal scores keep arrival order; a full table loses its last entry here. Example: with
        // 400, 300, 200 stored, 250 moves 200 to slot 3 and lands in slot 2.
        for (; i > 0 && scores[i - 1] < score; i--) {
            scores[i] = scores[i - 1];
            firstNames[i] = firstNames[i - 1];
            secondNames[i] = secondNames[i - 1];
        }
        scores[i] = score;
        firstNames[i] = firstName;
        secondNames[i] = secondName;
        if (count < MAX) {
            count++;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(count);
            for (int j = 0; j < count; j++) {
                out.writeLong(scores[j]);
                out.writeUTF(firstNames[j]);
                out.writeUTF(secondNames[j]);
            }
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            if (rs.getNumRecords() > 0) {
                // The whole table lives in record 1, overwritten once it exists.
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printScores() {
        for (int i = 0; i < MAX; i++) {
            // Empty slots and blank names show as "***", with score 0 for an empty slot.
            canvas.firstNames[i] = i < count && firstNames[i].length() > 0 ? firstNames[i] : "***";
            canvas.secondNames[i] = i < count && secondNames[i].length() > 0 ? secondNames[i] : "***";
            canvas.scores[i] = i < count ? scores[i] : 0;
        }
    }

    public void resetRecord() {
        count = 0;
        try {
            // Deletion errors, such as a store never created, are ignored; the next addScore
            // creates the store again.
            RecordStore.deleteRecordStore(STORE);
        } catch (Exception e) {
        }
    }
}
