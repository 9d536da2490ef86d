// Stand-in for Kawa 1.x gnu.expr.ModuleBody (not served): a compiled module's procedure
// dispatcher. A module overrides matchK (check and stage K arguments, 0 when they fit) and applyK
// (run the selected procedure); these defaults refuse selectors the module does not know.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

public class ModuleBody {
    /** What matchK answers for a selector that the module does not have. */
    public static final int NO_MATCH = -1;

    public Object apply0(ModuleMethod method) throws Throwable {
        throw unknown(method);
    }

    public Object apply1(ModuleMethod method, Object value1) throws Throwable {
        throw unknown(method);
    }

    public Object apply2(ModuleMethod method, Object value1, Object value2) throws Throwable {
        throw unknown(method);
    }

    public Object apply4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4) throws Throwable {
        throw unknown(method);
    }

    public int match0(ModuleMethod method, CallContext ctx) {
        return NO_MATCH;
    }

    public int match1(ModuleMethod method, Object value1, CallContext ctx) {
        return NO_MATCH;
    }

    public int match2(ModuleMethod method, Object value1, Object value2, CallContext ctx) {
        return NO_MATCH;
    }

    public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext ctx) {
        return NO_MATCH;
    }

    static IllegalArgumentException unknown(ModuleMethod method) {
        return new IllegalArgumentException("no procedure " + method.selector + " in " + method.module);
    }

    /** Ends a module's run: gives the context its consumer back, then rethrows any error. */
    public static void runCleanup(CallContext ctx, Throwable error, Consumer consumer) {
        ctx.consumer = consumer;
        if (error != null) {
            ModuleBody.<RuntimeException>rethrow(error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
