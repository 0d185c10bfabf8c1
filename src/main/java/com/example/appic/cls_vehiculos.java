/*
 * Declares an empty class with no fields or methods.
 */
package com.example.appic;

public class cls_vehiculos {
}
