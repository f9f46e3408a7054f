/*
 * Static helpers grouped with consent-form callbacks that log load failures. Reflection helpers
 * reach hidden View members and cache the looked-up Method or Field in companion fields, with a
 * flag that stops further lookups after the first attempt. Colour helpers convert between L*,
 * linear luminance and ARGB and blend colours. Collection helpers copy into arrays and tolerate a
 * size that disagrees with the iterator. Billing helpers build log messages and return null on
 * failure, and coroutine helpers wrap failures in results and walk continuation parent chains.
 */
package com.google.android.gms.compat

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.View
import com.android.billingclient.api.BillingResult
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Objects
import kotlin.math.pow

open class ViewColorUtils : ConsentFormCallback, ConsentFormLoadListener {
    override fun onConsentFormLoadFailure(formError: FormError) {
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=${formError.message}")
    }

    // Calls the hidden View.setFrame through reflection, looked up once
    fun setFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // The flag is set even after a failed lookup, so a missing method is not searched for
        // again and later calls do nothing.
        if (!setFrameFetched) {
            try {
                val method = View::class.java.getDeclaredMethod(
                    "setFrame",
                    Int::class.java, Int::class.java, Int::class.java, Int::class.java
                )
                setFrameMethod = method
                // Needed because setFrame is not public; without it, invoke throws
                // IllegalAccessException, which is ignored below.
                method.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            setFrameFetched = true
        }
        val method = setFrameMethod
        if (method != null) {
            try {
                method.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                // Errors thrown inside setFrame surface as a RuntimeException wrapping the
                // original cause.
                throw RuntimeException(e.cause)
            }
        }
    }

