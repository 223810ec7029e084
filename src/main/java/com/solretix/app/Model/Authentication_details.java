/*
 * Holds an API key and an API secret as Strings. Each setter stores its value and the matching
 * getter returns it unchanged, and toString prints both fields on one bracketed line.
 */
package com.solretix.app.Model;

public class Authentication_details
{
    private String api_key;

    private String api_secret;

    @Override
    public String toString()
    {
        return "ClassPojo [api_key = "+api_key+", api_secret = "+api_secret+"]";
    }

    public String getApi_key ()
    {
        return api_key;
    }

    public String getApi_secret ()
    {
        return api_secret;
    }

    public void setApi_key (String api_key)
    {
        this.api_key = api_key;
    }

    public void setApi_secret (String api_secret)
    {
        this.api_secret = api_secret;
    }
}
