/*
 * Final, empty class that declares no fields or methods.
 */
package com.bellelin.funnyface;

public final class PlaceholderHolder {
}
