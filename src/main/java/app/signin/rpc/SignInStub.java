/*
 * Dispatches an incoming transaction code with its request and reply parcels. Codes 3, 4, 6, 7, 8
 * and 9 each pass the request parcel to zac.zaa with the CREATOR of one or two parcelable types,
 * then to zac.zab, write a no-exception reply and return true. Any other code returns false and
 * writes nothing.
 */
package app.signin.rpc;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.N_2;
import com.google.android.gms.common.api.internal.Y_2;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInStub extends zab {
    public SignInStub(String str) {
        super(str);
    }

    @Override
    public final boolean zaa(int i, Parcel parcel, Parcel parcel2, int i10) {
        if (i == 3) {
            zac.zaa(parcel, ConnectionResult.CREATOR);
            zac.zaa(parcel, zaa.CREATOR);
            zac.zab(parcel);
        } else if (i == 4) {
            zac.zaa(parcel, Status.CREATOR);
            zac.zab(parcel);
        } else if (i == 6) {
            zac.zaa(parcel, Status.CREATOR);
            zac.zab(parcel);
        } else if (i == 7) {
            zac.zaa(parcel, Status.CREATOR);
            zac.zaa(parcel, GoogleSignInAccount.CREATOR);
            zac.zab(parcel);
        } else if (i == 8) {
            // Only code 8 uses what zac.zaa returns: the zak value, together with this object cast
            // to N_2, goes into a Y_2 posted on owner.b_2, so any implementation must also be an
            // N_2.
            zak zakVar = (zak) zac.zaa(parcel, zak.CREATOR);
            zac.zab(parcel);
            N_2 owner = (N_2) this;
            Y_2 runnable = new Y_2(2, owner, zakVar);
            owner.b_2.post(runnable);
        } else {
            if (i != 9) {
                return false;
            }
            zac.zaa(parcel, zag.CREATOR);
            zac.zab(parcel);
        }
        parcel2.writeNoException();
        return true;
    }
}
