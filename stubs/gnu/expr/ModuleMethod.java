// Stand-in for Kawa 1.x gnu.expr.ModuleMethod (not served): procedure number `selector` of a
// module. numArgs packs the arity as (max << 12) | min, max -1 for any number. A call checks the
// count, lets the module's matchK stage the arguments in the CallContext, then runs its applyK
// with the staged values. matchK results -786431 to -786428 name argument 1 to 4 as of the
// wrong type.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class ModuleMethod extends Procedure {
    private static final int WRONG_TYPE = -786432;

    public final ModuleBody module;
    public final int selector;
    public final Object name;
    public final int numArgs;

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
        this.numArgs = numArgs;
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        int count = args.length;
        int max = numArgs >> 12;
        if (count < (numArgs & 0xFFF) || (max >= 0 && count > max)) {
            throw new IllegalArgumentException("call to '" + name + "' has the wrong number of arguments (" + count + ")");
        }
        CallContext ctx = CallContext.getInstance();
        int result;
        switch (count) {
            case 0:
                result = module.match0(this, ctx);
                break;
            case 1:
                result = module.match1(this, args[0], ctx);
                break;
            case 2:
                result = module.match2(this, args[0], args[1], ctx);
                break;
            case 4:
                result = module.match4(this, args[0], args[1], args[2], args[3], ctx);
                break;
            default:
                result = ModuleBody.NO_MATCH;
        }
        if (result > WRONG_TYPE && result <= WRONG_TYPE + 4) {
            int number = result - WRONG_TYPE;
            throw new WrongType(null, String.valueOf(name), number, args[number - 1]);
        }
        if (result != 0) {
            throw ModuleBody.unknown(this);
        }
        switch (ctx.pc) {
            case 0:
                return module.apply0(this);
            case 1:
                return module.apply1(this, ctx.value1);
            case 2:
                return module.apply2(this, ctx.value1, ctx.value2);
            default:
                return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
        }
    }
}
