/*
 * Holds the signed-in user's record: a numeric user id and account type, a long out_date and an
 * access token. It also carries first and last name, company, email, two country names, head image
 * address, phone and password. All are plain fields with getters and setters that store and return
 * values unchanged. Whatever persists this object persists the token and password text exactly as
 * set.
 */
package com.galmetra.apartsman.model;

/**
 * Signed-in user returned by the login calls and kept by AppPreferences.
 */
public class LoginReturn {
    private int userID;
    /**
     * Long with no unit stated here. Nothing in this class compares it with the current time, so
     * any expiry check lives with the caller.
     */
    private long out_date;
    /**
     * The snake_case name is carried into the accessors as getAccess_token and setAccess_token.
     * Renaming the field without them would break callers that use these names.
     */
    private String access_token;
    private String firstName;
    private String lastName;
    private String company;
    private String email;
    /**
     * Two country fields side by side, countrycn and countryen. The class fills neither from the
     * other.
     */
    private String countrycn;
    private String countryen;
    private String head;
    private String phone;
    /**
     * Held as plain text in the object. Nothing here hashes, masks or clears it.
     */
    private String password;
    /**
     * Int code with no range check, 0 until set.
     */
    private int accountType;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public long getOut_date() {
        return out_date;
    }

    public void setOut_date(long out_date) {
        this.out_date = out_date;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountrycn() {
        return countrycn;
    }

    public void setCountrycn(String countrycn) {
        this.countrycn = countrycn;
    }

    public String getCountryen() {
        return countryen;
    }

    public void setCountryen(String countryen) {
        this.countryen = countryen;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
