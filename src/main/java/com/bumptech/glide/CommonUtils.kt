/*
 * Combines unrelated static helpers: a stored device identifier built from build properties,
 * random numbers and preference values and hashed with SHA-1, a hand-written Base64 encoder and
 * decoder driven by Base64Tables, gated logging, and low-level coroutine support for undispatched
 * starts, reusable cancellable continuations and channel cancellation. The two identifier paths,
 * getSdkUid with saveSdkUid and getSdkUidLogged with storeSdkUid, each keep their own
 * SharedPreferences and Editor fields. Both open the same "tsui" file and key, so whichever path
 * stores a value first fixes what both return afterwards. The remaining helpers cover URL host
 * extraction, path normalizing, stream reading and region selection, and share no state.
 */
package com.bumptech.glide

import a5.ReceiveChannel
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil
import runner.CallbackRunnable
import com.airbnb.lottie.FlowElementCheck
import com.netease.yunxin.kit.chatkit.ui.factory.b_2
import d5.DispatchedContinuation
import d5.ScopeCoroutine
import lorritra.impl.TbsUtils
import common.EnvUtils
import common.Logger
import region.Region
import support.Base64Tables
import app.browser.resolve.TbsLog
import uriutil.UriUtil
import y4.DefaultDispatcher
import y4.CancellableContinuationImpl
import y4.CompletedContinuation
import y4.CompletedExceptionally
import y4.IncompleteStateBox
import y4.JobSupportMarkers
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.util.Locale
import java.util.Random
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.TypeIntrinsics

object CommonUtils {
    /**
     * Master switch: when false, logDebug, logError and logErrorSecondary all stay silent whatever
     * the two flags below hold.
     */
    @JvmField
    var logEnabled: Boolean = true
    /**
     * Gates logError and logErrorSecondary, together with logEnabled.
     */
    @JvmField
    var errorLogEnabled: Boolean = true
    /**
     * Gates logDebug only, together with logEnabled.
     */
    @JvmField
    var debugLogEnabled: Boolean = true

    /**
     * Preferences handle for getSdkUidLogged and storeSdkUid; getSdkUidLogged reassigns it on
     * every call, while storeSdkUid loads it only while it is still null.
     */
    @JvmField
    var uidPrefsAlt: SharedPreferences? = null
    /**
     * Editor from the most recent storeSdkUid call; each write replaces it.
     */
    @JvmField
    var uidPrefsAltEditor: SharedPreferences.Editor? = null

    /**
     * Preferences handle for getSdkUid and saveSdkUid, opened on the same "tsui" file as
     * uidPrefsAlt.
     */
    @JvmField
    var uidPrefs: SharedPreferences? = null
    /**
     * Editor from the most recent saveSdkUid call.
     */
    @JvmField
    var uidPrefsEditor: SharedPreferences.Editor? = null

