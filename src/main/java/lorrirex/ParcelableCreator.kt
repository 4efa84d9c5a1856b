/*
 * Rebuilds parcelable objects from a Parcel for one of thirty classes, chosen by the integer given
 * to ParcelableCreator, and makes typed arrays for the same classes. Most kinds use a tagged
 * layout: ParcelReader.readHeader yields an end position, a loop reads one header int per field,
 * dispatches on the id in its low 16 bits to a typed ParcelReader read and skips unknown ids, then
 * the end position is checked and the collected values go to the target constructor. Seven kinds
 * (3 to 6 and 8 to 10) hand the Parcel to the class's own Parcel constructor, and kind 7 reads
 * positional values with no header. createFromParcel and newArray share one numbering, so a type
 * value names the same class in both.
 */
package lorrirex

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.navigation.NavBackStackEntryState

import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.google.android.gms.auth.AccountChangeEvent
import com.google.android.gms.auth.AccountChangeEventsRequest
import com.google.android.gms.auth.AccountChangeEventsResponse
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData
import com.google.android.gms.auth.api.accounttransfer.zzo
import com.google.android.gms.auth.api.accounttransfer.zzs
import com.google.android.gms.auth.api.accounttransfer.zzu
import com.google.android.gms.auth.api.accounttransfer.zzw
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SavePasswordResult
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.auth.api.proxy.ProxyRequest
import com.google.android.gms.auth.api.proxy.ProxyResponse
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential

import app.util2.AppUtils

import reader.ParcelReader

import errors.ParcelOverreadException

