/*
 * Rebuilds objects from Parcel data for one of 30 types, chosen by the index passed to the
 * constructor. createFromParcel and newArray each switch on that same index, so one index always
 * maps to one type in both methods, and any index outside 0 to 28 falls to the last branch in
 * both. Most branches read a length-prefixed record: they take its end position, then loop over
 * tagged fields, keeping known ids and skipping the rest, and build the object from what they
 * read. The other branches hand the Parcel to the type's own Parcel constructor, or read a
 * platform object and convert it.
 */
package app.dispatch;

import android.accounts.Account;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.truecaller.android.sdk.clients.CustomDataBundle;
import com.truecaller.android.sdk.oAuth.clients.PartnerInformationV2;
import com.yalantis.ucrop.model.AspectRatio;

import java.util.ArrayList;

import safeparcel.ParcelReader;

/**
 * Parcelable.Creator shared by several parcelable types; typeIndex selects the type that is read or allocated.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Chosen once at construction and never changed; it picks the branch in both createFromParcel
     * and newArray, so one instance serves exactly one type.
     */
    public final int typeIndex;

    /**
     * Takes the index without a range check; a value such as -1 or 40 is accepted and later hits
     * the default branch of both switches.
     */
    public ParcelCreator(int data) {
        typeIndex = data;
    }

    /**
     * Reads one object at the Parcel's current position. In the tagged branches, fields may come
     * in any order. A field that appears twice keeps its last value, because each read overwrites
     * the local. A field that never appears keeps the initial value of its local.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (typeIndex) {
            case 0: {
                // Reads the record header and returns the absolute position where the record ends;
                // the loop below only reads fields while dataPosition is before that end.
                int end = ParcelReader.readObjectHeader(parcel);
                String text = null;
                GoogleSignInOptions googleSignInOptions = null;
                while (parcel.dataPosition() < end) {
                    // Each field starts with an int header; the same header is passed to the field
                    // reader, which uses it to read the value that follows.
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits of the header, and those bits are
                    // the field id; a header of 0x00050002, for example, gives id 2.
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        text = ParcelReader.readString(header, parcel);
                    } else if (fieldId != 5) {
                        // Unknown ids are skipped rather than rejected, so a record written with
                        // extra fields still parses and the loop stays aligned on the next header.
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        googleSignInOptions = (GoogleSignInOptions) ParcelReader.readParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    }
                }
                // Runs after the loop with the record's end, so the reader's final position can be
                // checked against the end the header declared.
                ParcelReader.ensureAtEnd(end, parcel);
                // If field 2 or field 5 is missing from the record, the matching argument is null.
                return new SignInConfiguration(text, googleSignInOptions);
            }
            case 1:
                // This type reads its own layout from the Parcel; no record header or field ids
                // are read here.
                return new CustomDataBundle(parcel);
            case 2: {
                int end = ParcelReader.readObjectHeader(parcel);
                String text = null;
                PendingIntent pendingIntent = null;
                // Both ints default to 0 when their field is absent.
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        secondInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 3) {
                        // Nested parcelables are read through the creator of their own type, which
                        // is passed in here.
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        text = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor takes fields 1, 2, 3 and 4 in id order.
                return new ConnectionResult(firstInt, secondInt, pendingIntent, text);
            }
            case 3: {
                int end = ParcelReader.readObjectHeader(parcel);
                String text = null;
                int intValue = 0;
                // Defaults to -1 rather than 0 when field 3 is missing, so an absent long is told
                // apart from a written 0.
                long longValue = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        text = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 2) {
                        intValue = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        longValue = ParcelReader.readLong(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The arguments do not follow id order: ids 1, 3 and 2 go in as (text, long, int).
                // Any change to the field ids must keep this mapping.
                return new Feature(text, longValue, intValue);
            }
            case 4: {
                int end = ParcelReader.readObjectHeader(parcel);
                String text = null;
                IBinder iBinder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same field loop as the other branches, written as a switch because there are
                    // six known ids.
                    switch ((char) header) {
                        case 1:
                            text = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            secondFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 4:
                            // Field 4 carries a binder object, not a value, so it is read as a
                            // strong binder.
                            iBinder = ParcelReader.readStrongBinder(header, parcel);
                            break;
                        case 5:
                            thirdFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            fourthFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order follows ids 1, 2, 3, 4, 5, 6.
                return new zzo(text, firstFlag, secondFlag, iBinder, thirdFlag, fourthFlag);
            }
            case 5: {
                int end = ParcelReader.readObjectHeader(parcel);
                // Field 1 is a boolean here, and both ints and the string come after it in the
                // record.
                boolean flag = false;
                int firstInt = 0;
                String text = null;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        flag = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId == 2) {
                        text = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 3) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondInt = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The arguments are built from ids 3, 4, 2, 1, so the constructor order differs
                // from the record order.
                return new zzq(firstInt, secondInt, text, flag);
            }
            case 6: {
                int end = ParcelReader.readObjectHeader(parcel);
                String text = null;
                IBinder iBinder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        text = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 2) {
                        // As in the branch before, the binder is read as its own field type.
                        iBinder = ParcelReader.readStrongBinder(header, parcel);
                    } else if (fieldId == 3) {
                        firstFlag = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondFlag = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order is ids 1, 2, 3, 4; the booleans stay false when fields 3 or 4 are
                // missing.
                return new zzs(text, iBinder, firstFlag, secondFlag);
            }
            case 7:
                // Like the other delegating branches, it reads with the type's own Parcel
                // constructor.
                return new PartnerInformationV2(parcel);
            case 8: {
                int end = ParcelReader.readObjectHeader(parcel);
                int intValue = 0;
                StringToIntConverter stringToIntConverter = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // The nested converter is read with its own CREATOR; it stays null when
                        // field 2 is missing.
                        stringToIntConverter = (StringToIntConverter) ParcelReader.readParcelable(parcel, header, StringToIntConverter.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The result is built from id 1 then id 2.
                return new zaa(intValue, stringToIntConverter);
            }
            case 9: {
                int end = ParcelReader.readObjectHeader(parcel);
                int intValue = 0;
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // Field 2 is a list whose elements are each read with zac.CREATOR; the
                        // local stays null when the field is missing.
                        arrayList = ParcelReader.readTypedList(parcel, header, zac.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The list is passed on as it was read, so an absent field gives a null list
                // rather than an empty one.
                return new StringToIntConverter(intValue, arrayList);
            }
            case 10: {
                int end = ParcelReader.readObjectHeader(parcel);
                int firstInt = 0;
                String text = null;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        text = ParcelReader.readString(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondInt = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order follows ids 1, 2, 3.
                return new zac(firstInt, text, secondInt);
            }
            case 11: {
                int end = ParcelReader.readObjectHeader(parcel);
                String text = null;
                int intValue = 0;
                FastJsonResponse$Field fastJsonResponse$Field = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        text = ParcelReader.readString(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // Field 3 holds one nested parcelable, read with its type's CREATOR.
                        fastJsonResponse$Field = (FastJsonResponse$Field) ParcelReader.readParcelable(parcel, header, FastJsonResponse$Field.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The arguments come from ids 3, 2, 1, the reverse of the record order.
                return new zam(fastJsonResponse$Field, text, intValue);
            }
            case 12: {
                int end = ParcelReader.readObjectHeader(parcel);
                int intValue = 0;
                String text = null;
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        // The list comes in as field 2 and the string as field 3, the reverse of
                        // the branch after this one.
                        arrayList = ParcelReader.readTypedList(parcel, header, zal.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        text = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor takes id 1, then id 3, then id 2.
                return new zan(intValue, text, arrayList);
            }
            case 13: {
                int end = ParcelReader.readObjectHeader(parcel);
                String text = null;
                int intValue = 0;
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        text = ParcelReader.readString(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // Here the list is field 3, and its elements are read with zam.CREATOR.
                        arrayList = ParcelReader.readTypedList(parcel, header, zam.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order follows ids 1, 2, 3.
                return new zal(intValue, text, arrayList);
            }
            case 14: {
                int end = ParcelReader.readObjectHeader(parcel);
                int intValue = 0;
                // Field 2 is not decoded here. Its raw bytes are copied into a separate Parcel
                // that the result keeps.
                Parcel dataParcel = null;
                zan descriptor = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        // Copy the raw bytes of this field into a separate parcel
                        int size = ParcelReader.readSize(header, parcel);
                        // After the field size has been read, this is where the field's bytes
                        // begin in the source parcel.
                        int dataPosition = parcel.dataPosition();
                        // A zero-length field gives no parcel at all, so the result gets null
                        // rather than an empty Parcel.
                        if (size == 0) {
                            dataParcel = null;
                        } else {
                            // The copy is a new Parcel from the pool; the result keeps it, and
                            // this method does not recycle it.
                            Parcel copy = Parcel.obtain();
                            // Copies exactly size bytes from the field start into the new parcel.
                            copy.appendFrom(parcel, dataPosition, size);
                            // The cursor is moved past the field by hand. Without this step the
                            // next header would be read from inside the copied bytes. For a field
                            // that starts at 40 with size 12, reading goes on at 52.
                            parcel.setDataPosition(dataPosition + size);
                            dataParcel = copy;
                        }
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // Field 3 is read as a nested parcelable with zan.CREATOR and stays null
                        // if it is absent.
                        descriptor = (zan) ParcelReader.readParcelable(parcel, header, zan.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order is id 1, then the copied parcel, then id 3.
                return new SafeParcelResponse(intValue, dataParcel, descriptor);
            }
            case 15:
                // The type reads its own layout from the Parcel.
                return new ParcelImpl(parcel);
            case 16:
                // The type reads its own layout from the Parcel.
                return new AspectRatio(parcel);
            case 17:
                // The type reads its own layout from the Parcel.
                return new MediaBrowserCompat$MediaItem(parcel);
            case 18: {
                // This branch has no field loop: it unmarshals a platform MediaDescription with
                // the platform creator and then converts it.
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                MediaDescriptionCompat mediaDescriptionCompat = null;
                // If the platform creator returns null, the method returns null and no conversion
                // is done.
                if (createFromParcel != null) {
                    MediaDescription mediaDescription = (MediaDescription) createFromParcel;
                    // The string and text values, the icon and the extras are each taken from the
                    // platform object through helper calls, in the order the constructor below
                    // needs them.
                    String mediaId = android.support.v4.media.a_2.g(mediaDescription);
                    CharSequence title = android.support.v4.media.a_2.i(mediaDescription);
                    CharSequence subtitle = android.support.v4.media.a_2.h(mediaDescription);
                    CharSequence descriptionText = android.support.v4.media.a_2.c(mediaDescription);
                    Bitmap iconBitmap = android.support.v4.media.a_2.e(mediaDescription);
                    Uri iconUri = android.support.v4.media.a_2.f(mediaDescription);
                    Bundle extras = android.support.v4.media.a_2.d(mediaDescription);
                    // Only non-null extras are passed to the helper, and its result takes the
                    // place of the extras read above.
                    if (extras != null) {
                        extras = android.support.v4.media.session.b.w(extras);
                    }
                    // A media URI may be carried in the extras; take it out and drop the extras if only the marker remains
                    Uri uri = extras != null ? (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI") : null;
                    // This step runs only when the extras held a media URI. The URI key and the
                    // marker key are then removed, or the whole bundle is dropped.
                    if (uri != null) {
                        // The bundle is dropped only when it holds the marker key and has exactly
                        // two entries, the URI and the marker. Take {MEDIA_URI, NULL_BUNDLE_FLAG}:
                        // it becomes null. Take {MEDIA_URI, NULL_BUNDLE_FLAG, k}: it keeps only k.
                        // Take {MEDIA_URI, k}: it also keeps only k, because removing the missing
                        // marker key does nothing.
                        if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        } else {
                            // Here the bundle held nothing but the two keys, so the result gets
                            // null extras instead of an empty bundle.
                            extras = null;
                        }
                    }
                    // The helper fallback below is used only when the extras gave no URI, so a URI
                    // found in the extras wins.
                    if (uri == null) {
                        uri = android.support.v4.media.b.a(mediaDescription);
                    }
                    // The constructor gets the converted values, with the extras already reduced
                    // and the URI already chosen.
                    MediaDescriptionCompat mediaDescriptionCompat2 = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, uri);
                    // The result also keeps the platform object it was built from.
                    mediaDescriptionCompat2.q = mediaDescription;
                    mediaDescriptionCompat = mediaDescriptionCompat2;
                }
                // This is null only when the platform creator returned null.
                return mediaDescriptionCompat;
            }
            case 19:
                // The type reads its own layout from the Parcel.
                return new MediaMetadataCompat(parcel);
            case 20:
                // Reads an int, then a float, with no header. Java evaluates the arguments left to
                // right, so this order must match the order the writer used.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 21: {
                // A two-field record: id 1 is an int and id 2 is a string.
                int end = ParcelReader.readObjectHeader(parcel);
                String text = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        text = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The int comes first, then the string, which is null if field 2 is missing.
                return new Scope(intValue, text);
            }
            case 22: {
                int end = ParcelReader.readObjectHeader(parcel);
                String text = null;
                ConnectionResult connectionResult = null;
                int intValue = 0;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        text = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 3) {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // Field 4 is a nested record read with the result type's CREATOR, the same
                        // type that case 2 builds.
                        connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order is ids 1, 2, 3, 4; the pending intent and the nested result stay
                // null when they are absent.
                return new Status(intValue, text, pendingIntent, connectionResult);
            }
            case 23: {
                int end = ParcelReader.readObjectHeader(parcel);
                int intValue = 0;
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // Each element of the field 2 list is read with MethodInvocation.CREATOR.
                        arrayList = ParcelReader.readTypedList(parcel, header, MethodInvocation.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // An absent field 2 passes a null list.
                return new TelemetryData(intValue, arrayList);
            }
            case 24: {
                int end = ParcelReader.readObjectHeader(parcel);
                // Field 9 defaults to -1 while every other int defaults to 0, so an unwritten
                // field 9 is set apart.
                int lastInt = -1;
                int fourthInt = 0;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                String firstText = null;
                String secondText = null;
                long firstLong = 0;
                long secondLong = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Nine known ids, each read by type: ints at 1, 2, 3, 8 and 9, longs at 4 and
                    // 5, and strings at 6 and 7.
                    switch ((char) header) {
                        case 1:
                            firstInt = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            secondInt = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            thirdInt = ParcelReader.readInt(header, parcel);
                            break;
                        case 4:
                            firstLong = ParcelReader.readLong(header, parcel);
                            break;
                        case 5:
                            secondLong = ParcelReader.readLong(header, parcel);
                            break;
                        case 6:
                            firstText = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            secondText = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            fourthInt = ParcelReader.readInt(header, parcel);
                            break;
                        case 9:
                            lastInt = ParcelReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The arguments follow ids 1 to 9 in order, with the -1 default kept when field 9
                // is missing.
                return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstText, secondText, fourthInt, lastInt);
            }
            case 25: {
                int end = ParcelReader.readObjectHeader(parcel);
                Account account = null;
                int firstInt = 0;
                int secondInt = 0;
                GoogleSignInAccount googleSignInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        // The account is read with the platform Account.CREATOR.
                        account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    } else if (fieldId == 3) {
                        secondInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order follows ids 1, 2, 3, 4.
                return new zat(firstInt, account, secondInt, googleSignInAccount);
            }
            case 26: {
                int end = ParcelReader.readObjectHeader(parcel);
                int intValue = 0;
                IBinder iBinder = null;
                ConnectionResult connectionResult = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        iBinder = ParcelReader.readStrongBinder(header, parcel);
                    } else if (fieldId == 3) {
                        // The nested result record at id 3 is read with its type's own CREATOR.
                        connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (fieldId == 4) {
                        firstFlag = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondFlag = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order follows ids 1 to 5.
                return new zav(intValue, iBinder, connectionResult, firstFlag, secondFlag);
            }
            case 27: {
                int end = ParcelReader.readObjectHeader(parcel);
                int firstInt = 0;
                boolean firstFlag = false;
                int secondInt = 0;
                boolean secondFlag = false;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        // Ids 2 and 3 are booleans and ids 4 and 5 are ints, so record order and
                        // local declaration order differ.
                        firstFlag = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId == 3) {
                        secondFlag = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId == 4) {
                        secondInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        thirdInt = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The arguments come from ids 1, 4, 5, 2, 3: all three ints first, then both
                // booleans.
                return new RootTelemetryConfiguration(firstInt, secondInt, thirdInt, firstFlag, secondFlag);
            }
            case 28: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle bundle = null;
                int intValue = 0;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                Feature[] featureArr = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is read as a Bundle.
                        bundle = ParcelReader.readBundle(header, parcel);
                    } else if (fieldId == 2) {
                        // The array is built with Feature.CREATOR, and the cast assumes the reader
                        // returns a Feature array.
                        featureArr = (Feature[]) ParcelReader.readTypedArray(parcel, header, Feature.CREATOR);
                    } else if (fieldId == 3) {
                        intValue = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // The nested configuration is read with its own CREATOR, the type the
                        // default branch builds.
                        connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) ParcelReader.readParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // This type is built with its no-argument constructor and then filled field by
                // field, so any field missing from the record stays at the value assigned here.
                zzk result = new zzk();
                result.a = bundle;
                result.b = featureArr;
                result.c = intValue;
                result.d = connectionTelemetryConfiguration;
                return result;
            }
            // Every index other than 0 to 28 lands here, negative ones included, and gets the same
            // type as the default branch of newArray.
            default: {
                int end = ParcelReader.readObjectHeader(parcel);
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                int[] firstArray = null;
                int[] secondArray = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // The nested configuration is the type case 27 builds, read with its
                            // own CREATOR.
                            rootTelemetryConfiguration = (RootTelemetryConfiguration) ParcelReader.readParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            secondFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 4:
                            // Fields 4 and 6 are int arrays and stay null when absent.
                            firstArray = ParcelReader.readIntArray(header, parcel);
                            break;
                        case 5:
                            intValue = ParcelReader.readInt(header, parcel);
                            break;
                        case 6:
                            secondArray = ParcelReader.readIntArray(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The arguments come from ids 1, 2, 3, 4, 5, 6 in that order.
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, firstFlag, secondFlag, firstArray, intValue, secondArray);
            }
        }
    }

    /**
     * Gives a typed array for the type chosen by typeIndex. The length is used as given, so a
     * negative length throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int data) {
        // The case mapping must stay in step with createFromParcel: each index here must name the
        // same type that branch builds, or the arrays would not hold what the creator returns.
        switch (typeIndex) {
            case 0:
                return new SignInConfiguration[data];
            case 1:
                return new CustomDataBundle[data];
            case 2:
                return new ConnectionResult[data];
            case 3:
                return new Feature[data];
            case 4:
                return new zzo[data];
            case 5:
                return new zzq[data];
            case 6:
                return new zzs[data];
            case 7:
                return new PartnerInformationV2[data];
            case 8:
                return new zaa[data];
            case 9:
                return new StringToIntConverter[data];
            case 10:
                return new zac[data];
            case 11:
                return new zam[data];
            case 12:
                return new zan[data];
            case 13:
                return new zal[data];
            case 14:
                return new SafeParcelResponse[data];
            case 15:
                return new ParcelImpl[data];
            case 16:
                return new AspectRatio[data];
            case 17:
                return new MediaBrowserCompat$MediaItem[data];
            case 18:
                return new MediaDescriptionCompat[data];
            case 19:
                return new MediaMetadataCompat[data];
            case 20:
                return new RatingCompat[data];
            case 21:
                return new Scope[data];
            case 22:
                return new Status[data];
            case 23:
                return new TelemetryData[data];
            case 24:
                return new MethodInvocation[data];
            case 25:
                return new zat[data];
            case 26:
                return new zav[data];
            case 27:
                return new RootTelemetryConfiguration[data];
            case 28:
                return new zzk[data];
            // As in createFromParcel, any other index falls to ConnectionTelemetryConfiguration.
            default:
                return new ConnectionTelemetryConfiguration[data];
        }
    }
}
