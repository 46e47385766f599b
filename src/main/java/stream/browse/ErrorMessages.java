/*
 * A fixed lookup table that the constructor fills. Keys match by exact simple name, so
 * StringIndexOutOfBoundsException gets its own text even though it extends
 * IndexOutOfBoundsException. A name that is not listed finds nothing.
 */
package stream.browse;

import java.util.HashMap;

/**
 * Maps an exception's simple class name (the first line of CrashHandler's "error" extra) to the
 * message DebugActivity shows in its place. Each message ends its own line.
 */
class ErrorMessages extends HashMap<String, String> {
    
    ErrorMessages() {
        put("StringIndexOutOfBoundsException", "Invalid string operation\n");
        put("IndexOutOfBoundsException", "Invalid list operation\n");
        put("ArithmeticException", "Invalid arithmetic operation\n");
        put("NumberFormatException", "Invalid number format\n");
        put("ActivityNotFoundException", "No app can open this\n");
    }
}
