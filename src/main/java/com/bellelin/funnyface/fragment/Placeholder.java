/*
 * An empty package-private class with no fields or methods.
 */
package com.bellelin.funnyface.fragment;

class Placeholder {
}
