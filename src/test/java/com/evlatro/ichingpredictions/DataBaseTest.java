/*
 * Checks the hexagram table through DataBaseManager. Every ValorTirada must be a distinct six-bit
 * value, and every image name must be its numero plus ".png". Each hexagram's six linea rows must
 * spell out its bits as Nine or Six lines from the bottom up. Afterwards the row numbered 11 is
 * checked field by field.
 */
package com.evlatro.ichingpredictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest extends GameTestBase {
    /**
     * Position names for line indexes 0 to 5, bottom first; each is appended to "Nine " or "Six "
     * to form the expected linea name.
     */
    private static final String[] mPLACES = { "at the beginning", "in the second place", "in the third place",
            "in the fourth place", "in the fifth place", "at the top" };

    @Test
    public void sixtyFourHexagramsEachThrowOnceWithLinesMatchingItsBits() {
        Cursor hexagramas = DataBaseManager.instance().select("SELECT * FROM hexagrama");
        Set<Integer> valores = new HashSet<Integer>();
        while (hexagramas.moveToNext()) {
            int valor = hexagramas.getInt(hexagramas.getColumnIndex("ValorTirada"));
            assertTrue(valor >= 0 && valor < 64);
            // Set.add returns false on a repeat, so a throw value used twice fails here; with
            // 0..63 checked too, 64 distinct values cover the whole range.
            assertTrue(valores.add(valor));
            assertEquals(hexagramas.getString(hexagramas.getColumnIndex("numero")) + ".png",
                    hexagramas.getString(hexagramas.getColumnIndex("urlImagen")));
            // Lines are looked up by the throw value. ORDER BY _id must give them bottom first for
            // the index i to match mPLACES.
            Cursor lineas = DataBaseManager.instance().getReadableDatabase().rawQuery(
                    "SELECT nombre FROM linea WHERE _idHexagrama = ? ORDER BY _id", new String[] { String.valueOf(valor) });
            assertEquals(6, lineas.getCount());
            for (int i = 0; lineas.moveToNext(); i++) {
                // Bottom line first: bit 32 down to bit 1, a solid line (Nine) being 1
                String linea = ((valor >> (5 - i)) & 1) == 1 ? "Nine " : "Six ";
                assertEquals(linea + mPLACES[i], lineas.getString(0));
            }
            lineas.close();
        }
        hexagramas.close();
        assertEquals(64, valores.size());

        Cursor peace = DataBaseManager.instance().select("SELECT * FROM hexagrama WHERE numero=11");
        peace.moveToFirst();
        // 56 is binary 111000: by the bit order above, the three lower lines are Nine and the
        // three upper ones Six.
        assertEquals(56, peace.getInt(peace.getColumnIndex("ValorTirada")));
        assertEquals("Earth", peace.getString(peace.getColumnIndex("above")));
        assertEquals("Heaven", peace.getString(peace.getColumnIndex("below")));
        peace.close();
    }
}
