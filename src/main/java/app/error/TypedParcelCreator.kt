/*
 * Rebuilds value objects of the FIDO, U2F, activity-result and measurement libraries from a
 * Parcel, and one creator instance serves one type, chosen by the integer it is built with.
 * createFromParcel branches on that integer. Most branches read a header that gives an end
 * position, loop over tagged fields until the parcel position reaches it, keep each recognised
 * field in a local, hand unrecognised ones to ParcelReader.skipUnknownField, and call the
 * constructor only after the loop. Branches 10, 14, 18, 23 and 24 instead read bare values in a
 * fixed order with no header. newArray must map each integer to the same type that
 * createFromParcel returns for it, including the shared else branch.
 */
package app.error

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.fido.common.Transport
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier
import com.google.android.gms.fido.fido2.api.common.ErrorCode
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension
import com.google.android.gms.fido.fido2.api.common.zzab
import com.google.android.gms.fido.fido2.api.common.zzad
import com.google.android.gms.fido.fido2.api.common.zzag
import com.google.android.gms.fido.fido2.api.common.zzai
import com.google.android.gms.fido.fido2.api.common.zzak
import com.google.android.gms.fido.fido2.api.common.zzaw
import com.google.android.gms.fido.fido2.api.common.zzf
import com.google.android.gms.fido.fido2.api.common.zzh
import com.google.android.gms.fido.fido2.api.common.zzq
import com.google.android.gms.fido.fido2.api.common.zzs
import com.google.android.gms.fido.fido2.api.common.zzu
import com.google.android.gms.fido.fido2.api.common.zzz
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue
import com.google.android.gms.fido.u2f.api.common.KeyHandle
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion
import com.google.android.gms.fido.u2f.api.common.RegisterRequest
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams
import com.google.android.gms.fido.u2f.api.common.RegisteredKey
import com.google.android.gms.fido.u2f.api.common.SignRequestParams
import com.google.android.gms.internal.fido.zzgx
import com.google.android.gms.measurement.internal.zzae
import com.google.android.gms.measurement.internal.zzaj
import com.google.android.gms.measurement.internal.zzbe
import com.google.android.gms.measurement.internal.zzbf
import com.google.android.gms.measurement.internal.zzno
import com.google.android.gms.measurement.internal.zzon
import protocol.UnknownProtocolVersionException
import parcel.ParcelReader

/**
 * [Parcelable.Creator] shared by several parcelable types; [kind] selects the type that is read or allocated.
 */
class TypedParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Every read moves forward from the current parcel position, so the object's data must start
     * exactly there on entry; each branch returns from inside the when.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // Any kind outside 0 to 28, negative values included, falls to the else branch and builds
        // zzno, just as newArray's else branch allocates zzno arrays.
        when (kind) {

        // Twelve optional extension slots keyed by field ids 2 to 13; an id that never appears
        // leaves its slot null, and each nested value is built by that type's own CREATOR.
        0 -> {
            // The value returned here is used only as the loop's stop position and as the argument
            // to ensureAtEnd, so fields are consumed until dataPosition reaches it.
            val end = ParcelReader.readHeader(parcel)
            var userVerificationMethodExtension: UserVerificationMethodExtension? = null
            var fidoAppIdExtension: FidoAppIdExtension? = null
            var googleThirdPartyPaymentExtension: GoogleThirdPartyPaymentExtension? = null
            var extensionTag3: zzs? = null
            var extensionTag5: zzz? = null
            var extensionTag6: zzab? = null
            var extensionTag7: zzad? = null
            var extensionTag8: zzu? = null
            var extensionTag9: zzag? = null
            var extensionTag11: zzak? = null
            var extensionTag12: zzaw? = null
            var extensionTag13: zzai? = null
            // If the parcel carries the same id twice, the later value wins, because each branch
            // just reassigns its local.
            while (parcel.dataPosition() < end) {
                // The whole header int is passed on to each ParcelReader call, and only its low 16
                // bits pick the branch.
                val readInt = parcel.readInt()
                // toChar() keeps the low 16 bits, so a header of 0x00100003 dispatches on id 3 and
                // fills the zzs slot, while any id with no branch, 1 included, goes to
                // skipUnknownField.
                when (readInt.toChar()) {
                    '\u0002' -> { fidoAppIdExtension = ParcelReader.readParcelable(parcel, readInt, FidoAppIdExtension.CREATOR) as FidoAppIdExtension? }
                    '\u0003' -> { extensionTag3 = ParcelReader.readParcelable(parcel, readInt, zzs.CREATOR) as zzs? }
                    '\u0004' -> { userVerificationMethodExtension = ParcelReader.readParcelable(parcel, readInt, UserVerificationMethodExtension.CREATOR) as UserVerificationMethodExtension? }
                    '\u0005' -> { extensionTag5 = ParcelReader.readParcelable(parcel, readInt, zzz.CREATOR) as zzz? }
                    '\u0006' -> { extensionTag6 = ParcelReader.readParcelable(parcel, readInt, zzab.CREATOR) as zzab? }
                    '\u0007' -> { extensionTag7 = ParcelReader.readParcelable(parcel, readInt, zzad.CREATOR) as zzad? }
                    '\b' -> { extensionTag8 = ParcelReader.readParcelable(parcel, readInt, zzu.CREATOR) as zzu? }
                    '\t' -> { extensionTag9 = ParcelReader.readParcelable(parcel, readInt, zzag.CREATOR) as zzag? }
                    '\n' -> { googleThirdPartyPaymentExtension = ParcelReader.readParcelable(parcel, readInt, GoogleThirdPartyPaymentExtension.CREATOR) as GoogleThirdPartyPaymentExtension? }
                    '\u000b' -> { extensionTag11 = ParcelReader.readParcelable(parcel, readInt, zzak.CREATOR) as zzak? }
                    '\u000c' -> { extensionTag12 = ParcelReader.readParcelable(parcel, readInt, zzaw.CREATOR) as zzaw? }
                    '\r' -> { extensionTag13 = ParcelReader.readParcelable(parcel, readInt, zzai.CREATOR) as zzai? }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            // Runs with the same end once the loop has consumed all fields and before any object
            // is built; every header-based branch below follows this order.
            ParcelReader.ensureAtEnd(end, parcel)
            // Arguments follow field-id order 2 through 13 rather than the order of the local
            // declarations; for example, the value read under id 4 is passed third, after the id 3
            // value.
            return AuthenticationExtensions(fidoAppIdExtension, extensionTag3, userVerificationMethodExtension, extensionTag5, extensionTag6, extensionTag7, extensionTag8, extensionTag9, googleThirdPartyPaymentExtension, extensionTag11, extensionTag12, extensionTag13)
        }

        // One boolean under id 1; if the id is absent, the result is built with false.
        1 -> {
            val end = ParcelReader.readHeader(parcel)
            var flag = false
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                if (readInt.toChar() != '\u0001') {
                    ParcelReader.skipUnknownField(readInt, parcel)
                } else {
                    flag = ParcelReader.readBoolean(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return AuthenticationExtensionsCredPropsOutputs(flag)
        }

        // Ids 1 and 2 carry raw byte arrays that become zzgx values only after the loop has
        // finished.
        2 -> {
            val end = ParcelReader.readHeader(parcel)
            var second: zzgx? = null
            var firstBytes: ByteArray? = null
            var secondBytes: ByteArray? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> { firstBytes = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0002' -> { secondBytes = ParcelReader.readByteArray(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            // Conversion runs after ensureAtEnd, so a repeated id converts only its last array,
            // and a missing array stays null instead of becoming an empty value.
            val first = if (firstBytes == null) null else zzgx.zzl(firstBytes, 0, firstBytes.size)
            if (secondBytes != null) { second = zzgx.zzl(secondBytes, 0, secondBytes.size) }
            // The id 1 value is passed first and the id 2 value second.
            return zzf(first, second)
        }

        // Id 1 is a boolean and id 2 is a byte array, converted after the loop in the same way as
        // in branch 2; the boolean defaults to false when absent.
        3 -> {
            val end = ParcelReader.readHeader(parcel)
            var bytes: ByteArray? = null
            var flag = false
            var value: zzgx? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> { flag = ParcelReader.readBoolean(readInt, parcel) }
                    '\u0002' -> { bytes = ParcelReader.readByteArray(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            if (bytes != null) { value = zzgx.zzl(bytes, 0, bytes.size) }
            return zzh(flag, value)
        }

        // Five optional byte arrays at ids 2 to 6, passed to the constructor in id order; id 1 and
        // ids above 6 are skipped like any unknown field.
        4 -> {
            val end = ParcelReader.readHeader(parcel)
            var field2: ByteArray? = null
            var field3: ByteArray? = null
            var field4: ByteArray? = null
            var field5: ByteArray? = null
            var field6: ByteArray? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> { field2 = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0004' -> { field4 = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0005' -> { field5 = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0006' -> { field6 = ParcelReader.readByteArray(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return AuthenticatorAssertionResponse(field2, field3, field4, field5, field6)
        }

        // Same byte-array ids 2 to 4 as branch 4, with id 5 holding a string array that is read by
        // hand instead of through a ParcelReader helper.
        5 -> {
            val end = ParcelReader.readHeader(parcel)
            var field2: ByteArray? = null
            var field3: ByteArray? = null
            var field4: ByteArray? = null
            var field5: Array<String>? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> { field2 = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0004' -> { field4 = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0005' -> {
                        // Here size is the field's length in the parcel, since the code later adds
                        // it to the current position to reach the field's end.
                        val size = ParcelReader.readSize(readInt, parcel)
                        // The position is taken after the size is read, so dataPosition + size
                        // marks the field's end.
                        val dataPosition = parcel.dataPosition()
                        // A zero size means the field was written empty. It maps to null, not to
                        // an empty array, and nothing more is read.
                        if (size != 0) {
                            field5 = parcel.createStringArray()
                            // Jumping to dataPosition + size puts the parcel on the next header
                            // whatever createStringArray consumed; for example, size 24 read at
                            // position 100 resumes at 124.
                            parcel.setDataPosition(dataPosition + size)
                        } else {
                            field5 = null
                        }
                    }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return AuthenticatorAttestationResponse(field2, field3, field4, field5)
        }

        // Two ints and a string at ids 2 to 4; an absent int stays 0 and an absent string stays
        // null.
        6 -> {
            val end = ParcelReader.readHeader(parcel)
            var field2 = 0
            var field3: String? = null
            var field4 = 0
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> { field2 = ParcelReader.readInt(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readString(readInt, parcel) }
                    '\u0004' -> { field4 = ParcelReader.readInt(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return AuthenticatorErrorResponse(field2, field3, field4)
        }

        // Id 3 is read as a nullable Boolean, so an absent field stays null and can be told apart
        // from an explicit false.
        7 -> {
            val end = ParcelReader.readHeader(parcel)
            var field2: String? = null
            var field3: Boolean? = null
            var field4: String? = null
            var field5: String? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> { field2 = ParcelReader.readString(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readBooleanObject(readInt, parcel) }
                    '\u0004' -> { field4 = ParcelReader.readString(readInt, parcel) }
                    '\u0005' -> { field5 = ParcelReader.readString(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return AuthenticatorSelectionCriteria(field2, field3, field4, field5)
        }

        // Branches 8 and 9 share one layout: nested options at id 2 built by their own CREATOR, a
        // Uri at id 3 and a byte array at id 4.
        8 -> {
            val end = ParcelReader.readHeader(parcel)
            var options: PublicKeyCredentialCreationOptions? = null
            var uri: Uri? = null
            var bytes: ByteArray? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> { options = ParcelReader.readParcelable(parcel, readInt, PublicKeyCredentialCreationOptions.CREATOR) as PublicKeyCredentialCreationOptions? }
                    '\u0003' -> { uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR) as Uri? }
                    '\u0004' -> { bytes = ParcelReader.readByteArray(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return BrowserPublicKeyCredentialCreationOptions(options, uri, bytes)
        }

        // Same layout as branch 8, with request options instead of creation options at id 2.
        9 -> {
            val end = ParcelReader.readHeader(parcel)
            var options: PublicKeyCredentialRequestOptions? = null
            var uri: Uri? = null
            var bytes: ByteArray? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> { options = ParcelReader.readParcelable(parcel, readInt, PublicKeyCredentialRequestOptions.CREATOR) as PublicKeyCredentialRequestOptions? }
                    '\u0003' -> { uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR) as Uri? }
                    '\u0004' -> { bytes = ParcelReader.readByteArray(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return BrowserPublicKeyCredentialRequestOptions(options, uri, bytes)
        }

        // Reads one bare int, with no header or field loop, and turns it into the result through
        // COSEAlgorithmIdentifier.a; a failure leaves the creator as an unchecked exception.
        10 -> {
            val readInt = parcel.readInt()
            try {
                return COSEAlgorithmIdentifier.a(readInt)
            } catch (e: UnsupportedAlgorithmException) {
                throw RuntimeException(e)
            }
        }

        // The long under id 1 is passed first although it is declared after field2, so the
        // constructor takes ids 1 to 4 in order; if absent, it is 0L.
        11 -> {
            val end = ParcelReader.readHeader(parcel)
            var field2: ByteArray? = null
            var field1 = 0L
            var field3: ByteArray? = null
            var field4: ByteArray? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> { field1 = ParcelReader.readLong(readInt, parcel) }
                    '\u0002' -> { field2 = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0004' -> { field4 = ParcelReader.readByteArray(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return zzq(field1, field2, field3, field4)
        }

        // Id 1 holds a typed list whose elements are each built by zzq.CREATOR; if the id is
        // absent, the list passed on is null.
        12 -> {
            val end = ParcelReader.readHeader(parcel)
            var list: ArrayList<zzq>? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                if (readInt.toChar() != '\u0001') {
                    ParcelReader.skipUnknownField(readInt, parcel)
                } else {
                    list = ParcelReader.readTypedList(parcel, readInt, zzq.CREATOR)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return zzs(list)
        }

        // Only id 1 is recognised, and zzu is built with no arguments whatever the parcel holds.
        13 -> {
            val end = ParcelReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                if (readInt.toChar() != '\u0001') {
                    ParcelReader.skipUnknownField(readInt, parcel)
                } else {
                    ParcelReader.readBoolean(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return zzu()
        }

        // Like branch 10, a bare int with no header goes through ErrorCode.a, and a failure is
        // rethrown as IllegalArgumentException.
        14 -> {
            val readInt = parcel.readInt()
            try {
                return ErrorCode.a(readInt)
            } catch (e: UnknownErrorCodeException) {
                throw IllegalArgumentException(e)
            }
        }

        // A single string at id 2; id 1 has no branch and is skipped.
        15 -> {
            val end = ParcelReader.readHeader(parcel)
            var appId: String? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                if (readInt.toChar() != '\u0002') {
                    ParcelReader.skipUnknownField(readInt, parcel)
                } else {
                    appId = ParcelReader.readString(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return FidoAppIdExtension(appId)
        }

        // An int at id 2 and strings at ids 3 and 4, passed in id order; the int defaults to 0.
        16 -> {
            val end = ParcelReader.readHeader(parcel)
            var field2 = 0
            var field3: String? = null
            var field4: String? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> { field2 = ParcelReader.readInt(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readString(readInt, parcel) }
                    '\u0004' -> { field4 = ParcelReader.readString(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return ChannelIdValue(field2, field3, field4)
        }

        // Ids 1 to 4 are an int, a byte array, a string and a list built by Transport.CREATOR, and
        // the constructor takes them in that id order although the locals are declared in a
        // different order.
        17 -> {
            val end = ParcelReader.readHeader(parcel)
            var field1 = 0
            var field3: String? = null
            var transports: ArrayList<Transport>? = null
            var field2: ByteArray? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> { field1 = ParcelReader.readInt(readInt, parcel) }
                    '\u0002' -> { field2 = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readString(readInt, parcel) }
                    '\u0004' -> { transports = ParcelReader.readTypedList(parcel, readInt, Transport.CREATOR) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return KeyHandle(field1, field2, field3, transports)
        }

        // A bare string with no header goes to ProtocolVersion.a, and a failure is rethrown as
        // RuntimeException.
        18 -> {
            val readString = parcel.readString()
            try {
                return ProtocolVersion.a(readString)
            } catch (e: UnknownProtocolVersionException) {
                throw RuntimeException(e)
            }
        }

        // The constructor takes ids 1 to 4 in order: int, string, byte array, string. Declaration
        // order differs, so check ids, not locals, when changing it.
        19 -> {
            val end = ParcelReader.readHeader(parcel)
            var field1 = 0
            var field2: String? = null
            var field4: String? = null
            var field3: ByteArray? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> { field1 = ParcelReader.readInt(readInt, parcel) }
                    '\u0002' -> { field2 = ParcelReader.readString(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0004' -> { field4 = ParcelReader.readString(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return RegisterRequest(field1, field2, field3, field4)
        }

        // Ids 2 and 3 are nullable Int and Double, so absent values stay null; ids 5 and 6 are
        // lists built by the RegisterRequest and RegisteredKey creators; id 7 is a nested
        // ChannelIdValue.
        20 -> {
            val end = ParcelReader.readHeader(parcel)
            var field2: Int? = null
            var field3: Double? = null
            var uri: Uri? = null
            var registerRequests: ArrayList<RegisterRequest>? = null
            var registeredKeys: ArrayList<RegisteredKey>? = null
            var channelIdValue: ChannelIdValue? = null
            var field8: String? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> { field2 = ParcelReader.readIntegerObject(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readDoubleObject(readInt, parcel) }
                    '\u0004' -> { uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR) as Uri? }
                    '\u0005' -> { registerRequests = ParcelReader.readTypedList(parcel, readInt, RegisterRequest.CREATOR) }
                    '\u0006' -> { registeredKeys = ParcelReader.readTypedList(parcel, readInt, RegisteredKey.CREATOR) }
                    '\u0007' -> { channelIdValue = ParcelReader.readParcelable(parcel, readInt, ChannelIdValue.CREATOR) as ChannelIdValue? }
                    '\b' -> { field8 = ParcelReader.readString(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return RegisterRequestParams(field2, field3, uri, registerRequests, registeredKeys, channelIdValue, field8)
        }

        // A KeyHandle nested at id 2, built by KeyHandle.CREATOR, followed by strings at ids 3 and
        // 4.
        21 -> {
            val end = ParcelReader.readHeader(parcel)
            var keyHandle: KeyHandle? = null
            var field3: String? = null
            var field4: String? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> { keyHandle = ParcelReader.readParcelable(parcel, readInt, KeyHandle.CREATOR) as KeyHandle? }
                    '\u0003' -> { field3 = ParcelReader.readString(readInt, parcel) }
                    '\u0004' -> { field4 = ParcelReader.readString(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return RegisteredKey(keyHandle, field3, field4)
        }

        // Same ids and types as branch 20 except id 5, which here is a byte array instead of a
        // RegisterRequest list.
        22 -> {
            val end = ParcelReader.readHeader(parcel)
            var field2: Int? = null
            var field3: Double? = null
            var uri: Uri? = null
            var field5: ByteArray? = null
            var registeredKeys: ArrayList<RegisteredKey>? = null
            var channelIdValue: ChannelIdValue? = null
            var field8: String? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> { field2 = ParcelReader.readIntegerObject(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readDoubleObject(readInt, parcel) }
                    '\u0004' -> { uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR) as Uri? }
                    '\u0005' -> { field5 = ParcelReader.readByteArray(readInt, parcel) }
                    '\u0006' -> { registeredKeys = ParcelReader.readTypedList(parcel, readInt, RegisteredKey.CREATOR) }
                    '\u0007' -> { channelIdValue = ParcelReader.readParcelable(parcel, readInt, ChannelIdValue.CREATOR) as ChannelIdValue? }
                    '\b' -> { field8 = ParcelReader.readString(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return SignRequestParams(field2, field3, uri, field5, registeredKeys, channelIdValue, field8)
        }

        // No header: a result code int comes first, then an int marker in which 0 means no Intent
        // and any other value means an Intent follows.
        23 -> {
            val readInt = parcel.readInt()
            // The marker must be read before Intent.CREATOR runs, because the Intent's data starts
            // right after it.
            val intent = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
            return ActivityResult(readInt, intent)
        }

        // No header: an IntentSender, an optional Intent and two ints are read in a fixed order.
        24 -> {
            // The !! throws NullPointerException if the parcel holds null at this point, so a
            // sender is required.
            val parcelable = parcel.readParcelable<Parcelable>(IntentSender::class.java.getClassLoader())!!
            // Kotlin evaluates arguments left to right, so the Intent and then the two ints are
            // read in that order; reordering these arguments would change which parcel values land
            // where.
            return IntentSenderRequest(
                parcelable as IntentSender,
                parcel.readParcelable<Intent>(Intent::class.java.getClassLoader()),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        // Eleven fields at ids 2 to 12: the longs at 5, 9 and 11 default to 0, the boolean at 6
        // defaults to false, and ids 8, 10 and 12 each hold a nested zzbf built by zzbf.CREATOR.
        25 -> {
            val end = ParcelReader.readHeader(parcel)
            var field2: String? = null
            var field3: String? = null
            var field4: zzon? = null
            var field7: String? = null
            var field8: zzbf? = null
            var field10: zzbf? = null
            var field12: zzbf? = null
            var field5 = 0L
            var field9 = 0L
            var field11 = 0L
            var field6 = false
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> { field2 = ParcelReader.readString(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readString(readInt, parcel) }
                    '\u0004' -> { field4 = ParcelReader.readParcelable(parcel, readInt, zzon.CREATOR) as zzon? }
                    '\u0005' -> { field5 = ParcelReader.readLong(readInt, parcel) }
                    '\u0006' -> { field6 = ParcelReader.readBoolean(readInt, parcel) }
                    '\u0007' -> { field7 = ParcelReader.readString(readInt, parcel) }
                    '\b' -> { field8 = ParcelReader.readParcelable(parcel, readInt, zzbf.CREATOR) as zzbf? }
                    '\t' -> { field9 = ParcelReader.readLong(readInt, parcel) }
                    '\n' -> { field10 = ParcelReader.readParcelable(parcel, readInt, zzbf.CREATOR) as zzbf? }
                    '\u000b' -> { field11 = ParcelReader.readLong(readInt, parcel) }
                    '\u000c' -> { field12 = ParcelReader.readParcelable(parcel, readInt, zzbf.CREATOR) as zzbf? }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return zzae(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12)
        }

        // A single Bundle at id 1; if absent, null is passed.
        26 -> {
            val end = ParcelReader.readHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                if (readInt.toChar() != '\u0001') {
                    ParcelReader.skipUnknownField(readInt, parcel)
                } else {
                    bundle = ParcelReader.readBundle(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return zzaj(bundle)
        }

        // Same as branch 26 except that the Bundle sits at id 2, and an id 1 field is skipped
        // here.
        27 -> {
            val end = ParcelReader.readHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                if (readInt.toChar() != '\u0002') {
                    ParcelReader.skipUnknownField(readInt, parcel)
                } else {
                    bundle = ParcelReader.readBundle(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return zzbe(bundle)
        }

        // Strings at ids 2 and 4, a nested zzbe at id 3 and a long at id 5, passed in id order;
        // the long defaults to 0.
        28 -> {
            val end = ParcelReader.readHeader(parcel)
            var field5 = 0L
            var field2: String? = null
            var field3: zzbe? = null
            var field4: String? = null
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0002' -> { field2 = ParcelReader.readString(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readParcelable(parcel, readInt, zzbe.CREATOR) as zzbe? }
                    '\u0004' -> { field4 = ParcelReader.readString(readInt, parcel) }
                    '\u0005' -> { field5 = ParcelReader.readLong(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return zzbf(field2, field3, field4, field5)
        }

        else -> {
            // Fallback for every kind not matched above: a string at id 1, a long at id 2 and an
            // int at id 3, passed in that id order.
            val end = ParcelReader.readHeader(parcel)
            var field3 = 0
            var field1: String? = null
            var field2 = 0L
            while (parcel.dataPosition() < end) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> { field1 = ParcelReader.readString(readInt, parcel) }
                    '\u0002' -> { field2 = ParcelReader.readLong(readInt, parcel) }
                    '\u0003' -> { field3 = ParcelReader.readInt(readInt, parcel) }
                    else -> ParcelReader.skipUnknownField(readInt, parcel)
                }
            }
            ParcelReader.ensureAtEnd(end, parcel)
            return zzno(field1, field2, field3)
        }
        }
    }

    /**
     * Each typed array is cast to Array<Any?>. JVM arrays are covariant, so the cast succeeds, but
     * the array keeps its element type, and storing an object of another type in it throws
     * ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        // Each kind yields an array whose element type is the class that createFromParcel returns
        // for the same kind, so the two mappings have to change together.
        0 -> arrayOfNulls<AuthenticationExtensions>(size)
        1 -> arrayOfNulls<AuthenticationExtensionsCredPropsOutputs>(size)
        2 -> arrayOfNulls<zzf>(size)
        3 -> arrayOfNulls<zzh>(size)
        4 -> arrayOfNulls<AuthenticatorAssertionResponse>(size)
        5 -> arrayOfNulls<AuthenticatorAttestationResponse>(size)
        6 -> arrayOfNulls<AuthenticatorErrorResponse>(size)
        7 -> arrayOfNulls<AuthenticatorSelectionCriteria>(size)
        8 -> arrayOfNulls<BrowserPublicKeyCredentialCreationOptions>(size)
        9 -> arrayOfNulls<BrowserPublicKeyCredentialRequestOptions>(size)
        // Kinds 10, 14 and 18 read bare values in createFromParcel but still allocate arrays of
        // their result types here.
        10 -> arrayOfNulls<COSEAlgorithmIdentifier>(size)
        11 -> arrayOfNulls<zzq>(size)
        12 -> arrayOfNulls<zzs>(size)
        13 -> arrayOfNulls<zzu>(size)
        14 -> arrayOfNulls<ErrorCode>(size)
        15 -> arrayOfNulls<FidoAppIdExtension>(size)
        16 -> arrayOfNulls<ChannelIdValue>(size)
        17 -> arrayOfNulls<KeyHandle>(size)
        18 -> arrayOfNulls<ProtocolVersion>(size)
        19 -> arrayOfNulls<RegisterRequest>(size)
        20 -> arrayOfNulls<RegisterRequestParams>(size)
        21 -> arrayOfNulls<RegisteredKey>(size)
        22 -> arrayOfNulls<SignRequestParams>(size)
        23 -> arrayOfNulls<ActivityResult>(size)
        // Kinds 23 and 24 use the fixed-order reads, with no header, and are sized here like every
        // other kind.
        24 -> arrayOfNulls<IntentSenderRequest>(size)
        25 -> arrayOfNulls<zzae>(size)
        26 -> arrayOfNulls<zzaj>(size)
        27 -> arrayOfNulls<zzbe>(size)
        28 -> arrayOfNulls<zzbf>(size)
        else -> arrayOfNulls<zzno>(size)
    } as Array<Any?>
}
