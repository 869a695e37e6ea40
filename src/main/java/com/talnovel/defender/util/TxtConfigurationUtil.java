/*
 * Reads a UTF-8 text stream line by line and returns every line that is not empty and does not
 * begin with '#'.
 */
package com.talnovel.defender.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 关卡配置文件读取
 */
public class TxtConfigurationUtil {
    public static List<String> readTxtConfiguration(InputStream pInputStream){

        try{
            InputStreamReader read = new InputStreamReader(pInputStream,"utf-8");
            BufferedReader reader = new BufferedReader(read);
            String line;
            List<String> lineList = new ArrayList<String>();
            while ((line = reader.readLine()) != null) {
                // Lines of only spaces are kept, and so is a '#' that has spaces before it,
                // because only the length and first character are checked.
                if(line.length() > 0 && !line.startsWith("#")){
                    lineList.add(line);
                }
            }
            // Closing the reader also closes the stream passed in; this happens only when reading
            // succeeds.
            read.close();
            return lineList;
        }catch (Exception e){
            e.printStackTrace();
            // Any failure returns null instead of an empty list, so callers must check for null.
            return null;
        }
    }
}
