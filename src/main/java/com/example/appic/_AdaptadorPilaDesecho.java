/*
 * Empty placeholder class with no fields or behaviour.
 */
package com.example.appic;

public class _AdaptadorPilaDesecho {
}