    // Writes the visibility bits of the hidden View.mViewFlags field
    fun setVisibilityFlags(view: View, visibility: Int) {
        if (!viewFlagsFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val flags = field.getInt(view)
                // Clears bits 0x0C, where View.INVISIBLE (4) and View.GONE (8) live, then ORs in
                // the new value; e.g. flags 0x4008 with View.VISIBLE gives 0x4000.
                viewFlagsField!!.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    companion object {
        /**
         * Shared by every instance, so a lookup made through one instance serves them all.
         */
        var setFrameMethod: Method? = null
        var setFrameFetched: Boolean = false
        var viewFlagsField: Field? = null
        var viewFlagsFetched: Boolean = false
        val rgbToLmsMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )
        val lmsToRgbMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )
        /**
         * Reference white in XYZ, scaled so Y is 100; lstarToArgb multiplies its normalised
         * coordinates by these values.
         */
        val d65WhitePoint: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)
        val srgbToXyzMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )
        /**
         * Shared zero-length result that toObjectArray returns for empty collections.
         */
        val emptyArray: Array<Any?> = arrayOfNulls<Any?>(0)
        val removedTask: Symbol = Symbol("REMOVED_TASK", 6)
        val closedEmpty: Symbol = Symbol("CLOSED_EMPTY", 6)

        val instance: ViewColorUtils = ViewColorUtils()
        val secondInstance: ViewColorUtils = ViewColorUtils()

        /**
         * Logs the exception and returns null instead of throwing when building fails.
         */
        fun createBillingPayload(responseCode: Int): BillingLogPayload? {
            try {
                val builder: MessageBuilder = BillingLogPayload.newBuilder()
                // Called before each setter so the builder's message can be written.
                builder.ensureMutable()
                BillingLogPayload.setResponseCode(builder.message as BillingLogPayload, responseCode)
                return builder.build() as BillingLogPayload
            } catch (exc: Exception) {
                BillingLogger.error("BillingLogger", "Unable to create logging payload", exc)
                return null
            }
        }

        /**
         * Falls back to defaultValue only when the theme does not resolve attr.
         */
        fun resolveAttrOrDefault(context: Context, attr: Int, defaultValue: Int): Int {
            val value = ThemeUtils.resolveAttr(context, attr)
            if (value != null) {
                val color = resolveTypedValue(context, value)
                return color
            } else {
                return defaultValue
            }
        }

        fun resolveViewAttr(view: View, attr: Int): Int {
            // Uses the throwing lookup and passes the view's class name along with the attribute.
            val typedValue: TypedValue = ThemeUtils.resolveAttrOrThrow(
                view.context,
                attr,
                view.javaClass.canonicalName
            )
            return resolveTypedValue(view.context, typedValue)
        }

        fun isMediaContentUri(uri: Uri?): Boolean {
            // Requires the scheme to be exactly content and the authority to be exactly media; a
            // null uri gives false.
            if (
                uri != null &&
                uri.scheme == "content" &&
                uri.authority == "media"
            ) {
                return true
            }
            return false
        }

        fun blendColorAlpha(background: Int, overlay: Int, alpha: Float): Int {
            // The overlay's alpha is scaled before compositing over the background; an opaque
            // overlay at alpha 0.5 gets Math.round(127.5) = 128.
            val num = ColorMath.compositeColors(
                ColorMath.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alpha)),
                background
            )
            return num
        }

        fun resolveTypedValue(context: Context, typedValue: TypedValue): Int {
            val resourceId: Int = typedValue.resourceId
            // A non-zero resourceId means the attribute points at a colour resource, which is
            // loaded; otherwise the inline data value is the colour.
            if (resourceId != 0) {
                val colorCompat = ResourceUtils.getColor(context, resourceId)
                return colorCompat
            }
            return typedValue.data
        }

        /**
         * Copies in iterator order and trusts the iterator over size, growing or trimming the
         * array when they disagree. For example, a size of 2 with three elements grows the array
         * to (2*3+1)>>>1 = 3 slots.
         */
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size: Int = collection.size
            if (size != 0) {
                val it = collection.iterator()
                if (it.hasNext()) {
                    var result: Array<Any?> = arrayOfNulls(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = it.next()
                        if (next >= result.size) {
                            if (!it.hasNext()) {
                                return result
                            }
                            // Growth is about 1.5x. If that overflows, the size clamps to
                            // 2147483645, or OutOfMemoryError is thrown when the array is already
                            // that large.
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = result.copyOf(newSize)
                        } else if (!it.hasNext()) {
                            // The iterator ended early, so the array is trimmed to the number of
                            // elements actually written.
                            val result2 = result.copyOf(next)
                            return result2
                        }
                        index = next
                    }
                }
            }
            // Reached for an empty collection, or for an iterator that has no elements despite a
            // non-zero size.
            return emptyArray
        }

        fun toTypedArray(collection: Collection<*>, tArr: Array<Any?>): Array<Any?> {
            Objects.requireNonNull(tArr)
            val size: Int = collection.size
            if (size == 0) {
                val length: Int = tArr.size
                // Marks the end of the empty contents with null at index 0 when the array has
                // room.
                return if (length > 0) {
                    tArr[0] = null
                    tArr
                } else {
                    tArr
                }
            }
            val it = collection.iterator()
            if (it.hasNext()) {
                // The caller's array is reused when it is big enough; otherwise a new array with
                // the same component type is created by reflection.
                var copy: Array<Any?> = if (size <= tArr.size) {
                    tArr
                } else {
                    java.lang.reflect.Array.newInstance(
                        tArr.javaClass.componentType,
                        size
                    ) as Array<Any?>
                }
                var index = 0
                while (true) {
                    val next = index + 1
                    copy[index] = it.next()
                    if (next >= copy.size) {
                        if (!it.hasNext()) {
                            return copy
                        }
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        copy = copy.copyOf(newSize)
                    } else if (!it.hasNext()) {
                        // When the caller's array is reused and has spare room, the slot after the
                        // last element is nulled as an end marker.
                        if (copy === tArr) {
                            tArr[next] = null
                            return tArr
                        }
                        // A reflectively created array that turned out too big is trimmed to the
                        // number of elements written.
                        copy = copy.copyOf(next)
                        return copy
                    }
                    index = next
                }
            }
            val length2: Int = tArr.size
            return if (length2 > 0) {
                tArr[0] = null
                tArr
            } else {
                tArr
            }
        }

        fun findOwningContinuation(
            continuation: Continuation<*>,
            context: CoroutineContext
        ): OwningContinuation? {
            // Returns null unless the continuation can be walked and the context holds the
            // MarkerKey element.
            if (continuation !is ParentNode) {
                return null
            }
            if (context.get(MarkerKey.instance) == null) {
                return null
            }
            var node: ParentNode = continuation
            val owner: OwningContinuation?
            // Walk up the parent chain until a guard or the end is reached
            while (true) {
                // A ResumeGuard ends the walk with null, including when the starting continuation
                // is one. The start itself is never returned as the owner; only parents are
                // tested.
                if (node !is ResumeGuard) {
                    val parent = node.getParent()
                    if (parent != null) {
                        node = parent
                        if (parent is OwningContinuation) {
                            owner = parent
                            break
                        }
                        continue
                    }
                }
                owner = null
                break
            }
            return owner
        }

        /**
         * Builds a nested config message with the response code, debug message and operation, then
         * wraps it together with the status. Any exception is logged and turns into null.
         */
        fun buildBillingLog(operation: Int, status: Int, billingResult: BillingResult): ProtoMessage? {
            try {
                val builder: MessageBuilder = ProtoMessage.newBuilder()
                val configBuilder: MessageBuilder = ProtoConfig.newBuilder()
                val responseCode: Int = billingResult.responseCode
                configBuilder.ensureMutable()
                ProtoConfig.setResponseCode(
                    configBuilder.message as ProtoConfig,
                    responseCode
                )
                val debugMessage: String = billingResult.debugMessage
                configBuilder.ensureMutable()
                ProtoConfig.setDebugMessage(
                    configBuilder.message as ProtoConfig,
                    debugMessage
                )
                configBuilder.ensureMutable()
                ProtoConfig.setOperation(configBuilder.message as ProtoConfig, operation)
                builder.ensureMutable()
                ProtoMessage.setConfig(
                    builder.message as ProtoMessage,
                    configBuilder.build() as ProtoConfig
                )
                builder.ensureMutable()
                ProtoMessage.setStatus(builder.message as ProtoMessage, status)
                return builder.build() as ProtoMessage
            } catch (exc: Exception) {
                BillingLogger.error("BillingLogger", "Unable to create logging payload", exc)
                return null
            }
        }

        /**
         * Looks the method up on every call; any failure, including a missing method, is ignored
         * and nothing is recorded.
         */
        fun addSuppressedSafely(target: Throwable, suppressed: Throwable) {
            try {
                val method = Throwable::class.java.getDeclaredMethod(
                    "addSuppressed", Throwable::class.java
                )
                method.invoke(target, suppressed)
            } catch (e: Exception) {
            }
        }

        fun isUtf8LeadByte(b: Byte): Boolean {
            // Bytes are signed, so only 0x80 to 0xBF (-128 to -65), the UTF-8 continuation bytes,
            // give false.
            return b > -65
        }

        fun checkArgument(condition: Boolean, message: String?) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        fun requireNonNullArg(obj: Any?): Any {
            // Throws NullPointerException with the fixed message when obj is null; otherwise
            // returns obj unchanged.
            return Objects.requireNonNull(obj, "Argument must not be null") as Any
        }

        /**
         * Pairs with throwOnFailure, which rethrows the wrapped exception.
         */
        fun createFailure(exception: Throwable): Any {
            return ResultWrapper.Failure(exception) as Any
        }

        fun pointDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Euclidean distance computed in double, then narrowed to float; e.g. (0,0) to (3,4)
            // gives 5.
            return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }

        fun toUnsignedLong(value: Int): Long {
            // Masks off sign extension, so -1 becomes 4294967295.
            return value.toLong() and 4294967295L
        }

        fun getLowBits(value: Long): Int {
            // Keeps only the low 32 bits; 4294967301 (2^32 + 5) gives 5.
            return (value and 4294967295L).toInt()
        }

        fun lstarToArgb(lstar: Float): Int {
            // Below L* 1 the result is opaque black (0xFF000000) and above 99 it is opaque white
            // (0xFFFFFFFF), skipping the conversion.
            if (lstar < 1.0f) {
                return -16777216
            }
            if (lstar > 99.0f) {
                return -1
            }
            val fy = (lstar + 16.0f) / 116.0f
            // CIE L* to Y inverse: the cube is used above L* 8 and a linear scale below it. For
            // example, L* 50 gives fy = 66/116 ≈ 0.569 and Y ≈ 0.184.
            val y = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
            val cube = fy * fy * fy
            val aboveEpsilon = cube > 0.008856452f
            // X and Z get the same relative value, so the result is a neutral grey once scaled by
            // the white point.
            val x = if (aboveEpsilon) cube else (fy * 116.0f - 16.0f) / 903.2963f
            val z = if (aboveEpsilon) cube else (fy * 116.0f - 16.0f) / 903.2963f
            val whitePoint: FloatArray = d65WhitePoint
            val color: Int = ColorMath.xyzToColor(
                x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]
            )
            return color
        }

        fun isBoundaryFlag(value: Int): Boolean {
            return value == 1 || value == 2
        }

        fun isLightColor(color: Int): Boolean {
            // Zero is rejected before the luminance call; any other colour counts as light when
            // its luminance is above 0.5.
            return color != 0 && ColorMath.calculateLuminance(color) > 0.5
        }

        fun lerpValue(start: Float, end: Float, fraction: Float): Float {
            // A fraction of 0 gives start and 1 gives end; e.g. 0 to 10 at 0.25 gives 2.5.
            // Fractions outside 0..1 extrapolate.
            return (start * (1.0f - fraction)) + (end * fraction)
        }

        fun srgbChannelToY(channel: Int): Float {
            // Decodes sRGB to linear light scaled to 0..100, with a linear segment up to 0.04045;
            // 255 gives 100 and 0 gives 0.
            val normalized = channel.toFloat() / 255.0f
            val linear: Double
            linear = if (normalized <= 0.04045f) {
                ((normalized / 12.92f).toDouble())
            } else {
                ((((normalized + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble())))
            }
            return linear.toFloat() * 100.0f
        }

        fun setViewTreeViewModelStoreOwner(view: View, viewModelStoreOwner: ViewModelStoreOwner?) {
            // Stores the owner as a view tag; passing null clears it.
            view.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner)
        }

        fun throwOnFailure(o: Any?) {
            if (o is ResultWrapper.Failure) {
                throw o.exception
            }
        }

        fun getMidGrayY(): Float {
            // Y of L* 50: (66/116)^3 × 100 ≈ 18.42, which matches lstarToArgb's Y for the same L*.
            val base: Double = (50.0f + 16.0) / 116.0
            return Math.pow(base, 3.0).toFloat() * 100.0f
        }
    }
}
