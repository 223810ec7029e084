// Stand-in for the networking library com.androidnetworking, which no registry here serves: only what the older
// com.solretix.fragments.FragmentSearchParams calls.
package com.androidnetworking.common;

/**
 * Only MEDIUM here; the library's Priority also has LOW, HIGH and IMMEDIATE.
 */
public enum Priority {
    MEDIUM
}
