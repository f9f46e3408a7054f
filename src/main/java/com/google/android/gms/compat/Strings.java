/*
 * Builds a message by putting arguments in place of each %s in order, and never fails because of
 * an argument's toString. Each argument is first turned into a string: null becomes "null", and a
 * throwing toString is logged and replaced by a placeholder naming the class, identity hash and
 * exception.
 */
package com.google.android.gms.compat;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class Strings {
    public static String lenientFormat(@CheckForNull String template, @CheckForNull Object... args) {
        int i;
        int i2 = 0;
        for (i = 0; i < args.length; i++) {
            Object obj2 = args[i];
            if (obj2 == null) {
                obj2 = "null";
            } else {
                try {
                    obj2 = obj2.toString();
                } catch (Exception e) {
                    String name = StringConcat.concat(obj2.getClass().getName(), "@",
                            Integer.toHexString(System.identityHashCode(obj2)));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    StringBuilder stringBuilder2 = new StringBuilder(name.length() + 32);
                    stringBuilder2.append("Exception during lenientFormat for ");
                    stringBuilder2.append(name);
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", stringBuilder2.toString(), e);
                    StringBuilder stringBuilder3 = new StringBuilder("<");
                    stringBuilder3.append(name);
                    stringBuilder3.append(" threw ");
                    stringBuilder3.append(e.getClass().getName());
                    stringBuilder3.append(">");
                    obj2 = stringBuilder3.toString();
                }
            }
            // The caller's args array is overwritten with these string forms.
            args[i] = obj2;
        }
        // 16 characters per argument is only a capacity guess for the buffer.
        StringBuilder stringBuilder4 = new StringBuilder((template.length() + (args.length * 16)));
        i = i2;
        // Each pass copies template text up to the next %s plus one argument; e.g. ("x=%s", 1, 2):
        // the first pass writes "x=1" and sets i to 4, and the next search finds nothing.
        while (i2 < args.length) {
            int indexOf = template.indexOf("%s", i);
            if (indexOf == -1) {
                break;
            }
            stringBuilder4.append(template, i, indexOf);
            stringBuilder4.append(args[i2]);
            i = indexOf + 2;
            i2++;
        }
        // Copies the rest of the template, including any %s left when arguments run out; e.g.
        // ("a%sb%s", 1) gives "a1b%s".
        stringBuilder4.append(template, i, template.length());
        // Leftover arguments go in a bracketed list, so the earlier example ends as "x=1 [2]".
        if (i2 < args.length) {
            stringBuilder4.append(" [");
            stringBuilder4.append(args[i2]);
            while (true) {
                i2++;
                if (i2 >= args.length) {
                    break;
                }
                stringBuilder4.append(", ");
                stringBuilder4.append(args[i2]);
            }
            stringBuilder4.append(']');
        }
        return stringBuilder4.toString();
    }
}