// Creator shared by several parcelable classes; [type] selects which class is created.
class ParcelableCreator(val type: Int): Parcelable.Creator<Any> {
    /**
     * Reads exactly one object whose class is fixed by type; the Parcel must be positioned at the
     * start of that object's data, and on return it sits just after it, so callers reading several
     * values in a row depend on every branch consuming exactly its own bytes.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // Values 0 to 28 each have their own branch; every other value, including negatives and
        // anything above 28, falls to the else branch and is read as
        // GoogleSignInOptionsExtensionParcelable.
        return when (type) {
            // Fields that never appear in the Parcel keep these starting values (0, 0L or null),
            // so a writer may omit any of them.
            0 -> {
                var int1 = 0
                var long1 = 0L
                var string1: String? = null
                var int2 = 0
                var int3 = 0
                var string: String? = null
                // end is the position the field loop must reach; every tagged branch below starts
                // the same way, so the header has to be read before any field.
                val end: Int = ParcelReader.readHeader(parcel)

                // Loops by position rather than by a field count, so fields may come in any order
                // and a later copy of the same id overwrites the earlier value.
                while (parcel.dataPosition() < end) {
                    // The whole header int is passed on to each ParcelReader call, which needs
                    // more than the id to read the value that follows.
                    val int4 = parcel.readInt()
                    // toChar keeps only the low 16 bits, so a header of 0x00040003 selects id 3;
                    // ids up to 65535, such as 1000 in kinds 27 and 28, fit in this range.
                    when ((int4.toChar().code)) {
                        1 -> int1 = ParcelReader.readInt(int4, parcel)
                        2 -> long1 = ParcelReader.readLong(int4, parcel)
                        3 -> string1 = ParcelReader.readString(int4, parcel)
                        4 -> int2 = ParcelReader.readInt(int4, parcel)
                        5 -> int3 = ParcelReader.readInt(int4, parcel)
                        6 -> string = ParcelReader.readString(int4, parcel)
                        else -> ParcelReader.skipField(int4, parcel)
                    }
                }
                // Called after the loop has reached or passed end; the branches for kinds 11, 13
                // and 14 write the same check out in full.
                ParcelReader.ensureAtEnd(end, parcel)
                // Constructor arguments follow field ids 1 to 6 in order, so renumbering a field
                // means changing both the when arms and this call.
                AccountChangeEvent(int1, long1, string1, int2, int3, string)
            }
            // Same tagged layout as kind 0, with an Account as the only nested parcelable.
            1 -> {
                var int1 = 0
                var longValue = 0
                var string: String? = null
                var account: Account? = null
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int2 = parcel.readInt()
                    when (int2.toChar().code) {
                        1 -> int1 = ParcelReader.readInt(int2, parcel)
                        // Field 2 is read with readInt, so the writer has to store it as an int
                        // for the position to stay aligned with the following fields.
                        2 -> longValue = ParcelReader.readInt(int2, parcel)
                        3 -> string = ParcelReader.readString(int2, parcel)
                        // The Account creator is passed in so the nested object is built by its
                        // own class; the cast keeps the result nullable because the field may be
                        // written as null.
                        4 -> account = ParcelReader.readParcelable(parcel, int2, Account.CREATOR) as Account?
                        else -> ParcelReader.skipField(int2, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                AccountChangeEventsRequest(int1, longValue, string, account)
            }
            // A response is an int plus a list of kind 0 objects, each built by
            // AccountChangeEvent.CREATOR.
            2 -> {
                var int1 = 0
                var list: ArrayList<AccountChangeEvent>? = null
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int2 = parcel.readInt()
                    when (int2.toChar().code) {
                        1 -> int1 = ParcelReader.readInt(int2, parcel)
                        // readTypedList builds each element with the given creator; if id 2 is
                        // missing, list stays null rather than becoming empty.
                        2 -> list = ParcelReader.readTypedList(parcel, int2, AccountChangeEvent.CREATOR)
                        else -> ParcelReader.skipField(int2, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                AccountChangeEventsResponse(int1, list)
            }
            // Kinds 3 to 6 and 8 to 10 defer the whole layout to each class's Parcel constructor,
            // so their wire format is set by those classes and not by ParcelReader.
            3 -> AccessToken(parcel)
            4 -> AuthenticationToken(parcel)
            5 -> AuthenticationTokenClaims(parcel)
            6 -> AuthenticationTokenHeader(parcel)
            // Has no header and no ids: three ints and then four strings are read strictly in this
            // order, so the writer must emit them in the same sequence; the last three constructor
            // arguments are always null, null and false, whatever the Parcel holds.
            7 -> FacebookRequestError(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    null,
                    null,
                    false
            )
            // Built as ParcelableResourceWithMimeType<Parcelable>; the generic argument does not
            // exist at runtime, so the same code serves every resource type.
            8 -> GraphRequest.ParcelableResourceWithMimeType<Parcelable>(parcel)
            9 -> Profile(parcel)
            10 -> NavBackStackEntryState(parcel)
            // Unlike kinds 0 to 10, this branch also records which field ids were actually present
            // and hands that record to the constructor.
            11 -> {
                var int1 = 0
                var list: ArrayList<zzu>? = null
                var int2 = 0
                var accountTransferMetadata: zzs? = null
                // Holds each id read at most once, since a HashSet ignores repeats; a field that
                // is absent is also absent from the set, which lets the result tell a missing
                // field from one written with the default value.
                val set: MutableSet<Int?> = HashSet()
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int3 = parcel.readInt()
                    when (int3.toChar().code) {
                        1 -> {
                            int1 = ParcelReader.readInt(int3, parcel)
                            // The id is added only after the read returns, so a read that throws
                            // leaves the set without that id.
                            set.add(1)
                        }
                        2 -> {
                            list = ParcelReader.readTypedList(parcel, int3, zzu.CREATOR)
                            set.add(2)
                        }
                        3 -> {
                            int2 = ParcelReader.readInt(int3, parcel)
                            set.add(3)
                        }
                        4 -> {
                            accountTransferMetadata = ParcelReader.readParcelable(parcel, int3, zzs.CREATOR) as zzs?
                            set.add(4)
                        }
                        else -> ParcelReader.skipField(int3, parcel)
                    }
                }
                // The loop ends as soon as the position reaches or passes end, so any value other
                // than end means the last field ran past the object; e.g. end = 120 with the final
                // read stopping at 124 throws here.
                if (parcel.dataPosition() != end) {
                    throw ParcelOverreadException(AppUtils.concatWithInt(end, "Overread allowed size end="), parcel)
                }
                // The presence set goes first, then field values in id order 1 to 4.
                zzo(set, int1, list, int2, accountTransferMetadata)
            }
            // Five string lists and an int; fields 2 to 6 are string lists and id 1 is the int,
            // which still comes first in the constructor call.
            12 -> {
                var list1: ArrayList<String?>? = null
                var list2: ArrayList<String?>? = null
                var list3: ArrayList<String?>? = null
                var list4: ArrayList<String?>? = null
                var list: ArrayList<String?>? = null
                var int1 = 0
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int2 = parcel.readInt()
                    when (int2.toChar().code) {
                        1 -> int1 = ParcelReader.readInt(int2, parcel)
                        2 -> list1 = ParcelReader.readStringList(int2, parcel)
                        3 -> list2 = ParcelReader.readStringList(int2, parcel)
                        4 -> list3 = ParcelReader.readStringList(int2, parcel)
                        5 -> list4 = ParcelReader.readStringList(int2, parcel)
                        6 -> list = ParcelReader.readStringList(int2, parcel)
                        else -> ParcelReader.skipField(int2, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                zzs(int1, list1, list2, list3, list4, list)
            }
            // Tagged layout with a presence set, same as kind 11; field 2 nests a kind 14 object
            // through zzw.CREATOR.
            13 -> {
                var int1 = 0
                var accountTransferDetails: zzw? = null
                var accountType: String? = null
                var string2: String? = null
                var name: String? = null
                val set: MutableSet<Int?> = HashSet()
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int2 = parcel.readInt()
                    when (int2.toChar().code) {
                        1 -> {
                            int1 = ParcelReader.readInt(int2, parcel)
                            set.add(1)
                        }
                        2 -> {
                            accountTransferDetails = ParcelReader.readParcelable(parcel, int2, zzw.CREATOR) as zzw?
                            set.add(2)
                        }
                        3 -> {
                            // Id 3 goes into name and id 4 into accountType, and the constructor
                            // below takes them in that order.
                            name = ParcelReader.readString(int2, parcel)
                            set.add(3)
                        }
                        4 -> {
                            accountType = ParcelReader.readString(int2, parcel)
                            set.add(4)
                        }
                        5 -> {
                            string2 = ParcelReader.readString(int2, parcel)
                            set.add(5)
                        }
                        else -> ParcelReader.skipField(int2, parcel)
                    }
                }
                // Same overread check as kind 11, throwing with the end position appended to the
                // message.
                if (parcel.dataPosition() != end) {
                    throw ParcelOverreadException(AppUtils.concatWithInt(end, "Overread allowed size end="), parcel)
                }
                // The set goes first, then fields in id order 1 to 5.
                zzu(set, int1, accountTransferDetails, name, accountType, string2)
            }
            // Tagged layout with a presence set and six fields, two of them nested parcelables
            // read by their own creators.
            14 -> {
                var int1 = 0
                var int2 = 0
                var pendingIntent: PendingIntent? = null
                var string1: String? = null
                var deviceMetaData: DeviceMetaData? = null
                var bArray: ByteArray? = null
                val set: MutableSet<Int?> = HashSet()
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int3 = parcel.readInt()
                    when (int3.toChar().code) {
                        1 -> {
                            int1 = ParcelReader.readInt(int3, parcel)
                            set.add(1)
                        }
                        2 -> {
                            string1 = ParcelReader.readString(int3, parcel)
                            set.add(2)
                        }
                        3 -> {
                            int2 = ParcelReader.readInt(int3, parcel)
                            set.add(3)
                        }
                        4 -> {
                            // The byte array stays null when id 4 is missing.
                            bArray = ParcelReader.readByteArray(int3, parcel)
                            set.add(4)
                        }
                        5 -> {
                            pendingIntent = ParcelReader.readParcelable(parcel, int3, PendingIntent.CREATOR) as PendingIntent?
                            set.add(5)
                        }
                        6 -> {
                            // The DeviceMetaData nested here is parsed by its own creator, which
                            // may be this class with type 15.
                            deviceMetaData = ParcelReader.readParcelable(parcel, int3, DeviceMetaData.CREATOR) as DeviceMetaData?
                            set.add(6)
                        }
                        else -> ParcelReader.skipField(int3, parcel)
                    }
                }
                if (parcel.dataPosition() != end) {
                    throw ParcelOverreadException(AppUtils.concatWithInt(end, "Overread allowed size end="), parcel)
                }
                // Arguments follow ids 1 to 6 after the set, even though the locals are declared
                // in another order.
                zzw(set, int1, string1, int2, bArray, pendingIntent, deviceMetaData)
            }
            // Booleans default to false and the long to 0L when their ids are missing.
            15 -> {
                var int1 = 0
                var long1 = 0L
                var bl: Boolean = false
                var bl2: Boolean = false
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int3 = parcel.readInt()
                    when (int3.toChar().code) {
                        1 -> int1 = ParcelReader.readInt(int3, parcel)
                        2 -> bl = ParcelReader.readBoolean(int3, parcel)
                        3 -> long1 = ParcelReader.readLong(int3, parcel)
                        4 -> bl2 = ParcelReader.readBoolean(int3, parcel)
                        else -> ParcelReader.skipField(int3, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // The long from id 3 sits between the two booleans, matching id order 1 to 4.
                DeviceMetaData(int1, bl, long1, bl2)
            }
            // Nine fields covering a scope list, strings, three booleans, an Account and a Bundle.
            16 -> {
                var list: ArrayList<Scope?>? = null
                var string1: String? = null
                var account: Account? = null
                var string2: String? = null
                var string3: String? = null
                var bundle: Bundle? = null
                var bl: Boolean = false
                var bl2: Boolean = false
                var bl3: Boolean = false
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int1 = parcel.readInt()

                    when ((int1.toChar().code)) {
                        // Each list element is rebuilt with Scope.CREATOR.
                        1 -> list = ParcelReader.readTypedList(parcel, int1, Scope.CREATOR)
                        2 -> string1 = ParcelReader.readString(int1, parcel)
                        3 -> bl = ParcelReader.readBoolean(int1, parcel)
                        4 -> bl2 = ParcelReader.readBoolean(int1, parcel)
                        5 -> account = ParcelReader.readParcelable(parcel, int1, Account.CREATOR) as Account?
                        6 -> string2 = ParcelReader.readString(int1, parcel)
                        7 -> string3 = ParcelReader.readString(int1, parcel)
                        8 -> bl3 = ParcelReader.readBoolean(int1, parcel)
                        // A Bundle field that is missing stays null rather than becoming an empty
                        // Bundle.
                        9 -> bundle = ParcelReader.readBundle(int1, parcel)
                        else -> ParcelReader.skipField(int1, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments are in id order 1 to 9.
                AuthorizationRequest(list, string1, bl, bl2, account, string2, string3, bl3, bundle)
            }
            // Three strings, a string list and two nested parcelables; locals are declared out of
            // id order, but the call below passes them in id order.
            17 -> {
                var list: ArrayList<String?>? = null
                var accessToken: String? = null
                var idToken: String? = null
                var batchId: String? = null
                var googleSignInAccount: GoogleSignInAccount? = null
                var pendingIntent: PendingIntent? = null
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int1 = parcel.readInt()
                    when ((int1.toChar().code)) {
                        1 -> accessToken = ParcelReader.readString(int1, parcel)
                        2 -> idToken = ParcelReader.readString(int1, parcel)
                        3 -> batchId = ParcelReader.readString(int1, parcel)
                        4 -> list = ParcelReader.readStringList(int1, parcel)
                        // Field 5 is built by GoogleSignInAccount.CREATOR.
                        5 -> googleSignInAccount = ParcelReader.readParcelable(parcel, int1, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                        6 -> pendingIntent = ParcelReader.readParcelable(parcel, int1, PendingIntent.CREATOR) as PendingIntent?
                        else -> ParcelReader.skipField(int1, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments follow ids 1 to 6: the three strings, the list, the account, the
                // PendingIntent.
                AuthorizationResult(accessToken, idToken, batchId, list, googleSignInAccount, pendingIntent)
            }
            // Only id 1 is known; every other id is skipped, so a Parcel with extra fields still
            // parses.
            18 -> {
                var pendingIntent: PendingIntent? = null
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int1 = parcel.readInt()
                    when ((int1.toChar().code)) {
                        1 -> pendingIntent = ParcelReader.readParcelable(parcel, int1, PendingIntent.CREATOR) as PendingIntent?
                        else -> ParcelReader.skipField(int1, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                BeginSignInResult(pendingIntent)
            }
            // A single int at id 1; if it is missing the request is built with 0.
            19 -> {
                var int1 = 0
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int2 = parcel.readInt()
                    when (int2.toChar().code) {
                        1 -> int1 = ParcelReader.readInt(int2, parcel)
                        else -> ParcelReader.skipField(int2, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                GetPhoneNumberHintIntentRequest(int1)
            }
            // Ids 1 to 4 are strings, id 5 a boolean and id 6 an int.
            20 -> {
                var string1: String? = null
                var string2: String? = null
                var int1 = 0
                var bl: Boolean = false
                var string3: String? = null
                var string4: String? = null
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int2 = parcel.readInt()
                    when (int2.toChar().code) {
                        1 -> string1 = ParcelReader.readString(int2, parcel)
                        2 -> string2 = ParcelReader.readString(int2, parcel)
                        3 -> string3 = ParcelReader.readString(int2, parcel)
                        4 -> string4 = ParcelReader.readString(int2, parcel)
                        5 -> bl = ParcelReader.readBoolean(int2, parcel)
                        6 -> int1 = ParcelReader.readInt(int2, parcel)
                        else -> ParcelReader.skipField(int2, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments run in id order 1 to 6.
                GetSignInIntentRequest(string1, string2, string3, string4, bl, int1)
            }
            // Field 1 is a PendingIntent, followed by strings, a string list and an int.
            21 -> {
                var pendingIntent: PendingIntent? = null
                var string1: String? = null
                var string2: String? = null
                var list: ArrayList<String?>? = null
                var string3: String? = null
                var int1 = 0
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int2 = parcel.readInt()
                    when ((int2.toChar().code)) {
                        1 -> pendingIntent = ParcelReader.readParcelable(parcel, int2, PendingIntent.CREATOR) as PendingIntent?
                        2 -> string1 = ParcelReader.readString(int2, parcel)
                        3 -> string2 = ParcelReader.readString(int2, parcel)
                        4 -> list = ParcelReader.readStringList(int2, parcel)
                        5 -> string3 = ParcelReader.readString(int2, parcel)
                        6 -> int1 = ParcelReader.readInt(int2, parcel)
                        else -> ParcelReader.skipField(int2, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments run in id order 1 to 6.
                SaveAccountLinkingTokenRequest(pendingIntent, string1, string2, list, string3, int1)
            }
            // Same one-field layout as kinds 18 and 24.
            22 -> {
                var pendingIntent: PendingIntent? = null
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int1 = parcel.readInt()
                    when ((int1.toChar().code)) {
                        1 -> pendingIntent = ParcelReader.readParcelable(parcel, int1, PendingIntent.CREATOR) as PendingIntent?
                        else -> ParcelReader.skipField(int1, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                SaveAccountLinkingTokenResult(pendingIntent)
            }
            // The nested SignInPassword is read through its own creator, which is also used by
            // kind 26.
            23 -> {
                var string: String? = null
                var signInPassword: SignInPassword? = null
                var int1 = 0
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int2 = parcel.readInt()
                    when ((int2.toChar().code)) {
                        1 -> signInPassword = ParcelReader.readParcelable(parcel, int2, SignInPassword.CREATOR) as SignInPassword?
                        2 -> string = ParcelReader.readString(int2, parcel)
                        3 -> int1 = ParcelReader.readInt(int2, parcel)
                        else -> ParcelReader.skipField(int2, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Id 1 goes first even though its local is declared second.
                SavePasswordRequest(signInPassword, string, int1)
            }
            // Same one-field layout as kinds 18 and 22.
            24 -> {
                var pendingIntent: PendingIntent? = null
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int1 = parcel.readInt()
                    when ((int1.toChar().code)) {
                        1 -> pendingIntent = ParcelReader.readParcelable(parcel, int1, PendingIntent.CREATOR) as PendingIntent?
                        else -> ParcelReader.skipField(int1, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                SavePasswordResult(pendingIntent)
            }
            // Nine fields: seven strings, a Uri and a PublicKeyCredential, each nested object read
            // through its own creator.
            25 -> {
                var string1: String? = null
                var string2: String? = null
                var string3: String? = null
                var string4: String? = null
                var uri: Uri? = null
                var string5: String? = null
                var string6: String? = null
                var string7: String? = null
                var publicKeyCredential: PublicKeyCredential? = null
                val end: Int = ParcelReader.readHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val int1 = parcel.readInt()

                    when ((int1.toChar().code)) {
                        1 -> string1 = ParcelReader.readString(int1, parcel)
                        2 -> string2 = ParcelReader.readString(int1, parcel)
                        3 -> string3 = ParcelReader.readString(int1, parcel)
                        4 -> string4 = ParcelReader.readString(int1, parcel)
                        // The Uri is read as a nested parcelable with Uri.CREATOR.
                        5 -> uri = ParcelReader.readParcelable(parcel, int1, Uri.CREATOR) as Uri?
                        6 -> string5 = ParcelReader.readString(int1, parcel)
                        7 -> string6 = ParcelReader.readString(int1, parcel)
                        8 -> string7 = ParcelReader.readString(int1, parcel)
                        9 -> publicKeyCredential = ParcelReader.readParcelable(parcel, int1, PublicKeyCredential.CREATOR) as PublicKeyCredential?
                        else -> ParcelReader.skipField(int1, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments run in id order 1 to 9.
                SignInCredential(string1, string2, string3, string4, uri, string5, string6, string7, publicKeyCredential)
            }
            // Two strings at ids 1 and 2; missing ones stay null.
            26 -> {
                var string1: String? = null
                var string2: String? = null
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int1 = parcel.readInt()
                    when ((int1.toChar().code)) {
                        1 -> string1 = ParcelReader.readString(int1, parcel)
                        2 -> string2 = ParcelReader.readString(int1, parcel)
                        else -> ParcelReader.skipField(int1, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                SignInPassword(string1, string2)
            }
            // Ids 1 to 5 hold the payload, and id 1000 is read into int1.
            27 -> {
                var int1 = 0
                var string: String? = null
                var int2 = 0
                var long: Long = 0L
                var bArray: ByteArray? = null
                var bundle: Bundle? = null
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int3 = parcel.readInt()
                    when ((int3.toChar().code)) {
                        1 -> string = ParcelReader.readString(int3, parcel)
                        2 -> int2 = ParcelReader.readInt(int3, parcel)
                        3 -> long = ParcelReader.readLong(int3, parcel)
                        4 -> bArray = ParcelReader.readByteArray(int3, parcel)
                        5 -> bundle = ParcelReader.readBundle(int3, parcel)
                        // Id 1000 is still a plain int field; it only needs a separate arm because
                        // it lies outside 1 to 5.
                        1000 -> int1 = ParcelReader.readInt(int3, parcel)
                        else -> ParcelReader.skipField(int3, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // The id 1000 value is passed first, ahead of the fields with ids 1 to 5.
                ProxyRequest(int1, string, int2, long, bArray, bundle)
            }
            // Same scheme as kind 27, with id 1000 read into int3.
            28 -> {
                var int1 = 0
                var int2 = 0
                var pendingIntent:  PendingIntent? = null
                var int3 = 0
                var bundle2: Bundle? = null
                var bundle: ByteArray? = null
                val end: Int = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val int4 = parcel.readInt()
                    when ((int4.toChar().code)) {
                        1 -> int1 = ParcelReader.readInt(int4, parcel)
                        2 -> pendingIntent = ParcelReader.readParcelable(parcel, int4, PendingIntent.CREATOR) as PendingIntent?
                        3 -> int2 = ParcelReader.readInt(int4, parcel)
                        4 -> bundle2 = ParcelReader.readBundle(int4, parcel)
                        // The local named bundle holds the byte array from id 5, while bundle2
                        // holds the Bundle from id 4.
                        5 -> bundle = ParcelReader.readByteArray(int4, parcel)
                        1000 -> int3 = ParcelReader.readInt(int4, parcel)
                        else -> ParcelReader.skipField(int4, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // The id 1000 value goes first, then ids 1 to 5 in order.
                ProxyResponse(int3, int1, pendingIntent, int2, bundle2, bundle)
            }
            else -> {
                // Default branch for every type value not matched above: two ints and a Bundle at
                // ids 1 to 3.
                var int1 = 0
                var int2 = 0
                var bundle: Bundle? = null

                val end: Int = ParcelReader.readHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val int3 = parcel.readInt()
                    when (int3.toChar().code) {
                        1 -> int1 = ParcelReader.readInt(int3, parcel)
                        2 -> int2 = ParcelReader.readInt(int3, parcel)
                        3 -> bundle = ParcelReader.readBundle(int3, parcel)
                        else -> ParcelReader.skipField(int3, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments run in id order 1 to 3.
                GoogleSignInOptionsExtensionParcelable(int1, int2, bundle)
            }
        }
    }

    /**
     * Returns an array of size nulls whose runtime element type is the class that createFromParcel
     * builds for the same type, so a typed array from the platform holds the right class.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            // The cast to Array<Any?> only changes the static type; the JVM array keeps its
            // AccountChangeEvent element type.
            0 -> arrayOfNulls<AccountChangeEvent>(size) as Array<Any?>
            1 -> arrayOfNulls<AccountChangeEventsRequest>(size) as Array<Any?>
            2 -> arrayOfNulls<AccountChangeEventsResponse>(size) as Array<Any?>
            3 -> arrayOfNulls<AccessToken>(size) as Array<Any?>
            4 -> arrayOfNulls<AuthenticationToken>(size) as Array<Any?>
            5 -> arrayOfNulls<AuthenticationTokenClaims>(size) as Array<Any?>
            6 -> arrayOfNulls<AuthenticationTokenHeader>(size) as Array<Any?>
            7 -> arrayOfNulls<FacebookRequestError>(size) as Array<Any?>
            // The star projection is needed because ParcelableResourceWithMimeType is generic and
            // an array cannot carry a concrete type argument.
            8 -> arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(size) as Array<Any?>
            9 -> arrayOfNulls<Profile>(size) as Array<Any?>
            10 -> arrayOfNulls<NavBackStackEntryState>(size) as Array<Any?>
            11 -> arrayOfNulls<zzo>(size) as Array<Any?>
            12 -> arrayOfNulls<zzs>(size) as Array<Any?>
            13 -> arrayOfNulls<zzu>(size) as Array<Any?>
            14 -> arrayOfNulls<zzw>(size) as Array<Any?>
            15 -> arrayOfNulls<DeviceMetaData>(size) as Array<Any?>
            16 -> arrayOfNulls<AuthorizationRequest>(size) as Array<Any?>
            17 -> arrayOfNulls<AuthorizationResult>(size) as Array<Any?>
            18 -> arrayOfNulls<BeginSignInResult>(size) as Array<Any?>
            19 -> arrayOfNulls<GetPhoneNumberHintIntentRequest>(size) as Array<Any?>
            20 -> arrayOfNulls<GetSignInIntentRequest>(size) as Array<Any?>
            21 -> arrayOfNulls<SaveAccountLinkingTokenRequest>(size) as Array<Any?>
            22 -> arrayOfNulls<SaveAccountLinkingTokenResult>(size) as Array<Any?>
            23 -> arrayOfNulls<SavePasswordRequest>(size) as Array<Any?>
            24 -> arrayOfNulls<SavePasswordResult>(size) as Array<Any?>
            25 -> arrayOfNulls<SignInCredential>(size) as Array<Any?>
            26 -> arrayOfNulls<SignInPassword>(size) as Array<Any?>
            27 -> arrayOfNulls<ProxyRequest>(size) as Array<Any?>
            28 -> arrayOfNulls<ProxyResponse>(size) as Array<Any?>
            else -> arrayOfNulls<GoogleSignInOptionsExtensionParcelable>(size) as Array<Any?>
        }
    }
}
