/*
 * Empty class; it declares no fields, constructors or methods.
 */
package com.brariren.ModelClass;

public class Put_Favouritsong {
}
