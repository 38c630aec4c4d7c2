package com.galmetra.apartsman.model;

/**
 * OAuth token pair (UserInfo/RefreshToken), kept by app.session.TokenStore. An expiry date of 0
 * means none; TokenStore accepts a pair only when both tokens are set and both dates are above 0.
 */
public class OAuthInfo {
    public String accessToken;
    public String refreshToken;
    public long atExpiresDate;
    public long rtExpiresDate;
}
