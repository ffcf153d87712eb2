/*
 * Declares an empty class with no fields or methods.
 */
package com.selmevex.OSFunction;

public class Reachability {
}
