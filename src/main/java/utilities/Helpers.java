/*
 * putRange stores base and extent under their two keys in a raw HashMap; concat joins two strings,
 * writing null as "null".
 */
package utilities;

import java.util.HashMap;

public class Helpers {
    public static void putRange(int base, HashMap map, String baseKey, int extent, String extentKey) {
        map.put(baseKey, base);
        map.put(extentKey, extent);
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
