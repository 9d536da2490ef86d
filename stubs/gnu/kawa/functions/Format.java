// Stand-in for Kawa 1.x gnu.kawa.functions.Format (not served): Scheme's format with the ~A
// directive, which puts in the next argument's text.
package gnu.kawa.functions;

public class Format {
    /** args[0] is the format string and the rest its arguments; the destination is unused here. */
    public static String formatToString(int destination, Object[] args) {
        String format = args[0].toString();
        StringBuilder out = new StringBuilder();
        int next = 1;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c == '~' && i + 1 < format.length() && Character.toUpperCase(format.charAt(i + 1)) == 'A') {
                out.append(args[next++]);
                i++;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
