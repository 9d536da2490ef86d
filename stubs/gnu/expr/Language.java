// Stand-in for Kawa 1.x gnu.expr.Language (not served): the language in force for the program.
package gnu.expr;

public class Language {
    private static Language current;

    public static void setDefaults(Language language) {
        current = language;
    }
}
