package app.io;

import app.support.TypedWrapper;
import app.tasks.AdLogger;

/**
 * A writer wrapper which writes integral values as unsigned numbers.
 */
public final class UnsignedWriter extends TypedWrapper {

    /**
     * Whether values are written through writeString rather than writeRaw.
     */
    public final boolean unsigned;

    /**
     * Constructs a new UnsignedWriter for the given writer.
     *
     * @param logger The target the values are written to.
     * @param unsigned Whether values are written through writeString rather than writeRaw.
     */
    public UnsignedWriter(AdLogger logger, boolean unsigned) {
        // The unsigned flag picks the output call for every overridden write method.
        super(logger);
        this.unsigned = unsigned;
    }

    /**
     * @see TypedWrapper#writeByte(byte)
     */
    @Override
    public void writeByte(byte value) {
        if (unsigned) {
            // Masking with 0xFF maps negative bytes to 0..255; for example, -1 is written as 255.
            writeString(String.valueOf(value & 0xFF));
        } else {
            writeRaw(String.valueOf(value & 0xFF));
        }
    }

    /**
     * @see TypedWrapper#writeInt(int)
     */
    @Override
    public void writeInt(int value) {
        if (unsigned) {
            // Widening to long before the mask keeps the top bit as magnitude; for example, -1
            // becomes 4294967295.
            writeString(Long.toString(value & 0xFFFFFFFFL, 10));
        } else {
            writeRaw(Long.toString(value & 0xFFFFFFFFL, 10));
        }
    }

    /**
     * @see TypedWrapper#writeLong(long)
     */
    @Override
    public void writeLong(long value) {
        String text = "0";
        if (value != 0L) {
            // Positive values print the same signed or unsigned.
            if (value > 0L) {
                text = Long.toString(value, 10);
            } else {
                // Decimal digits of the value read as an unsigned 64-bit number.
                char[] digits = new char[64];
                int index = 63;
                // Java has no unsigned long division. An unsigned shift halves the value and
                // dividing by 5 then equals the unsigned value divided by 10; for example, -1
                // gives 1844674407370955161.
                long quotient = (value >>> 1) / 5;
                long radix = 10;
                // The subtraction wraps the same way as value, so it leaves the last digit, 0..9.
                digits[63] = Character.forDigit((int) (value - quotient * radix), 10);
                // The quotient is now non-negative, so ordinary signed division yields the
                // remaining digits.
                for (; quotient > 0L; quotient /= radix) {
                    index--;
                    digits[index] = Character.forDigit((int) (quotient % radix), 10);
                }
                text = new String(digits, index, 64 - index);
            }
        }
        if (unsigned) {
            writeString(text);
        } else {
            writeRaw(text);
        }
    }

    /**
     * @see TypedWrapper#writeShort(short)
     */
    @Override
    public void writeShort(short value) {
        if (unsigned) {
            // The 0xFFFF mask reads a short as 0..65535; for example, -1 is written as 65535.
            writeString(String.valueOf(value & 0xFFFF));
        } else {
            writeRaw(String.valueOf(value & 0xFFFF));
        }
    }
}
