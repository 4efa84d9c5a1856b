// Stand-in for the Truecaller SDK's shared profile (Truecaller SDK not served here): the fields the
// app reads.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String phoneNumber;
    public String firstName;
    public String lastName;
    public String email;

    public TrueProfile(String phoneNumber, String firstName, String lastName, String email) {
        this.phoneNumber = phoneNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }
}