    /**
     * Returns the value stored under "tsui" when it is non-empty; otherwise builds one, stores it
     * and returns it. Several inputs are random, so the stored copy is what keeps the result the
     * same from one call to the next.
     */
    @JvmStatic
    fun getSdkUid(context: Context): String {
        // Reloaded through the application context on every call, so the field always holds the
        // handle from the latest call.
        uidPrefs = context.applicationContext.getSharedPreferences("tsui", Context.MODE_PRIVATE)
        if (uidPrefs != null) {
            val sdkuid = uidPrefs!!.getString("tsui", "")
            if (!TextUtils.isEmpty(sdkuid)) {
                return sdkuid!!
            }
        }
        // Part one is Build.FINGERPRINT plus a random number, part two comes from
        // getDeviceFingerprint and part three is the UUID text built below; non-empty parts are
        // joined with "|".
        val sb = StringBuilder()
        val md5Token = Random().nextInt(Int.MAX_VALUE - 1)
        val id1: String = Build.FINGERPRINT + md5Token
        val id5: String = getDeviceFingerprint(context)
        var id4 = ""
        try {
            val hardware = TbsUtils.getBuildModel(context)
            val rand = Random().nextInt(Int.MAX_VALUE - 1)
            // A random number followed by single digits, each a length modulo 10; for example a
            // BOARD of length 13 contributes the digit 3.
            val toBeMacAddress: String = rand.toString() + "" + (Build.BOARD.length % 10) +
                    (Build.BRAND.length % 10) +
                    (Build.DEVICE.length % 10) +
                    (Build.HARDWARE.length % 10) + (Build.ID.length % 10) +
                    (hardware.length % 10) + (Build.PRODUCT.length % 10) +
                    (getDeviceFingerprint(context).length % 10)
            // The two 64-bit halves of the UUID are the hash codes of this string and of a fresh
            // getDeviceFingerprint result, widened from Int to Long.
            val uuid = UUID(toBeMacAddress.hashCode().toLong(), getDeviceFingerprint(context).hashCode().toLong())
            id4 = uuid.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stripping dashes turns the 36-character UUID text into 32 hex characters; if building it
        // threw, id4 stays empty and is left out below.
        id4 = id4.replace("-", "")
        if (id1 != null && id1.length > 0) {
            sb.append(id1)
            sb.append("|")
        }
        if (id5 != null && id5.length > 0) {
            sb.append(id5)
            sb.append("|")
        }
        if (id4 != null && id4.length > 0) {
            sb.append(id4)
        }
        if (sb.length > 0) {
            val origin = sb.toString()
            var sdkuid = ""
            try {
                var sdkuidBytes: ByteArray = ByteArray(0)
                try {
                    // SHA-1 gives a 20-byte digest, so success yields 40 hex characters; if the
                    // digest fails, sdkuidBytes stays empty, sdkuid stays empty and the random
                    // UUID fallback below runs.
                    val md = MessageDigest.getInstance("SHA1")
                    md.reset()
                    md.update(origin.toByteArray(charset("UTF-8")))
                    sdkuidBytes = md.digest()
                } catch (t: Exception) {
                }
                val hs = StringBuilder()
                for (sdkuidByte in sdkuidBytes) {
                    // Masking with 0xFF removes the sign extension of negative bytes, and a single
                    // hex digit gets a leading zero, so byte 0x0A becomes "0a" rather than "a".
                    val stmp = Integer.toHexString(sdkuidByte.toInt() and 0XFF)
                    if (stmp.length == 1) {
                        hs.append("0")
                    }
                    hs.append(stmp)
                }
                // Only 0-9 and a-f occur, so uppercasing just turns "0a" into "0A".
                sdkuid = hs.toString().uppercase(Locale.CHINA)
            } catch (e: java.lang.Exception) {
                TbsLog.error("SDKUID", "encrypt sdkuid failed, origin is " + origin + "reason: "+e)
            }
            if (!TextUtils.isEmpty(sdkuid)) {
                saveSdkUid(context, sdkuid)
                return sdkuid
            }
        }
        // Fallback when no hash was produced: a random UUID without dashes, 32 hex characters,
        // stored the same way as a hashed value.
        val defUUID = UUID.randomUUID()
        val defSdkUid = defUUID.toString().replace("-", "")
        saveSdkUid(context, defSdkUid)
        return defSdkUid
    }

    @JvmStatic
    fun saveSdkUid(context: Context, sdkUid: String) {
        if (uidPrefs == null) {
            uidPrefs = context.applicationContext.getSharedPreferences(
                    "tsui", Context.MODE_PRIVATE)
        }
        uidPrefsEditor = uidPrefs!!.edit()
        uidPrefsEditor!!.putString("tsui", sdkUid)
        uidPrefsEditor!!.commit()
    }

    @JvmStatic
    fun decodeBase64(s: String): ByteArray {
        var q: Int
        val bytes = s.toByteArray()
        val len = bytes.size
        val ret = ByteArray(len * 3 / 4)
        val table = Base64Tables.DECODE_TABLE

        var outIndex = 0
        // States 0 to 3 count digits collected in the current group of four; state 4 has seen one
        // padding entry after two digits and needs a second, and state 5 has ended with padding.
        var state = 0 // state number (0 to 5)
        var acc = 0

        var i = 0
        var shift = 0
        while (i < len) {
            q = table[bytes[i].toInt() and 0xff]
            if (state == 0) {
                // Fast path for whole groups: the four table values are shifted and ORed into 24
                // bits, and any negative value sets the sign bit, so the result drops below zero
                // and the loop stops, leaving that group to the state machine.
                while (i + 4 <= len && (table[bytes[i].toInt() and 0xff] shl 18 or
                                (table[bytes[i + 1].toInt() and 0xff] shl 12) or (table[bytes[i + 2].toInt() and 0xff] shl 6) or
                                table[bytes[i + 3].toInt() and 0xff]).also { shift = it } >= 0) {
                    // The 24 bits split into three bytes, lowest byte last, the same layout state
                    // 3 writes.
                    ret[outIndex + 2] = shift.toByte()
                    ret[outIndex + 1] = (shift shr 8).toByte()
                    ret[outIndex] = (shift shr 16).toByte()
                    outIndex += 3
                    i += 4
                }
                if (i >= len) {
                    break
                }
                // Reloaded because the fast path may have moved i past the entry read at the top
                // of the loop.
                q = table[bytes[i].toInt() and 0xff]
            }
            i++
            when (state) {
                0 -> if (q >= 0) {
                    shift = q
                    state++
                } else if (q != -1) {
                    throw IllegalArgumentException("bad base-64")
                }

                1 -> if (q >= 0) {
                    shift = shift shl 6 or q
                    state++
                } else if (q != -1) {
                    throw IllegalArgumentException("bad base-64")
                }

                2 -> if (q >= 0) {
                    shift = shift shl 6 or q
                    state++
                } else if (q == -2) {
                    // After two digits shift holds 12 bits; shifting right by 4 keeps the top 8,
                    // the one byte that a two-digit group carries.
                    ret[outIndex++] = (shift shr 4).toByte()
                    state = 4
                } else if (q != -1) {
                    throw IllegalArgumentException("bad base-64")
                }

                3 -> if (q >= 0) {
                    shift = shift shl 6 or q
                    ret[outIndex + 2] = shift.toByte()
                    ret[outIndex + 1] = (shift shr 8).toByte()
                    ret[outIndex] = (shift shr 16).toByte()
                    outIndex += 3
                    state = 0
                } else if (q == -2) {
                    // Three digits hold 18 bits: shr 10 gives the first byte and shr 2 the second,
                    // dropping the two spare low bits.
                    ret[outIndex + 1] = (shift shr 2).toByte()
                    ret[outIndex] = (shift shr 10).toByte()
                    outIndex += 2
                    state = 5
                } else if (q != -1) {
                    throw IllegalArgumentException("bad base-64")
                }

                4 -> if (q == -2) {
                    state++
                } else if (q != -1) {
                    throw IllegalArgumentException("bad base-64")
                }

                // Once padding has ended the input, only skipped entries may follow; a further
                // padding entry throws.
                5 -> if (q != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
            }
        }

        // Input ending without padding is still accepted: states 2 and 3 flush one or two bytes as
        // in the padded cases, while a lone digit in state 1 or a single padding entry in state 4
        // cannot form a byte and is rejected.
        when (state) {
            0 -> {}
            1 -> throw IllegalArgumentException("bad base-64")
            2 -> {
                ret[outIndex++] = (shift shr 4).toByte()
            }

            3 -> {
                ret[outIndex++] = (shift shr 10).toByte()
                ret[outIndex++] = (shift shr 2).toByte()
            }

            4 -> throw IllegalArgumentException("bad base-64")
        }

        // Trim the buffer to the decoded length.
        if (outIndex != ret.size) {
            val trimmed = ByteArray(outIndex)
            System.arraycopy(ret, 0, trimmed, 0, outIndex)
            return trimmed
        }

        return ret
    }

    /**
     * Same lookup-or-build flow as getSdkUid, but it logs the result and mixes in other inputs:
     * Build.FINGERPRINT with a random number, the current time in milliseconds, getSerial, and a
     * UUID built from EnvUtils.getSerialNumber and getSerial.
     */
    @JvmStatic
    fun getSdkUidLogged(context: Context): String {
        uidPrefsAlt = context.applicationContext.getSharedPreferences("tsui", Context.MODE_PRIVATE)

        if (uidPrefsAlt != null) {
            val sdkuid = uidPrefsAlt!!.getString("tsui", "")
            if (!TextUtils.isEmpty(sdkuid)) {
                Logger.info("getSDKUID from sp is $sdkuid")
                return sdkuid!!
            }
        }

        val sb = StringBuilder()
        val i_ = Random().nextInt(Int.MAX_VALUE - 1)
        val uuidFrom: String = Build.FINGERPRINT + i_
        // Including the current time makes two builds done at different moments hash differently
        // even when every other input matches.
        val rightNow: String = System.currentTimeMillis().toString()
        val serial: String = getSerial(context)
        if (uuidFrom != null && uuidFrom.length > 0) {
            sb.append(uuidFrom).append("|")
        }
        if (rightNow != null && rightNow.length > 0) {
            sb.append(rightNow).append("|")
        }
        if (serial != null && serial.length > 0) {
            sb.append(serial).append("|")
        }
        var sn = ""
        try {
            val serialNumber = EnvUtils.getSerialNumber(context)
            val rand = Random().nextInt(Int.MAX_VALUE - 1)
            // Same digit scheme as in getSdkUid, with the serial number's length taking the place
            // of the build model's.
            val route: String = rand.toString() + "" + (Build.BOARD.length % 10) +
                    (Build.BRAND.length % 10) +
                    (Build.DEVICE.length % 10) +
                    (Build.HARDWARE.length % 10) + (Build.ID.length % 10) +
                    (serialNumber.length % 10) + (Build.PRODUCT.length % 10) +
                    (getSerial(context).length % 10)
            val uuid = UUID(route.hashCode().toLong(), getSerial(context).hashCode().toLong())
            sn = uuid.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sn = sn.replace("-", "")
        if (sn != null && sn.length > 0) {
            sb.append(sn)
        }

        // Every non-empty part, the time included, is followed by "|", so when sn is empty the
        // joined string ends with a separator.
        if (sb.length > 0) {
            try {
                val origin = sb.toString()
                var sdkuidBytes: ByteArray? = ByteArray(0)
                try {
                    val md = MessageDigest.getInstance("SHA1")
                    md.reset()
                    md.update(origin.toByteArray(charset("UTF-8")))
                    sdkuidBytes = md.digest()
                } catch (t: java.lang.Exception) {

                }
                val hs = StringBuilder()
                var stmp: String
                // If SHA-1 failed, the empty array yields an empty string, the length check fails
                // and the random UUID fallback runs.
                for (b in sdkuidBytes!!) {
                    stmp = Integer.toHexString(b.toInt() and 0XFF)
                    if (stmp.length == 1) {
                        hs.append("0")
                    }
                    hs.append(stmp)
                }
                val sdkuid = hs.toString().uppercase(Locale.CHINA)
                if (sdkuid != null && sdkuid.length > 0) {
                    Logger.info("getSDKUID sha1 is $sdkuid")
                    storeSdkUid(context, sdkuid)
                    return sdkuid
                }
            } catch (e: java.lang.Exception) {
                // Any failure while hashing or storing lands here and also leads to the random
                // UUID fallback.
                val detailedInfo: String = Log.getStackTraceString(e)
            }
        }

        val uuid = UUID.randomUUID()
        val myUniqueId = uuid.toString().replace("-", "")
        Logger.info("getSDKUID default is $myUniqueId")
        storeSdkUid(context, myUniqueId)
        return myUniqueId
    }

    @JvmStatic
    fun storeSdkUid(context: Context, s: String) {
        if (uidPrefsAlt == null) {
            uidPrefsAlt = context.applicationContext.getSharedPreferences(
                    "tsui", Context.MODE_PRIVATE)
        }
        uidPrefsAltEditor = uidPrefsAlt!!.edit()
        uidPrefsAltEditor!!.putString("tsui", s)
        uidPrefsAltEditor!!.commit()
    }

    @JvmStatic
    fun logDebug(msg: String) {
        if (debugLogEnabled && logEnabled) {
            Log.d(
                    "mcssdk---", "MCS-->$msg")
        }
    }

    @JvmStatic
    fun encodeBase64(inData: ByteArray): ByteArray {
        var outIndex = 0
        var i = 0
        val sz = inData.size
        val map = Base64Tables.ENCODE_TABLE
        // len is the part of the input that fills whole groups, and count reserves four bytes per
        // group plus four for a partial group; for 5 input bytes len is 3 and count is 8.
        val len = 3 * (sz / 3)
        val count = if (sz - len > 0) len / 3 * 4 + 4 else len / 3 * 4
        val outData = ByteArray(count)

        // 3 bytes => 4 bytes
        // starts below zero, so no line breaks are written
        var lineCnt = -1
        while (i < len) {
            // The three bytes are masked to 0..255 and packed into 24 bits, highest byte first;
            // each output character takes 6 of those bits, starting from the top.
            val n: Int = (inData[i++].toInt() and 0xff shl 16) or
                    (inData[i++].toInt() and 0xff shl 8) or
                    (inData[i++].toInt() and 0xff)
            outData[outIndex++] = map[n shr 18 and 0x3f]
            outData[outIndex++] = map[n shr 12 and 0x3f]
            outData[outIndex++] = map[n shr 6 and 0x3f]
            outData[outIndex++] = map[n and 0x3f]
            if (--lineCnt == 0) {
                outData[outIndex++] = 0x0a.toByte()
                lineCnt = 19
            }
        }
        // Since len is the largest multiple of 3, at most two bytes remain: i == sz - 1 means one
        // and i == sz - 2 means two; for sz 4, i is 3 after one full group, the one-byte case.
        if (i == sz - 1) {
            // 1 byte to last group
            val n: Int = (inData[i++].toInt() and 0xff shl 4)
            // One byte shifted left by 4 gives 12 bits, enough for two characters, and two 0x3d
            // padding bytes complete the group.
            outData[outIndex++] = map[n shr 6 and 0x3f]
            outData[outIndex++] = map[n and 0x3f]
            outData[outIndex++] = 0x3d.toByte()
            outData[outIndex++] = 0x3d.toByte()
        } else if (i == sz - 2) {
            // 2 bytes to last group
            val n: Int = (inData[i++].toInt() and 0xff shl 10 or
                    (inData[i++].toInt() and 0xff shl 2))
            // Two bytes give 16 bits, shifted left by 2 to 18 bits, which fill three characters
            // followed by one padding byte.
            outData[outIndex++] = map[n shr 12 and 0x3f]
            outData[outIndex++] = map[n shr 6 and 0x3f]
            outData[outIndex++] = map[n and 0x3f]
            outData[outIndex++] = 0x3d.toByte()
        }
        return outData
    }

    @JvmStatic
    fun getDeviceFingerprint(context: Context): String {
        return try {
            val sharedPreferences1 = context.getSharedPreferences("uifa", Context.MODE_PRIVATE)
            val fingerprint = sharedPreferences1.getString(b_2.b(10), "")
            if (!TextUtils.isEmpty(fingerprint) && !fingerprint!!.contains("unknown")) {
                fingerprint
            } else {
                val rand = Random().nextInt(Int.MAX_VALUE - 1)
                Build.FINGERPRINT + rand
            }
        } catch (e: Exception) {
            "unknown"
        }
    }

    @JvmStatic
    fun getSerial(context: Context): String {
        return try {
            val sharedPreferences1 = context.getSharedPreferences("uifa", Context.MODE_PRIVATE)
            val serial = sharedPreferences1.getString("serial", "")
            if (!TextUtils.isEmpty(serial) && !serial!!.contains("unknown")) {
                serial
            } else {
                val rand = Random().nextInt(Int.MAX_VALUE - 1)
                Build.FINGERPRINT + rand
            }
        } catch (e: Exception) {
            "unknown"
        }
    }

    @JvmStatic
    fun closeWithCause(channel: ReceiveChannel, cause: Throwable?) {
        var cause1: CancellationException? = null
        if (cause != null) {
            cause1 = cause as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").apply {
                        initCause(cause)
                    }
        }
        channel.cancel(cause1)
    }

    @JvmStatic
    fun requirePositiveParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }

    @JvmStatic
    fun logError(msg: String) {
        if (errorLogEnabled && logEnabled) {
            Log.e(
                    "mcssdk---", "MCS-->$msg")
        }
    }

    @JvmStatic
    fun logErrorSecondary(msg: String?) {
        if (errorLogEnabled && logEnabled) {
            Log.e(
                    "mcssdk---", "MCS-->$msg")
        }
    }

    // 规范路径，同一路径的保证格式都是一致
    @JvmStatic
    fun normalizePath(path: String): String {
        // Skips every leading char whose code is 47 and returns the rest after a single "/"; an
        // empty path therefore becomes "/".
        var path = path
        var offSet = 0
        val len = path.length
        if (len > 0) {
            while (offSet < len) {
                if (path[offSet] != 47.toChar()) {
                    break
                }
                offSet++
            }
        }
        path = path.substring(offSet)
        return "/$path"
    }

    @JvmStatic
    fun consumeFirstElement(flows: List<*>) {
        val iterator = flows.iterator()
        if (iterator.hasNext()) {
            FlowElementCheck.requirePresent(iterator.next())
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun getHostFromUrl(url: String?): String? {
        // For null or empty input an info message is logged and the input itself is returned, so
        // null stays null and "" stays "".
        if (TextUtils.isEmpty(url)) {
            val pattern: Pattern = UriUtil.PATTERN
            if (!TextUtils.isEmpty("url is null")) {
                Log.i("UriUtil", UriUtil.wrap("url is null"))
            }
            return url
        }
        return try {
            if (URLUtil.isNetworkUrl(url)) {
                val replace = url!!.replace(
                        "[\\\\#]".toRegex(), "/"
                )
                URL(replace).host
            } else {
                // Non-network and malformed URLs both yield "", unlike the empty-input case, which
                // returns the input.
                UriUtil.warn(
                        "UriUtil",
                        "url don't starts with http or https"
                )
                ""
            }
        } catch (e: MalformedURLException) {
            UriUtil.warn(
                    "UriUtil",
                    "getHostByURI error  MalformedURLException : " + e.message
            )
            ""
        }
    }

    /**
     * Calls block right away on the current thread with (invoke, coroutine) in that order, then
     * completes coroutine with the result.
     */
    @JvmStatic
    fun runUndispatchedCoroutine(coroutine: ScopeCoroutine, invoke: ScopeCoroutine, block: Function2<ScopeCoroutine, ScopeCoroutine, Any?>): Any? {
        // A throw from block is wrapped in CompletedExceptionally and handed to makeCompletingOnce like a normal result; if makeCompletingOnce returns
        // a CompletedExceptionally, its cause is rethrown to the caller.
        val completionState: Any? = try {
            // Checks that block is a two-argument function before it is called.
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)
            block(invoke, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e, false)
        }
        // When block suspends, makeCompletingOnce is not called and the marker goes straight back
        // to the caller.
        if (completionState === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }

        val state = coroutine.makeCompletingOnce(completionState)
        // The coroutine still waits on its children, so the caller is told to suspend as well.
        if (state === JobSupportMarkers.COMPLETING_WAITING_CHILDREN) {
            return COROUTINE_SUSPENDED
        }
        if (state is CompletedExceptionally) {
            throw state.cause
        }
        // Results wrapped in IncompleteStateBox are unwrapped; other states are returned unchanged.
        val boxed = (state as? IncompleteStateBox)?.state
        return boxed ?: state
    }

    @JvmStatic
    fun getOrCreateContinuation(continuation: Continuation<*>): CancellableContinuationImpl {
        // Only a DispatchedContinuation can hold a reusable CancellableContinuationImpl; any other continuation always gets a new CancellableContinuationImpl(2,
        // ...).
        if (continuation !is DispatchedContinuation) return CancellableContinuationImpl(1, continuation)
        // Stays null when the slot was empty, which sends control to the new instance at the end.
        var claimed: CancellableContinuationImpl? = null
        // The loop ends only by claiming an empty slot or a stored CancellableContinuationImpl;
        // while the slot holds the claimed marker or a Throwable it keeps reading, and any other
        // value throws IllegalStateException.
        loop@ while (true) {
            val reusableUpdater = DispatchedContinuation.reusableUpdater
            val state = reusableUpdater.get(continuation)
            val claimedMarker = d5.DispatchedContinuationMarkers.REUSABLE_CLAIMED
            // A null slot is taken by storing the marker, and a new CancellableContinuationImpl is created below.
            if (state == null) {
                reusableUpdater.set(continuation, claimedMarker)
                claimed = null
                break
            }
            if (state is CancellableContinuationImpl) {
                do {
                    // The CAS is retried while the slot still holds the same CancellableContinuationImpl; if another
                    // thread changed it, the outer loop reads the slot again.
                    if (reusableUpdater.compareAndSet(continuation, state, claimedMarker)) {
                        claimed = state
                        break@loop
                    }
                } while (reusableUpdater.get(continuation) === state)
                continue
            }
            if (state !== claimedMarker && state !is Throwable) {
                throw IllegalStateException("Inconsistent state $state")
            }
        }
        if (claimed != null) {
            val stateUpdater = CancellableContinuationImpl.stateUpdater
            val state = stateUpdater.get(claimed)
            var reused: CancellableContinuationImpl? = null
            // A claimed CancellableContinuationImpl whose state is a CompletedContinuation with non-null idempotentResume is not reused: detachFromParent() is called and
            // a new CancellableContinuationImpl is made.
            if (state is CompletedContinuation && state.idempotentResume != null) {
                claimed.detachFromParent()
            } else {
                // Before reuse, decision is reset to 536870911 and the state to y4.ActiveState.INSTANCE.
                CancellableContinuationImpl.decisionUpdater.set(claimed, 536870911)
                stateUpdater.set(claimed, y4.ActiveState.INSTANCE)
                reused = claimed
            }
            if (reused != null) {
                return reused
            }
        }
        // Reached when the slot was empty or the claimed instance was detached; this path passes
        // 2, while the non-dispatched path above passes 1.
        return CancellableContinuationImpl(2, continuation)
    }

    // Suspends and lets the dispatcher resume the continuation with the exception.
    @JvmStatic
    suspend fun dispatchResumeWithException(e: Exception) {
        // Returning COROUTINE_SUSPENDED means the caller goes on only once the continuation handed
        // to CallbackRunnable is resumed.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            DefaultDispatcher.INSTANCE.dispatch(continuation.context, CallbackRunnable(continuation, e, 14))
            COROUTINE_SUSPENDED
        }
    }

    /**
     * Reads the whole stream as UTF-8 text in 4096-char chunks; the stream is not closed here, so
     * closing stays with the caller, and an empty stream yields "".
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readStreamToString(`is`: InputStream): String? {
        var str: String? = null
        val sWritter = StringWriter()
        val sReader: Reader = InputStreamReader(`is`, "UTF-8")
        val buffer = CharArray(1024 * 4)
        var n: Int
        // read returns -1 at the end of the stream and may fill less than the buffer, so only the
        // first n chars are written.
        while (-1 != (sReader.read(buffer).also { n = it })) {
            sWritter.write(buffer, 0, n)
        }
        str = sWritter.toString()
        return str
    }

    /**
     * regionType takes priority: when it is non-null, only the exact codes "CN", "RU", "SG" and
     * "DE" map to a region, any other code gives Region.DEFAULT and regionDomain is ignored.
     */
    @JvmStatic
    fun resolveRegion(regionType: String?, regionDomain: String?): Region {
        var region: Region = Region.DEFAULT
        if (regionType != null) {
            when (regionType) {
                "CN" -> region = Region.CHINA
                "RU" -> region = Region.RUSSIA
                "SG" -> region = Region.SINGAPORE
                "DE" -> region = Region.GERMANY
            }

            return region
        } else {
            // With no type, the first matching substring decides; a domain containing
            // "connect-dre" gives GERMANY, and one matching none keeps DEFAULT. The matches are
            // case-sensitive.
            if (regionDomain != null) {
                if (regionDomain.contains("connect-drcn")) {
                    region = Region.CHINA
                } else if (regionDomain.contains("connect-dre")) {
                    region = Region.GERMANY
                } else if (regionDomain.contains("connect-drru")) {
                    region = Region.RUSSIA
                } else if (regionDomain.contains("connect-dra")) {
                    region = Region.SINGAPORE
                }
            }

            return region
        }

    }


}
