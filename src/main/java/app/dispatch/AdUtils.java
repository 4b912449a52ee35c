/*
 * Static helpers for arithmetic, string joining, map copying and validation, plus an Executable
 * that destroys the AdCridThreadHandler it is given.
 */
package app.dispatch;

import io.bidmachine.AdCridThreadHandler;
import io.bidmachine.Executable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import validation.Validator;

public final class AdUtils implements Executable {
    /**
     * Java's % keeps the dividend's sign: base 3, offset 2, shift 7 and divisor 5 give -2, not 3,
     * and a divisor of 0 throws ArithmeticException.
     */
    public static int modulo(int base, int offset, int shift, int divisor) {
        int result = (base + offset) - shift;
        return result % divisor;
    }

    public static String concatenate(StringBuilder sb, String str) {
        // str comes first: sb holding "world" and str "hello " give "hello world".
        return new StringBuilder(str).append(sb).toString();
    }

    public static Map unmodifiableCopy(HashMap map) {
        Map copy = new HashMap(map);
        return Collections.unmodifiableMap(copy);
    }

    public static void validateAll(int first, int second, int third, int fourth, int fifth) {
        Validator.validate(first);
        Validator.validate(second);
        Validator.validate(third);
        Validator.validate(fourth);
        Validator.validate(fifth);
    }

    @Override
    public void execute(Object obj) {
        ((AdCridThreadHandler) obj).destroy();
    }
}
