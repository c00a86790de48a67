/*
 * Declares an empty client class with no fields or methods.
 */
package com.meldevan.immortalers_delight.client.model_layers;

public class PiecesPeripheryLayer {}
