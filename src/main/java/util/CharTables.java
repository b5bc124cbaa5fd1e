package util;

public class CharTables {
    public static final char[] table = "0123456789abcdef".toCharArray();
}
