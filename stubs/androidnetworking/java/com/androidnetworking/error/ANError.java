// Stand-in for the networking library com.androidnetworking, which no registry here serves: only what the older
// com.solretix.fragments.FragmentSearchParams calls.
package com.androidnetworking.error;

/** A request that failed: no connection, an HTTP error status, or a reply that is not a JSON object. */
public class ANError extends Exception {

    /**
     * Keeps only the cause; the library's ANError also carries an error code, body and detail.
     */
    public ANError(Throwable cause) {
        super(cause);
    }
}
