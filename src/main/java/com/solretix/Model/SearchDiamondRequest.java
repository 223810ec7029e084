/*
 * Top-level search request that pairs authentication details with Parameters, which in turn hold
 * the result options and filters; the constructor sets both parts, and the setters can replace
 * either one later.
 */
package com.solretix.Model;

import com.solretix.app.Model.Authentication_details;

public class SearchDiamondRequest {
    private Authentication_details authentication_details;
    private Parameters parameters;

    public SearchDiamondRequest(Authentication_details authentication_details, Parameters parameters) {
        this.authentication_details = authentication_details;
        this.parameters = parameters;
    }

    public Authentication_details getAuthentication_details ()
    {
        return authentication_details;
    }

    public void setAuthentication_details (Authentication_details authentication_details)
    {
        this.authentication_details = authentication_details;
    }

    public Parameters getParameters ()
    {
        return parameters;
    }

    public void setParameters (Parameters parameters)
    {
        this.parameters = parameters;
    }

    /**
     * Prints the nested objects through their own toString, giving one line for the whole request
     * tree; a null part prints as null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [authentication_details = "+authentication_details+", parameters = "+parameters+"]";
    }
}
