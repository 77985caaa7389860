/*
 * Declares a model class that has no fields, constructors or methods.
 */
package com.brariren.ModelClass;

public class Add_Playlist
{

}
