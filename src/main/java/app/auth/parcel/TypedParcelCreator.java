/*
 * Rebuilds objects from an Android Parcel for twenty numbered kinds, plus a fallback kind, all
 * through one Parcelable.Creator. The kind is fixed when the creator is built, and both
 * createFromParcel and newArray switch on it, so each kind number must select the same type in
 * both methods. Kinds 0 to 19 read a self-describing record: ParcelReader.readHeader gives an end
 * position, then tagged fields are read in whatever order they arrive until that position is
 * reached, and ParcelReader.finishHeader closes the record. Any other kind reads a fixed sequence
 * of untagged values in a set order to rebuild a BadgeState$State.
 */
package app.auth.parcel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.firebase_auth_api.zzagq;
import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.badge.BadgeState$State;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider$ForceResendingToken;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.TwitterAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.zzf;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Locale;

import v6.ParcelReader;

/**
 * Shared Parcelable creator; {@code kind} selects which type is read from and allocated for a parcel.
 */
public final class TypedParcelCreator implements Parcelable.Creator {

    /**
     * Chosen once at construction and never changed; the same value drives both createFromParcel
     * and newArray, so one creator instance only ever produces one type.
     */
    public final int kind;

    /**
     * No range check is made: 0 to 19 select a tagged-record type, and any other value, negative
     * ones included, selects the positional BadgeState$State path in both methods.
     */
    public TypedParcelCreator(int i) {
        this.kind = i;
    }


