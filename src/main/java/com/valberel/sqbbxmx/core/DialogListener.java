/*
 * An empty class whose main does nothing.
 */
package com.valberel.sqbbxmx.core;

public class DialogListener {

    public static void main(String[] args) {
    }
}
