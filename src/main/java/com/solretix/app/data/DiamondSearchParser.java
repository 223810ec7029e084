package com.solretix.app.data;

import com.solretix.app.objects.Diamond;

import java.util.ArrayList;
import java.util.List;

public class DiamondSearchParser {


        public static List<String> parseDiamondArray(String recivedString){
            List<String> diamonds = new ArrayList<>();
            String parser1;
            int index;

            while(recivedString.length() > 0)
            {
                    index = recivedString.indexOf("~");
                    if(index == -1)
                    {
                        diamonds.add(recivedString);
                        break;
                    }
                    parser1 = recivedString.substring(0, index );
                    recivedString = recivedString.substring(index + 1, recivedString.length());

                    diamonds.add(parser1);
            }
            if(!diamonds.isEmpty()) diamonds.remove(0);

            return diamonds;
        }

        public static Diamond parseDiamond(String receivedString, int id){
            List<String> listParser = new ArrayList<>();
            String parser1;
            int index;

            while(receivedString.length() > 0)
            {
                index = receivedString.indexOf("^");
                parser1 = receivedString.substring(0, index);
                receivedString = receivedString.substring(index + 1, receivedString.length());

                listParser.add(parser1);
            }

            return new Diamond(listParser, id);
        }

}
