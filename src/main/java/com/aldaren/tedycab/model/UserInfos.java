/*
 * Mutable holder of the sign-up form's fields, filled through its setters and saved as JSON
 * together with the pending SMS code by SharedPrefs.storePendingAccountCreationData; the field
 * names serve as JSON keys, so renaming one loses that value in data saved before.
 */
package com.aldaren.tedycab.model;

/**
 * The account being created.
 */
public class UserInfos {
    private String mFirstName;
    private String mName;
    private String mEmail;
    private String mPhone;
    private String mPassword;

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }
}
