package com.solretix.data;

import com.solretix.objects.Diamond;

import java.util.ArrayList;
import java.util.List;

public class DiamondSearchParser {

    /**
     * Every field must end with '^'; for example "a^b^" gives [a, b], and an empty string gives an
     * empty list.
     */
    public static Diamond parseDiamond(String aData, int id){
        List<String> parts = new ArrayList<>();
        while (aData.length() > 0){
            int end = aData.indexOf("^");
            String part = aData.substring(0, end);
            aData = aData.substring(end + 1, aData.length());
            parts.add(part);
        }
        return new Diamond(parts, id);
    }

    public static List<String> parseDiamondArray(String aData){
        List<String> parts = new ArrayList<>();
        while (aData.length() > 0){
            int end = aData.indexOf("~");
            // Text after the last '~' is the last record.
            if (end == -1) {
                parts.add(aData);
                break;
            }
            String part = aData.substring(0, end);
            aData = aData.substring(end + 1, aData.length());
            parts.add(part);
        }
        // The first field is dropped, so "h~a~b~" and "h~a~b" give [a, b], and "" gives [].
        if (!parts.isEmpty()) parts.remove(0);
        return parts;
    }

}
