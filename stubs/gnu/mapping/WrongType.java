// Stand-in for Kawa 1.x gnu.mapping.WrongType (not served): argument `number` (from 1) of
// procedure `procName` had the wrong type.
package gnu.mapping;

public class WrongType extends RuntimeException {
    public final int number;

    public WrongType(ClassCastException cause, String procName, int number, Object argument) {
        super("argument " + number + " to '" + procName + "' has wrong type ("
                + (argument == null ? "null" : argument.getClass().getName()) + ")", cause);
        this.number = number;
    }
}
