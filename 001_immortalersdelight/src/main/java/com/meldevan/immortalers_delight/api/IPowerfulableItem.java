/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.meldevan.immortalers_delight.api;

public interface IPowerfulableItem {
}
