/*
 * Declares an empty public class with no fields or methods.
 */
package com.brariren.ModelClass;

public class Viewpager_Audio {
}
