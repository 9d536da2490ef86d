// Stand-in for Kawa 1.x gnu.math.IntNum (not served): an integer given as little-endian 32-bit
// words; two words cover the unsigned 32-bit colours used here.
package gnu.math;

public class IntNum extends Number {
    private final long value;

    private IntNum(long value) {
        this.value = value;
    }

    public static IntNum make(int[] words) {
        long value = words[0] & 0xFFFFFFFFL;
        if (words.length > 1) {
            value |= (long) words[1] << 32;
        }
        return new IntNum(value);
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
