/*
 * Checks DiamondSearchParser against hand-built replies: record joins fields, each followed by
 * "^", and a reply joins records with "~" after a leading count. parse splits the reply with
 * parseDiamondArray, then turns each piece into a Diamond with parseDiamond for the given type.
 * The same field position feeds different getters by type, for example position 0 is getId_Item
 * for a normal diamond and getForm_id for a buy request, so the two layouts are tested separately.
 */
package com.solretix.app.data;

import static org.junit.Assert.assertEquals;

import com.solretix.app.objects.Diamond;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A search reply in the site's format: "~" between records, "^" after each field. */
@RunWith(RobolectricTestRunner.class)
public class DiamondSearchParserTest {

    /**
     * Every field, the last one included, gets a trailing "^", so record("a", "b") is "a^b^".
     */
    static String record(String... fields) {
        StringBuilder sb = new StringBuilder();
        for (String f : fields) sb.append(f).append('^');
        return sb.toString();
    }

    static List<Diamond> parse(String reply, int type) {
        List<Diamond> diamonds = new ArrayList<>();
        for (String s : DiamondSearchParser.parseDiamondArray(reply)) diamonds.add(DiamondSearchParser.parseDiamond(s, type));
        return diamonds;
    }

    @Test
    public void diamondsLandInTheGettersTheResultRowsRead() {
        // Thirty-four fields in the normal layout, counted from zero: carat at 3, asking price at
        // 10, location at 14, certificate number at 15, email at 32 and supplier stock reference
        // at 33.
        String a = record("101", "Round", "Yes", "1.01", "D", "VS1", "p.jpg", "c.jpg", "GIA", "EX", "5200", "Gem Co",
                "5252", "GIA", "Israel", "2141", "6.4x6.4x3.9", "61.5", "57", "15", "43", "EX", "VG", "None", "Pointed",
                "No", "Medium", "None", "Dana", "+972 1", "+972 2", "+972 3", "dana@gem.test", "S-77");
        // The second record has empty fields, including the last, so an empty value must keep its
        // position for the fields after it to land right.
        String b = record("102", "Pear", "No", "0.70", "G", "SI1", "", "", "HRD", "VG", "3100", "Stone Ltd", "2170",
                "HRD", "Belgium", "99", "7x5x3", "60", "58", "14", "42", "VG", "G", "Small", "", "", "Thin", "Faint",
                "Eli", "1", "2", "3", "eli@stone.test", "");
        // The reply opens with the count 2 and ends with "~"; the parser must yield exactly the
        // two records, with no empty one after the last separator.
        List<Diamond> d = parse("2~" + a + "~" + b + "~", Diamond.TYPE_NORMAL);
        assertEquals(2, d.size());
        assertEquals("101", d.get(0).getId_Item());
        assertEquals("Round", d.get(0).getCut());
        assertEquals("1.01", d.get(0).getCarat());
        assertEquals("GIA", d.get(0).getGradingLab());
        assertEquals("5200", d.get(0).getAsking_Price());
        assertEquals("Israel", d.get(0).getLocation());
        assertEquals("2141", d.get(0).getCertificate_Number());
        assertEquals("dana@gem.test", d.get(0).getEmail());
        assertEquals("S-77", d.get(0).getSupplierStockRef());
        assertEquals("Pear", d.get(1).getCut());
        assertEquals("Faint", d.get(1).getFluorescence());
        assertEquals("eli@stone.test", d.get(1).getEmail());
    }

    @Test
    public void buyRequestsLandInTheGettersTheResultRowsRead() {
        // Thirty-one fields in the buy-request layout: cut at 4, carat range at 5 and 6, colour
        // from at 7, clarity to at 10, country at 17 and email at 30.
        String a = record("7001", "2027-01-31", "1", "0", "Round", "1.00", "1.50", "D", "F", "IF", "VS2", "GIA",
                "EX", "VG", "4000", "6000", "Buyer Inc", "USA", "6x6x4 / 7x7x5", "", "", "None", "Faint", "", "None",
                "urgent", "Ann", "11", "12", "13", "ann@buy.test");
        String b = record("7002", "2027-02-28", "2", "1", "Oval", "0.50", "0.90", "G", "H", "SI1", "SI2", "HRD",
                "VG", "G", "1000", "2000", "Trade BV", "Belgium", "", "", "", "", "", "", "", "", "Bo", "21", "22",
                "23", "bo@trade.test");
        List<Diamond> d = parse("2~" + a + "~" + b + "~", Diamond.TYPE_BUY_REQUEST);
        assertEquals(2, d.size());
        assertEquals("7001", d.get(0).getForm_id());
        assertEquals("Round", d.get(0).getCut());
        assertEquals("1.00", d.get(0).getCarat_from());
        assertEquals("1.50", d.get(0).getCarat_to());
        assertEquals("D", d.get(0).getColor_from());
        assertEquals("VS2", d.get(0).getClarity_to());
        assertEquals("USA", d.get(0).getCountry());
        assertEquals("ann@buy.test", d.get(0).getEmail());
        assertEquals("Oval", d.get(1).getCut());
        assertEquals("Belgium", d.get(1).getCountry());
        assertEquals("bo@trade.test", d.get(1).getEmail());
    }

    @Test
    public void aReplyNotEndingInTildeKeepsEveryRecordAndAnEmptyOneGivesNone() {
        // Without a trailing "~" the last record is still kept and the leading count is dropped
        // all the same; an empty reply gives an empty list rather than an exception.
        assertEquals(List.of("a^", "b^"), DiamondSearchParser.parseDiamondArray("2~a^~b^"));
        assertEquals(0, DiamondSearchParser.parseDiamondArray("").size());
    }
}
