/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.brariren.ModelClass;

public class Items {
}
