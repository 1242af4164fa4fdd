package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's sharer and its result type.
 */
public interface Sharer {
    class Result {
    }
}
