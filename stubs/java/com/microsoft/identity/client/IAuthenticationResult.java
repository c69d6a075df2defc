/* MSAL stand-in (see PublicClientApplication): a granted token. */
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();
}