    /**
     * Reads one object of the type chosen by kind, starting at the parcel's current position, and
     * leaves the position after that object so a caller can read whatever comes next.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The case numbers here must match the case numbers in newArray one for one; moving a type
        // to another number means changing both switches together.
        switch (kind) {
            case 0:
                // The value returned here is used as the end position of this record: the loop
                // below stops once dataPosition reaches it, and finishHeader is given it again
                // after the loop.
                int parseRead = ParcelReader.readHeader(parcel);
                // Every local starts with the value the object gets when its field is absent from
                // the parcel, so a record written with fewer fields still builds, leaving those
                // fields at these defaults.
                int userAsn = 0;
                String phoneDescription = null;
                Long userVrfCode2 = null;
                Float countryCalling = null;
                String countryInfo = null;
                String userStatus = null;
                Double userAsn1 = null;
                long j = 0L;
                // Fields may arrive in any order, and if an id appears twice, the later value
                // overwrites the earlier one, because each case simply assigns.
                while (parcel.dataPosition() < parseRead) {
                    // Each field starts with one int; casting it to char keeps only its low 16
                    // bits as the field id, while the whole int is passed on to the ParcelReader
                    // call that reads the value.
                    int fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1:
                            userAsn = ParcelReader.readIntField(fieldId, parcel);
                            break;
                        case 2:
                            phoneDescription = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 3:
                            j = ParcelReader.readLongField(fieldId, parcel);
                            break;
                        case 4:
                            userVrfCode2 = ParcelReader.readLongObjectField(fieldId, parcel);
                            break;
                        case 5:
                            // Field 5 is an optional float read inline: the size from the field's
                            // header tells null from present, with a size of 0 meaning the writer
                            // stored no value.
                            int readFieldHeader = ParcelReader.readSizeField(fieldId, parcel);
                            if (readFieldHeader == 0) {
                                countryCalling = (Float) null;
                                break;
                            } else {
                                // A nonzero size is checked against 4, the byte width of one
                                // float, before the value itself is read.
                                ParcelReader.checkSize(parcel, readFieldHeader, 4);
                                countryCalling = parcel.readFloat();
                                break;
                            }
                        case 6:
                            countryInfo = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 7:
                            userStatus = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 8:
                            userAsn1 = ParcelReader.readDoubleObjectField(fieldId, parcel);
                            break;
                        default:
                            // Ids this kind does not know are skipped instead of failing, so
                            // records that carry extra fields can still be read.
                            ParcelReader.skipField(fieldId, parcel);
                            break;
                    }
                }
                // Runs only after the loop has consumed the record up to its end position, so the
                // checks finishHeader makes see the final read position.
                ParcelReader.finishHeader(parseRead, parcel);
                // Constructor arguments follow field ids 1 through 8 in order; the long from id 3
                // defaults to 0, and the boxed Long, Float, String and Double values default to
                // null.
                return new zzon(userAsn, phoneDescription, j, userVrfCode2, countryCalling, countryInfo, userStatus, userAsn1);

            case 1:
                // The widest record here: thirty-two known field ids, between 2 and 36. Ids 1, 17,
                // 20 and 33 have no case and fall through to skipField.
                int parseRead3 = ParcelReader.readHeader(parcel);
                String countryInfo1 = null;
                String countryCode = null;
                String countryCalling1 = null;
                String registerIpAddr = null;
                String registerLang = null;
                String registerOs = null;
                String registerDesc = null;
                Boolean registerInit = null;
                ArrayList userVrfList = null;
                String userVrfDesc = null;
                String userType = null;
                String countryInfo2 = null;
                long userStatus1 = 0L;
                long userVrfStatus = 0L;
                long userAsn2 = 0L;
                long userId = 0L;
                long registerTime = 0L;
                long registerTimeStamp = 0L;
                long userNickId = 0L;
                // Unlike most locals, these defaults are not zero or false: userVrfFlag and
                // userVrfNotificationFlag start true, so an absent id 9 or id 16 yields true.
                boolean userVrfFlag = true;
                boolean userVrfNotificationFlag = true;
                boolean userVrfDisableFlag = false;
                int phonePriPhoneLoc = 0;
                boolean userVrfFlag2 = false;
                boolean userVrfProfilePic = false;
                int userIpCount = 0;
                // An absent id 11 leaves -2147483648, the value of Integer.MIN_VALUE widened to
                // long, not 0; an absent id 30 leaves 100.
                long adJumpTime = -2147483648L;
                // These four strings default to the empty string and never to null, while the
                // other strings in this record default to null when their id is missing.
                String adGroupId = "";
                String phoneVrfDesc = "";
                String phoneCnameCount = "";
                String userPhoneDesc = "";
                int userVrfAsn = 100;
                while (parcel.dataPosition() < parseRead3) {
                    int fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 2:
                            countryInfo1 = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 3:
                            countryCode = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 4:
                            countryCalling1 = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 5:
                            registerIpAddr = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 6:
                            userStatus1 = ParcelReader.readLongField(fieldId, parcel);
                            break;
                        case 7:
                            userVrfStatus = ParcelReader.readLongField(fieldId, parcel);
                            break;
                        case 8:
                            registerLang = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 9:
                            userVrfFlag = ParcelReader.readBooleanField(fieldId, parcel);
                            break;
                        case 10:
                            userVrfDisableFlag = ParcelReader.readBooleanField(fieldId, parcel);
                            break;
                        case 11:
                            adJumpTime = ParcelReader.readLongField(fieldId, parcel);
                            break;
                        case 12:
                            registerOs = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 13:
                            userAsn2 = ParcelReader.readLongField(fieldId, parcel);
                            break;
                        case 14:
                            userId = ParcelReader.readLongField(fieldId, parcel);
                            break;
                        case 15:
                            phonePriPhoneLoc = ParcelReader.readIntField(fieldId, parcel);
                            break;
                        case 16:
                            userVrfNotificationFlag = ParcelReader.readBooleanField(fieldId, parcel);
                            break;
                        case 18:
                            userVrfFlag2 = ParcelReader.readBooleanField(fieldId, parcel);
                            break;
                        case 19:
                            registerDesc = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 21:
                            // Id 21 is read as a boxed Boolean, so it can stay null when absent,
                            // unlike the primitive flags read for ids 9, 10, 16, 18 and 28.
                            registerInit = ParcelReader.readBooleanObjectField(fieldId, parcel);
                            break;
                        case 22:
                            registerTime = ParcelReader.readLongField(fieldId, parcel);
                            break;
                        case 23:
                            // Id 23 is read as a list of strings into a raw ArrayList that stays
                            // null when the id is absent.
                            userVrfList = ParcelReader.readStringListField(fieldId, parcel);
                            break;
                        case 24:
                            userVrfDesc = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 25:
                            adGroupId = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 26:
                            phoneVrfDesc = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 27:
                            userType = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 28:
                            userVrfProfilePic = ParcelReader.readBooleanField(fieldId, parcel);
                            break;
                        case 29:
                            registerTimeStamp = ParcelReader.readLongField(fieldId, parcel);
                            break;
                        case 30:
                            userVrfAsn = ParcelReader.readIntField(fieldId, parcel);
                            break;
                        case 31:
                            phoneCnameCount = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 32:
                            userIpCount = ParcelReader.readIntField(fieldId, parcel);
                            break;
                        case 34:
                            userNickId = ParcelReader.readLongField(fieldId, parcel);
                            break;
                        case 35:
                            countryInfo2 = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        case 36:
                            userPhoneDesc = ParcelReader.readStringField(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                            break;
                    }
                }
                ParcelReader.finishHeader(parseRead3, parcel);
                // Arguments are passed in ascending field-id order, from id 2 through id 36;
                // adding a field means adding a case, a local with its default, and an argument in
                // the matching position.
                return new zzo(
                        countryInfo1, countryCode, countryCalling1, registerIpAddr,
                        userStatus1, userVrfStatus, registerLang, userVrfFlag,
                        userVrfDisableFlag, adJumpTime, registerOs, userAsn2,
                        userId, phonePriPhoneLoc, userVrfNotificationFlag, userVrfFlag2,
                        registerDesc, registerInit, registerTime, userVrfList, userVrfDesc,
                        adGroupId, phoneVrfDesc, userType, userVrfProfilePic,
                        registerTimeStamp, userVrfAsn, phoneCnameCount, userIpCount, userNickId,
                        countryInfo2, userPhoneDesc
                );
            case 2:
                // A single-field record: id 1 gives the one string passed to the constructor, and
                // any other id is skipped, so an empty record yields a null string.
                int readHeader2 = ParcelReader.readHeader(parcel);
                String strField = null;
                while (parcel.dataPosition() < readHeader2) {
                    int readFieldHeader2 = parcel.readInt();
                    // Written as an if-chain rather than a switch, but it dispatches on the same
                    // low-16-bit id and works just like the switch cases above.
                    if ((char) readFieldHeader2 != 1) {
                        ParcelReader.skipField(readFieldHeader2, parcel);
                    } else {
                        strField = ParcelReader.readStringField(readFieldHeader2, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader2, parcel);
                return new GithubAuthCredential(strField);
            case 3:
                // Two string fields; id 1 becomes the first constructor argument and id 2 the
                // second, each null when absent.
                int readHeader3 = ParcelReader.readHeader(parcel);
                String idToken = null;
                String accessToken = null;
                while (parcel.dataPosition() < readHeader3) {
                    int readFieldHeader3 = parcel.readInt();
                    char c3 = (char) readFieldHeader3;
                    if (c3 != 1) {
                        if (c3 != 2) {
                            ParcelReader.skipField(readFieldHeader3, parcel);
                        } else {
                            accessToken = ParcelReader.readStringField(readFieldHeader3, parcel);
                        }
                    } else {
                        idToken = ParcelReader.readStringField(readFieldHeader3, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader3, parcel);
                return new GoogleAuthCredential(idToken, accessToken);
            case 4:
                // Reads ids 1, 2, 4, 5 and 6; id 3 has no branch and is skipped like any unknown
                // id.
                int readHeader4 = ParcelReader.readHeader(parcel);
                String verificationId = null;
                String verificationCode = null;
                String approvalSessionInfo = null;
                String secret = null;
                // The boolean from id 5 defaults to false when the id is absent.
                boolean androidManifestVerifier = false;
                while (parcel.dataPosition() < readHeader4) {
                    int readFieldHeader4 = parcel.readInt();
                    char c4 = (char) readFieldHeader4;
                    if (c4 != 1) {
                        if (c4 != 2) {
                            if (c4 != 4) {
                                if (c4 != 5) {
                                    if (c4 != 6) {
                                        ParcelReader.skipField(readFieldHeader4, parcel);
                                    } else {
                                        secret = ParcelReader.readStringField(readFieldHeader4, parcel);
                                    }
                                } else {
                                    androidManifestVerifier = ParcelReader.readBooleanField(readFieldHeader4, parcel);
                                }
                            } else {
                                approvalSessionInfo = ParcelReader.readStringField(readFieldHeader4, parcel);
                            }
                        } else {
                            verificationCode = ParcelReader.readStringField(readFieldHeader4, parcel);
                        }
                    } else {
                        verificationId = ParcelReader.readStringField(readFieldHeader4, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader4, parcel);
                // Arguments follow ascending id order: 1, 2, 4, 6, then the boolean from id 5
                // last.
                return new PhoneAuthCredential(verificationId, verificationCode, approvalSessionInfo, secret, androidManifestVerifier);
            case 5:
                // Three strings and one long; the long from id 3 defaults to 0 when absent.
                int readHeader5 = ParcelReader.readHeader(parcel);
                String phoneUid = null;
                String phoneDate = null;
                String factorResponse = null;
                long countryCode1 = 0L;
                while (parcel.dataPosition() < readHeader5) {
                    int phoneUid3 = parcel.readInt();
                    char c2 = (char) phoneUid3;
                    if (c2 != 1) {
                        if (c2 != 2) {
                            if (c2 != 3) {
                                if (c2 != 4) {
                                    ParcelReader.skipField(phoneUid3, parcel);
                                } else {
                                    factorResponse = ParcelReader.readStringField(phoneUid3, parcel);
                                }
                            } else {
                                countryCode1 = ParcelReader.readLongField(phoneUid3, parcel);
                            }
                        } else {
                            phoneDate = ParcelReader.readStringField(phoneUid3, parcel);
                        }
                    } else {
                        phoneUid = ParcelReader.readStringField(phoneUid3, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader5, parcel);
                // The long read from id 3 comes first here, ahead of the strings from ids 1, 2 and
                // 4, so the constructor argument order does not follow the id order.
                return new PhoneMultiFactorInfo(countryCode1, phoneUid, phoneDate, factorResponse);
            case 6:
                // Same single-string layout as kind 2, with id 1 read and all other ids skipped,
                // but the string goes to a different credential type.
                int readHeader6 = ParcelReader.readHeader(parcel);
                String strField2 = null;
                while (parcel.dataPosition() < readHeader6) {
                    int readFieldHeader5 = parcel.readInt();
                    if ((char) readFieldHeader5 != 1) {
                        ParcelReader.skipField(readFieldHeader5, parcel);
                    } else {
                        strField2 = ParcelReader.readStringField(readFieldHeader5, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader6, parcel);
                return new PlayGamesAuthCredential(strField2);
            case 7:
                // Besides the strings from ids 1 and 2 and the long from id 3, id 4 holds a nested
                // parcelable object.
                int readHeader7 = ParcelReader.readHeader(parcel);
                long sharedSecretKey = 0L;
                String hashAlgorithm = null;
                String codeDigits = null;
                zzagq enrollmentTimestamp = null;
                while (parcel.dataPosition() < readHeader7) {
                    int readFieldHeader6 = parcel.readInt();
                    char c6 = (char) readFieldHeader6;
                    if (c6 != 1) {
                        if (c6 != 2) {
                            if (c6 != 3) {
                                if (c6 != 4) {
                                    ParcelReader.skipField(readFieldHeader6, parcel);
                                } else {
                                    // The nested object is read with zzagq.CREATOR, and that
                                    // creator's read must match the layout the writer used for
                                    // this field.
                                    enrollmentTimestamp = (zzagq) ParcelReader.readParcelableField(parcel, readFieldHeader6, zzagq.CREATOR);
                                }
                            } else {
                                sharedSecretKey = ParcelReader.readLongField(readFieldHeader6, parcel);
                            }
                        } else {
                            codeDigits = ParcelReader.readStringField(readFieldHeader6, parcel);
                        }
                    } else {
                        hashAlgorithm = ParcelReader.readStringField(readFieldHeader6, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader7, parcel);
                // Arguments follow ascending id order, 1 through 4; when id 4 is absent, the
                // nested object stays null.
                return new TotpMultiFactorInfo(hashAlgorithm, codeDigits, sharedSecretKey, enrollmentTimestamp);
            case 8:
                // Two strings, from ids 1 and 2, passed in that order; either stays null when
                // absent.
                int readHeader8 = ParcelReader.readHeader(parcel);
                String profileImageUrl = null;
                String providerId = null;
                while (parcel.dataPosition() < readHeader8) {
                    int readFieldHeader7 = parcel.readInt();
                    char c7 = (char) readFieldHeader7;
                    if (c7 != 1) {
                        if (c7 != 2) {
                            ParcelReader.skipField(readFieldHeader7, parcel);
                        } else {
                            providerId = ParcelReader.readStringField(readFieldHeader7, parcel);
                        }
                    } else {
                        profileImageUrl = ParcelReader.readStringField(readFieldHeader7, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader8, parcel);
                return new TwitterAuthCredential(profileImageUrl, providerId);
            case 9:
                // Reads ids 2 to 5; id 1 has no branch and is skipped. The Uri local is never
                // assigned from the parcel, so it is null throughout.
                int readHeader9 = ParcelReader.readHeader(parcel);
                Uri startActivityForResult = null;
                boolean androidManifestParser = false;
                String displayName = null;
                String photoUrl = null;
                boolean androidManifestLoader = false;
                while (parcel.dataPosition() < readHeader9) {
                    int readFieldHeader8 = parcel.readInt();
                    char c8 = (char) readFieldHeader8;
                    if (c8 != 2) {
                        if (c8 != 3) {
                            if (c8 != 4) {
                                if (c8 != 5) {
                                    ParcelReader.skipField(readFieldHeader8, parcel);
                                } else {
                                    androidManifestParser = ParcelReader.readBooleanField(readFieldHeader8, parcel);
                                }
                            } else {
                                androidManifestLoader = ParcelReader.readBooleanField(readFieldHeader8, parcel);
                            }
                        } else {
                            photoUrl = ParcelReader.readStringField(readFieldHeader8, parcel);
                        }
                    } else {
                        displayName = ParcelReader.readStringField(readFieldHeader8, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader9, parcel);
                // The object is built with its no-argument constructor and then filled field by
                // field, instead of through a constructor taking all values.
                UserProfileChangeRequest userProfileChangeRequest = new UserProfileChangeRequest();
                userProfileChangeRequest.a = displayName;
                userProfileChangeRequest.b = photoUrl;
                userProfileChangeRequest.c = androidManifestLoader;
                userProfileChangeRequest.d = androidManifestParser;
                // The Uri is rebuilt from the photo string, not read as its own field: photoUrl
                // null or "" leaves it null, while a value such as "a/b.png" gives
                // Uri.parse("a/b.png").
                userProfileChangeRequest.e = TextUtils.isEmpty(photoUrl) ? startActivityForResult : Uri.parse(photoUrl);
                return userProfileChangeRequest;
            case 10:
                // Ten fields with ids 1 through 10, each with its own case; booleans default to
                // false, the int from id 9 defaults to 0, and strings default to null.
                int readHeader10 = ParcelReader.readHeader(parcel);
                String url = null;
                String iOSBundleId = null;
                String iOSBundleId2 = null;
                String googlePlayService = null;
                String packageName = null;
                String nonceString = null;
                String tenantId = null;
                boolean internalCacheEnabled = false;
                boolean android = false;
                int versionCode = 0;
                while (parcel.dataPosition() < readHeader10) {
                    int readFieldHeader9 = parcel.readInt();
                    switch ((char) readFieldHeader9) {
                        case 1:
                            url = ParcelReader.readStringField(readFieldHeader9, parcel);
                            break;
                        case 2:
                            iOSBundleId = ParcelReader.readStringField(readFieldHeader9, parcel);
                            break;
                        case 3:
                            iOSBundleId2 = ParcelReader.readStringField(readFieldHeader9, parcel);
                            break;
                        case 4:
                            googlePlayService = ParcelReader.readStringField(readFieldHeader9, parcel);
                            break;
                        case 5:
                            internalCacheEnabled = ParcelReader.readBooleanField(readFieldHeader9, parcel);
                            break;
                        case 6:
                            packageName = ParcelReader.readStringField(readFieldHeader9, parcel);
                            break;
                        case 7:
                            android = ParcelReader.readBooleanField(readFieldHeader9, parcel);
                            break;
                        case 8:
                            nonceString = ParcelReader.readStringField(readFieldHeader9, parcel);
                            break;
                        case 9:
                            versionCode = ParcelReader.readIntField(readFieldHeader9, parcel);
                            break;
                        case 10:
                            tenantId = ParcelReader.readStringField(readFieldHeader9, parcel);
                            break;
                        default:
                            ParcelReader.skipField(readFieldHeader9, parcel);
                            break;
                    }
                }
                ParcelReader.finishHeader(readHeader10, parcel);
                // Arguments follow ids 1 through 10 in order, with the booleans from ids 5 and 7
                // and the int from id 9 in their id positions.
                return new ActionCodeSettings(url, iOSBundleId, iOSBundleId2, googlePlayService, internalCacheEnabled, packageName, android, nonceString, versionCode, tenantId);
            case 11:
                // No fields are kept: every id in the record is skipped, and only the record's
                // bounds are checked.
                int readHeader11 = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < readHeader11) {
                    ParcelReader.skipField(parcel.readInt(), parcel);
                }
                ParcelReader.finishHeader(readHeader11, parcel);
                // The token is created empty, whatever the parcel carried inside the record.
                return new PhoneAuthProvider$ForceResendingToken();
            case 12:
                // Seven fields with ids 1 to 7; id 4 is a nested parcelable read with
                // zzags.CREATOR, and the rest are strings.
                int readHeader12 = ParcelReader.readHeader(parcel);
                String photoUri = null;
                String accessToken1 = null;
                String displayName1 = null;
                zzags userInfo = null;
                String providerId1 = null;
                String tenantId2 = null;
                String refreshToken = null;
                while (parcel.dataPosition() < readHeader12) {
                    int readFieldHeader10 = parcel.readInt();
                    switch ((char) readFieldHeader10) {
                        case 1:
                            photoUri = ParcelReader.readStringField(readFieldHeader10, parcel);
                            break;
                        case 2:
                            accessToken1 = ParcelReader.readStringField(readFieldHeader10, parcel);
                            break;
                        case 3:
                            displayName1 = ParcelReader.readStringField(readFieldHeader10, parcel);
                            break;
                        case 4:
                            userInfo = (zzags) ParcelReader.readParcelableField(parcel, readFieldHeader10, zzags.CREATOR);
                            break;
                        case 5:
                            providerId1 = ParcelReader.readStringField(readFieldHeader10, parcel);
                            break;
                        case 6:
                            tenantId2 = ParcelReader.readStringField(readFieldHeader10, parcel);
                            break;
                        case 7:
                            refreshToken = ParcelReader.readStringField(readFieldHeader10, parcel);
                            break;
                        default:
                            ParcelReader.skipField(readFieldHeader10, parcel);
                            break;
                    }
                }
                ParcelReader.finishHeader(readHeader12, parcel);
                // Arguments follow ids 1 through 7 in order; each defaults to null when its id is
                // absent.
                return new zzf(photoUri, accessToken1, displayName1, userInfo, providerId1, tenantId2, refreshToken);
            case 13:
                // Four strings from ids 1 to 4 and a boolean from id 5, which defaults to false.
                int readHeader13 = ParcelReader.readHeader(parcel);
                String value = null;
                String code = null;
                String tokenResponse = null;
                String idToken1 = null;
                boolean androidManifestParser2 = false;
                while (parcel.dataPosition() < readHeader13) {
                    int readFieldHeader11 = parcel.readInt();
                    char c13 = (char) readFieldHeader11;
                    if (c13 != 1) {
                        if (c13 != 2) {
                            if (c13 != 3) {
                                if (c13 != 4) {
                                    if (c13 != 5) {
                                        ParcelReader.skipField(readFieldHeader11, parcel);
                                    } else {
                                        androidManifestParser2 = ParcelReader.readBooleanField(readFieldHeader11, parcel);
                                    }
                                } else {
                                    idToken1 = ParcelReader.readStringField(readFieldHeader11, parcel);
                                }
                            } else {
                                tokenResponse = ParcelReader.readStringField(readFieldHeader11, parcel);
                            }
                        } else {
                            code = ParcelReader.readStringField(readFieldHeader11, parcel);
                        }
                    } else {
                        value = ParcelReader.readStringField(readFieldHeader11, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader13, parcel);
                // Arguments follow ids 1 through 5 in order.
                return new EmailAuthCredential(value, code, tokenResponse, idToken1, androidManifestParser2);
            case 14:
                // Same single-string layout as kinds 2 and 6, building a third credential type.
                int readHeader14 = ParcelReader.readHeader(parcel);
                String accessToken2 = null;
                while (parcel.dataPosition() < readHeader14) {
                    int readFieldHeader12 = parcel.readInt();
                    if ((char) readFieldHeader12 != 1) {
                        ParcelReader.skipField(readFieldHeader12, parcel);
                    } else {
                        accessToken2 = ParcelReader.readStringField(readFieldHeader12, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader14, parcel);
                return new FacebookAuthCredential(accessToken2);
            case 15:
                // Only id 2 is read, as a Bundle; id 1 and every other id are skipped, so a record
                // without id 2 builds the message with a null Bundle.
                int readHeader15 = ParcelReader.readHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < readHeader15) {
                    int readFieldHeader13 = parcel.readInt();
                    if ((char) readFieldHeader13 != 2) {
                        ParcelReader.skipField(readFieldHeader13, parcel);
                    } else {
                        bundle = ParcelReader.readBundleField(readFieldHeader13, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader15, parcel);
                return new RemoteMessage(bundle);
            case 16:
                // Two ints, from ids 1 and 2, and a nested Intent from id 3, read with
                // Intent.CREATOR.
                int readHeader16 = ParcelReader.readHeader(parcel);
                Intent intent = null;
                // This local shadows the kind field inside this case only; it holds the value of
                // field id 1, and the field-level kind that chose this case is left unchanged.
                int kind = 0;
                int resultCode = 0;
                while (parcel.dataPosition() < readHeader16) {
                    int readFieldHeader14 = parcel.readInt();
                    char c16 = (char) readFieldHeader14;
                    if (c16 != 1) {
                        if (c16 != 2) {
                            if (c16 != 3) {
                                ParcelReader.skipField(readFieldHeader14, parcel);
                            } else {
                                intent = (Intent) ParcelReader.readParcelableField(parcel, readFieldHeader14, Intent.CREATOR);
                            }
                        } else {
                            resultCode = ParcelReader.readIntField(readFieldHeader14, parcel);
                        }
                    } else {
                        kind = ParcelReader.readIntField(readFieldHeader14, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader16, parcel);
                // Arguments follow ids 1, 2 and 3 in order; the ints default to 0 and the Intent
                // to null.
                return new zaa(kind, resultCode, intent);
            case 17:
                // A list of strings from id 1 and a single string from id 2.
                int readHeader17 = ParcelReader.readHeader(parcel);
                ArrayList permissions = null;
                String deviceId = null;
                while (parcel.dataPosition() < readHeader17) {
                    int readFieldHeader15 = parcel.readInt();
                    char c17 = (char) readFieldHeader15;
                    if (c17 != 1) {
                        if (c17 != 2) {
                            ParcelReader.skipField(readFieldHeader15, parcel);
                        } else {
                            deviceId = ParcelReader.readStringField(readFieldHeader15, parcel);
                        }
                    } else {
                        permissions = ParcelReader.readStringListField(readFieldHeader15, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader17, parcel);
                // The string from id 2 is passed first and the list from id 1 second, in the
                // reverse of id order.
                return new zag(deviceId, permissions);
            case 18:
                // An int from id 1 and a nested zat object from id 2, read through zat.CREATOR.
                int readHeader18 = ParcelReader.readHeader(parcel);
                zat connectionTimeout = null;
                int kind2 = 0;
                while (parcel.dataPosition() < readHeader18) {
                    int readFieldHeader16 = parcel.readInt();
                    char c18 = (char) readFieldHeader16;
                    if (c18 != 1) {
                        if (c18 != 2) {
                            ParcelReader.skipField(readFieldHeader16, parcel);
                        } else {
                            connectionTimeout = (zat) ParcelReader.readParcelableField(parcel, readFieldHeader16, zat.CREATOR);
                        }
                    } else {
                        kind2 = ParcelReader.readIntField(readFieldHeader16, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader18, parcel);
                return new zai(kind2, connectionTimeout);
            case 19:
                // An int from id 1, then two nested parcelables: a ConnectionResult from id 2 and
                // a zav from id 3, each read with its own CREATOR.
                int readHeader19 = ParcelReader.readHeader(parcel);
                ConnectionResult connectionResult = null;
                int discover = 0;
                zav connectionTimeout1 = null;
                while (parcel.dataPosition() < readHeader19) {
                    int readFieldHeader17 = parcel.readInt();
                    char c19 = (char) readFieldHeader17;
                    if (c19 != 1) {
                        if (c19 != 2) {
                            if (c19 != 3) {
                                ParcelReader.skipField(readFieldHeader17, parcel);
                            } else {
                                connectionTimeout1 = (zav) ParcelReader.readParcelableField(parcel, readFieldHeader17, zav.CREATOR);
                            }
                        } else {
                            connectionResult = (ConnectionResult) ParcelReader.readParcelableField(parcel, readFieldHeader17, ConnectionResult.CREATOR);
                        }
                    } else {
                        discover = ParcelReader.readIntField(readFieldHeader17, parcel);
                    }
                }
                ParcelReader.finishHeader(readHeader19, parcel);
                // Arguments follow ids 1, 2 and 3 in order; the nested objects stay null when
                // their ids are absent.
                return new zak(discover, connectionResult, connectionTimeout1);
            default:
                // Kinds outside 0 to 19 end up here. There is no header and there are no field
                // ids, so nothing is skipped or bounds-checked, and values must appear in exactly
                // this sequence.
                BadgeState$State savedState = new BadgeState$State(0);
                // These values are set before any read; the reads further down that target the
                // same fields replace them.
                savedState.q = 255;
                savedState.s = -2;
                savedState.t = -2;
                savedState.u = -2;
                savedState.B = Boolean.TRUE;
                // From here every value is read in a fixed order, and this order must match, call
                // for call, the order the writer used; reading one value too many or too few
                // shifts every value after it.
                savedState.a = parcel.readInt();
                // Boxed Integer fields go through readSerializable and are cast, so each can come
                // back null; a value of another type ends in a ClassCastException at the cast.
                savedState.b = (Integer) parcel.readSerializable();
                savedState.c = (Integer) parcel.readSerializable();
                savedState.d = (Integer) parcel.readSerializable();
                savedState.e = (Integer) parcel.readSerializable();
                savedState.f = (Integer) parcel.readSerializable();
                savedState.o = (Integer) parcel.readSerializable();
                savedState.p = (Integer) parcel.readSerializable();
                savedState.q = parcel.readInt();
                // Plain strings are read with readString, which, unlike readSerializable, carries
                // no type information, so the writer must have used writeString at this same step.
                savedState.r = parcel.readString();
                savedState.s = parcel.readInt();
                savedState.t = parcel.readInt();
                savedState.u = parcel.readInt();
                savedState.w = parcel.readString();
                savedState.x = parcel.readString();
                savedState.y = parcel.readInt();
                savedState.A = (Integer) parcel.readSerializable();
                savedState.C = (Integer) parcel.readSerializable();
                savedState.D = (Integer) parcel.readSerializable();
                savedState.E = (Integer) parcel.readSerializable();
                savedState.F = (Integer) parcel.readSerializable();
                savedState.G = (Integer) parcel.readSerializable();
                savedState.H = (Integer) parcel.readSerializable();
                savedState.K = (Integer) parcel.readSerializable();
                savedState.I = (Integer) parcel.readSerializable();
                savedState.J = (Integer) parcel.readSerializable();
                savedState.B = (Boolean) parcel.readSerializable();
                // The Locale is read as a serialized object among the boxed values, keeping its
                // place in the fixed sequence.
                savedState.v = (Locale) parcel.readSerializable();
                savedState.L = (Boolean) parcel.readSerializable();
                // The object is returned once the last value, a boxed Boolean, has been read.
                return savedState;
        }
    }


    /**
     * Makes a typed, empty array of length i for the same kind that createFromParcel builds; a
     * negative i throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // Case numbers match those in createFromParcel, so an array made for a kind can hold the
        // objects that kind produces.
        switch (kind) {
            case 0:
                return new zzon[i];
            case 1:
                return new zzo[i];
            case 2:
                return new GithubAuthCredential[i];
            case 3:
                return new GoogleAuthCredential[i];
            case 4:
                return new PhoneAuthCredential[i];
            case 5:
                return new PhoneMultiFactorInfo[i];
            case 6:
                return new PlayGamesAuthCredential[i];
            case 7:
                return new TotpMultiFactorInfo[i];
            case 8:
                return new TwitterAuthCredential[i];
            case 9:
                return new UserProfileChangeRequest[i];
            case 10:
                return new ActionCodeSettings[i];
            case 11:
                return new PhoneAuthProvider$ForceResendingToken[i];
            case 12:
                return new zzf[i];
            case 13:
                return new EmailAuthCredential[i];
            case 14:
                return new FacebookAuthCredential[i];
            case 15:
                return new RemoteMessage[i];
            case 16:
                return new zaa[i];
            case 17:
                return new zag[i];
            case 18:
                return new zai[i];
            case 19:
                return new zak[i];
            // Any kind outside 0 to 19 gets a BadgeState$State array, matching the positional
            // default path in createFromParcel.
            default:
                return new BadgeState$State[i];
        }
    }
}
