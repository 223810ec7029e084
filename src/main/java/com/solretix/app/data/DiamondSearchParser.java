/*
 * Splits server strings into pieces: parseDiamondArray cuts a list on '~' into one string per
 * record, and parseDiamond cuts one record on '^' into fields and builds a Diamond from them with
 * a caller-given id.
 */
package com.solretix.app.data;

import com.solretix.app.objects.Diamond;

import java.util.ArrayList;
import java.util.List;

public class DiamondSearchParser {


        /**
         * Drops the piece before the first '~', so "h~a~b" gives [a, b]; a trailing '~' adds
         * nothing because the loop stops on the empty remainder, and an empty input gives an empty
         * list.
         */
        public static List<String> parseDiamondArray(String recivedString){
            List<String> diamonds = new ArrayList<>();
            String part;
            int index;

            while(recivedString.length() > 0)
            {
                    index = recivedString.indexOf("~");
                    if(index == -1)
                    {
                        diamonds.add(recivedString);
                        break;
                    }
                    part = recivedString.substring(0, index );
                    recivedString = recivedString.substring(index + 1, recivedString.length());

                    diamonds.add(part);
            }
            if(!diamonds.isEmpty()) diamonds.remove(0);

            return diamonds;
        }

        /**
         * Expects every field, the last included, to end with '^': "x^y^" gives [x, y].
         */
        public static Diamond parseDiamond(String receivedString, int id){
            List<String> parts = new ArrayList<>();
            String part;
            int index;

            while(receivedString.length() > 0)
            {
                index = receivedString.indexOf("^");
                part = receivedString.substring(0, index);
                receivedString = receivedString.substring(index + 1, receivedString.length());

                parts.add(part);
            }

            return new Diamond(parts, id);
        }

}
