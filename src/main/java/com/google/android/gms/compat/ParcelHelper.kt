/*
 * Gathers static helpers: field-tagged Parcel writers, a sizing routine over a container and a
 * widget, a permission and app-op check, overflow-checked arithmetic, binary searches and capacity
 * rounding. Variable-length writers share one path. beginObjectHeader writes a tag with 0xFFFF
 * above the field id plus a length placeholder, the payload follows, and finishObjectHeader seeks
 * back to fill in its byte length. Fixed-size writers put the payload size in the tag's upper bits
 * instead.
 */
package com.google.android.gms.compat

import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.view.MotionEvent
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.ExecutorService

object ParcelHelper : ErrorReporter {

    @JvmField
    val EMPTY_INT_ARRAY = IntArray(0)

    @JvmField
    val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)

    @JvmField
    val UNDEFINED_STATE = StateMarker("UNDEFINED", 6)

    @JvmField
    val REUSABLE_CLAIMED_STATE = StateMarker("REUSABLE_CLAIMED", 6)

    @JvmField
    var sFlags = BooleanArray(3)

    /**
     * A null value writes nothing, not even the tag, so the field id never appears; the string,
     * list, bundle, binder and int-array writers follow the same rule.
     */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, fieldId: Int, parcelable: Parcelable?, flags: Int) {
        if (parcelable == null) {
            return
        }
        val headerPos = beginObjectHeader(parcel, fieldId)
        parcelable.writeToParcel(parcel, flags)
        finishObjectHeader(parcel, headerPos)
    }

    @JvmStatic
    fun writeString(parcel: Parcel, fieldId: Int, str: String?) {
        if (str == null) {
            return
        }
        val headerPos = beginObjectHeader(parcel, fieldId)
        parcel.writeString(str)
        finishObjectHeader(parcel, headerPos)
    }

    @JvmStatic
    fun writeStringList(parcel: Parcel, fieldId: Int, strList: List<String?>?) {
        if (strList == null) {
            return
        }
        val headerPos = beginObjectHeader(parcel, fieldId)
        parcel.writeStringList(strList)
        finishObjectHeader(parcel, headerPos)
    }

    /**
     * After the header comes the element count, then for each element either a single 0 for null
     * or a size-prefixed payload; e.g. [a, null] gives 2, a's byte size, a's bytes, 0.
     */
    @JvmStatic
    fun writeParcelableArray(parcel: Parcel, fieldId: Int, array: Array<out Parcelable?>?, flags: Int) {
        if (array == null) {
            return
        }
        val headerPos = beginObjectHeader(parcel, fieldId)
        val length = array.size
        parcel.writeInt(length)
        for (i in 0 until length) {
            val item = array[i]
            if (item == null) {
                parcel.writeInt(0)
            } else {
                writeParcelableWithSize(parcel, item, flags)
            }
        }
        finishObjectHeader(parcel, headerPos)
    }

    /**
     * Same layout as writeParcelableArray, but every element is written with flags 0.
     */
    @JvmStatic
    fun writeParcelableList(parcel: Parcel, fieldId: Int, list: List<Parcelable?>?) {
        if (list == null) {
            return
        }
        val headerPos = beginObjectHeader(parcel, fieldId)
        val size = list.size
        parcel.writeInt(size)
        for (i in 0 until size) {
            val item = list[i]
            if (item == null) {
                parcel.writeInt(0)
            } else {
                writeParcelableWithSize(parcel, item, 0)
            }
        }
        finishObjectHeader(parcel, headerPos)
    }

    // Writes the field header with a zero length placeholder and returns where the payload starts.
    @JvmStatic
    fun beginObjectHeader(parcel: Parcel, fieldId: Int): Int {
        // OR with -0x10000 sets the upper 16 bits, so fieldId 5 becomes 0xFFFF0005; the id must
        // fit in 16 bits to stay intact.
        parcel.writeInt(fieldId or -0x10000)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    // Fills in the length placeholder written by beginObjectHeader.
    @JvmStatic
    fun finishObjectHeader(parcel: Parcel, startPos: Int) {
        val endPos = parcel.dataPosition()
        // The placeholder sits 4 bytes before startPos; e.g. with startPos 8 and endPos 20, 12 is
        // written at 4 and the position returns to 20, so the next field appends rather than
        // overwrites.
        parcel.setDataPosition(startPos - 4)
        parcel.writeInt(endPos - startPos)
        parcel.setDataPosition(endPos)
    }

    /**
     * Writes an untagged length prefix for array and list elements: the 1 is only a placeholder,
     * overwritten with the payload byte count after writeToParcel.
     */
    @JvmStatic
    fun writeParcelableWithSize(parcel: Parcel, parcelable: Parcelable, flags: Int) {
        val headerStart = parcel.dataPosition()
        parcel.writeInt(1)
        val dataStart = parcel.dataPosition()
        parcelable.writeToParcel(parcel, flags)
        val dataEnd = parcel.dataPosition()
        parcel.setDataPosition(headerStart)
        parcel.writeInt(dataEnd - dataStart)
        parcel.setDataPosition(dataEnd)
    }

    /**
     * Each axis is handled on its own. The horizontal pass runs only when container.U[0] is not 2
     * and widget.U[0] is 4. J and L get variables from system.l, which go to system.e with
     * J.position and with container.r() minus L.position. Then o becomes 2, a0 the left value and
     * W the span, raised to d0 if smaller. e.g. J.position 10, r() 200 and L.position 20 give 10
     * and 180, so W is 170. The vertical pass does the same with K, M, k(), p, b0, X and e0, and
     * also pins N at top + c0 when c0 > 0 or i0 is 8.
     */
    @JvmStatic
    fun applyMatchConstraints(
        container: ConstraintContainer,
        system: e00,
        widget: jf
    ) {
        // o and p start at -1, so an axis that is skipped reads -1 afterwards.
        widget.o = -1
        widget.p = -1
        if ((container.U[0] != 2) && (widget.U[0] == 4)) {
            var left = widget.J.position
            var right = container.r() - widget.L.position
            widget.J.solverVariable = system.l(widget.J)
            widget.L.solverVariable = system.l(widget.L)
            system.e(widget.J.solverVariable, left)
            system.e(widget.L.solverVariable, right)
            widget.o = 2
            widget.a0 = left
            val width = right - left
            widget.W = width
            if (width < widget.d0) {
                widget.W = widget.d0
            }
        }
        if ((container.U[1] != 2) && (widget.U[1] == 4)) {
            var top = widget.K.position
            var bottom = container.k() - widget.M.position
            widget.K.solverVariable = system.l(widget.K)
            widget.M.solverVariable = system.l(widget.M)
            system.e(widget.K.solverVariable, top)
            system.e(widget.M.solverVariable, bottom)
            val baselineDistance = widget.c0
            if ((baselineDistance > 0) || (widget.i0 == 8)) {
                widget.N.solverVariable = system.l(widget.N)
                system.e(widget.N.solverVariable, top + widget.c0)
            }
            widget.p = 2
            widget.b0 = top
            val height = bottom - top
            widget.X = height
            if (height < widget.e0) {
                widget.X = widget.e0
            }
        }
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    @JvmStatic
    fun checkOpPermission(context: Context, permission: String): Int {
        // A denied permission returns -1 at once; a granted one with no app op (below API 23, or
        // none mapped) returns 0. A null package name falls back to the uid's first package, or to
        // -1 if there is none.
        val pid = Process.myPid()
        val uid = Process.myUid()
        var packageName = context.packageName
        var permissionCheck = context.checkPermission(permission, pid, uid)
        if (permissionCheck == -1) {
            return -1
        }
        val sdkVersion = Build.VERSION.SDK_INT
        val op = if (sdkVersion >= 23) PermissionCompat.OpStrings.permissionToOp(permission) else null
        if (op == null) {
            return 0
        }
        if (packageName == null) {
            val packages = context.packageManager.getPackagesForUid(uid)
            if ((packages != null) && (packages.size > 0)) {
                packageName = packages[0]
            } else {
                return -1
            }
        }
        // The strict path runs only on API 29+ when the uid matches and NullSafeObjects.equal
        // matches the package. The op is checked for Binder.getCallingUid() and, if allowed, again
        // for this uid with the op package name; any non-zero mode gives -2. Otherwise
        // checkLegacyOp decides: 0 stays 0, anything else becomes -2.
        permissionCheck = if ((Process.myUid() == uid) && NullSafeObjects.equal(context.packageName, packageName)) {
            if (sdkVersion >= 29) {
                val appOps = PermissionCompat.AppOps.getAppOpsManager(context)
                var mode = PermissionCompat.AppOps.checkOpNoThrow(
                    appOps, op, Binder.getCallingUid(), packageName
                )
                if (mode == 0) {
                    mode = PermissionCompat.AppOps.checkOpNoThrow(
                        appOps, op, uid, PermissionCompat.AppOps.getOpPackageName(context)
                    )
                }
                return if (mode == 0) 0 else -2
            }
            PermissionCompat.checkLegacyOp(context, op, packageName)
        } else {
            PermissionCompat.checkLegacyOp(context, op, packageName)
        }
        return if (permissionCheck == 0) 0 else -2
    }

    /**
     * Without a cause, a close failure propagates; with one, any Throwable from close is attached
     * to cause as suppressed and swallowed, so the caller can still rethrow the original.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun closeSuppressing(closeable: Closeable, cause: Throwable?) {
        if (cause == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            ThrowableUtils.addSuppressed(cause, closeException)
        }
    }

    @JvmStatic
    fun <T> requireNonNullWithMessage(obj: T?, message: String): T {
        if (obj == null) {
            throw NullPointerException(Messages.join(message, " must not be null"))
        }
        return obj
    }

    /**
     * -1 is special-cased because -Long.MIN_VALUE wraps back to itself, and 0 and 1 return early,
     * which also keeps the check below from dividing by zero. Other factors are checked by
     * dividing the wrapped product back: Long.MAX_VALUE * 2 wraps to -2, -2 / 2 is -1 rather than
     * MAX_VALUE, so it throws.
     */
    @JvmStatic
    fun multiplyChecked(value: Long, mul: Int): Long {
        return when (mul) {
            -1 -> {
                if (value == Long.MIN_VALUE) {
                    throw ArithmeticException("Multiplication overflows a long: $value * $mul")
                }
                -value
            }
            0 -> {
                0L
            }
            1 -> {
                value
            }
            else -> {
                val result = value * mul
                if ((result / mul) != value) {
                    throw ArithmeticException("Multiplication overflows a long: $value * $mul")
                }
                result
            }
        }
    }

    /**
     * Fixed-size fields need no placeholder: 0x40000 puts a 4-byte size in the tag's upper bits,
     * so fieldId 3 is tagged 0x00040003; writeInt uses the same tag.
     */
    @JvmStatic
    fun writeBoolean(parcel: Parcel, fieldId: Int, value: Boolean) {
        parcel.writeInt(fieldId or 0x40000)
        parcel.writeInt(if (value) 1 else 0)
    }

    @JvmStatic
    fun writeBundle(parcel: Parcel, fieldId: Int, bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        val headerPos = beginObjectHeader(parcel, fieldId)
        parcel.writeBundle(bundle)
        finishObjectHeader(parcel, headerPos)
    }

    @JvmStatic
    fun writeStrongBinder(parcel: Parcel, fieldId: Int, iBinder: IBinder?) {
        if (iBinder == null) {
            return
        }
        val headerPos = beginObjectHeader(parcel, fieldId)
        parcel.writeStrongBinder(iBinder)
        finishObjectHeader(parcel, headerPos)
    }

    @JvmStatic
    fun writeInt(parcel: Parcel, fieldId: Int, value: Int) {
        parcel.writeInt(fieldId or 0x40000)
        parcel.writeInt(value)
    }

    @JvmStatic
    fun writeIntArray(parcel: Parcel, fieldId: Int, ints: IntArray?) {
        if (ints == null) {
            return
        }
        val headerPos = beginObjectHeader(parcel, fieldId)
        parcel.writeIntArray(ints)
        finishObjectHeader(parcel, headerPos)
    }

    /**
     * 0x80000 declares an 8-byte payload, matching the long that follows.
     */
    @JvmStatic
    fun writeLong(parcel: Parcel, fieldId: Int, value: Long) {
        parcel.writeInt(fieldId or 0x80000)
        parcel.writeLong(value)
    }

    /**
     * Searches only the first size elements, which must be sorted ascending; with duplicates, any
     * matching index may be returned. ushr keeps the midpoint non-negative even if lo + hi
     * overflows. A miss returns the complement of the insertion point, always negative: 5 in [1,
     * 3, 7] ends with lo 2 and returns -3, and size 0 returns -1. binarySearchLong keeps the same
     * contract.
     */
    @JvmStatic
    fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            when {
                midVal < value -> {
                    lo = mid + 1
                }
                midVal > value -> {
                    hi = mid - 1
                }
                else -> {
                    return mid
                }
            }
        }
        return lo.inv()
    }

    @JvmStatic
    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            when {
                midVal < value -> {
                    lo = mid + 1
                }
                midVal > value -> {
                    hi = mid - 1
                }
                else -> {
                    return mid
                }
            }
        }
        return lo.inv()
    }

    @JvmStatic
    fun compareInt(x: Int, y: Int): Int {
        return when {
            x < y -> -1
            x > y -> 1
            else -> 0
        }
    }

    @JvmStatic
    fun compareLong(x: Long, y: Long): Int {
        return when {
            x < y -> -1
            x > y -> 1
            else -> 0
        }
    }

    /**
     * True only if every bit of flags is set in value; flags 0 always matches.
     */
    @JvmStatic
    fun containsFlags(value: Int, flags: Int): Boolean {
        return (value and flags) == flags
    }

    /**
     * Two nulls are equal and a null never equals a non-null; equalsNullSafe gives the same
     * answers for equals implementations that reject null, but never calls equals with a null
     * argument.
     */
    @JvmStatic
    fun objectsEqual(a: Any?, b: Any?): Boolean {
        if (a === b || (a != null && a == b)) {
            return true
        }
        return false
    }

    @JvmStatic
    fun equalsNullSafe(a: Any?, b: Any?): Boolean {
        return if (a == null) {
            b == null
        } else !(b == null || a != b)
    }

    /**
     * With a positive divisor, negative dividends round toward negative infinity: -7 / 2 gives (-6
     * / 2) - 1 = -4 instead of truncated -3, and adding 1 first keeps exact multiples right, -6
     * giving (-5 / 2) - 1 = -3.
     */
    @JvmStatic
    fun floorDivide(dividend: Long, divisor: Long): Long {
        return if (dividend >= 0) {
            dividend / divisor
        } else {
            ((dividend + 1) / divisor) - 1
        }
    }

    // Grows the byte size to the next (2^n - 12) and converts it back to 4-byte elements.
    @JvmStatic
    fun roundUpCapacity4(capacity: Int): Int {
        // e.g. capacity 10 is 40 bytes, and 52 (n = 6) is the first size that fits, giving 13;
        // capacity 0 still yields 1, and if no n up to 31 fits, the byte count is simply divided
        // back.
        val multiplied = capacity * 4
        for (n in 4 until 32) {
            if (multiplied <= ((1 shl n) - 12)) {
                return ((1 shl n) - 12) / 4
            }
        }
        return multiplied / 4
    }

    // Grows the byte size to the next (2^n - 12) and converts it back to 8-byte elements.
    @JvmStatic
    fun roundUpCapacity8(capacity: Int): Int {
        // e.g. capacity 10 is 80 bytes; 116 (n = 7) fits first, and integer division gives 14.
        val multiplied = capacity * 8
        for (n in 4 until 32) {
            if (multiplied <= ((1 shl n) - 12)) {
                return ((1 shl n) - 12) / 8
            }
        }
        return multiplied / 8
    }

    @JvmStatic
    fun isFromSource(event: MotionEvent, source: Int): Boolean {
        return (event.source and source) == source
    }

    /**
     * Overflow happened exactly when a and b share a sign, (a xor b) >= 0, yet the result's sign
     * differs from a's, (a xor result) < 0; e.g. Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE and
     * throws. addExactLong uses the same test.
     */
    @JvmStatic
    fun addExactInt(a: Int, b: Int): Int {
        val result = a + b
        if ((a xor result) < 0 && (a xor b) >= 0) {
            throw ArithmeticException("Addition overflows an int: $a + $b")
        }
        return result
    }

    @JvmStatic
    fun addExactLong(a: Long, b: Long): Long {
        val result = a + b
        if ((a xor result) < 0 && (a xor b) >= 0) {
            throw ArithmeticException("Addition overflows a long: $a + $b")
        }
        return result
    }

    /**
     * The range check runs on the long because toInt() keeps only the low 32 bits: 2^31 would
     * become Int.MIN_VALUE.
     */
    @JvmStatic
    fun toIntExact(value: Long): Int {
        if (value > Int.MAX_VALUE || value < Int.MIN_VALUE) {
            throw ArithmeticException("Calculation overflows an int: $value")
        }
        return value.toInt()
    }

    override fun onError(error: Throwable?, message: String?) {
        // Errors are ignored.
    }

    @JvmField
    @Volatile
    var executor: ExecutorService? = null

}
