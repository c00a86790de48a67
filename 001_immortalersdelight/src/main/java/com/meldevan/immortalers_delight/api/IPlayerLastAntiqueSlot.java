/*
 * Lets a holder store one AntiqueBagHandler.BagRecord and read it back later.
 */
package com.meldevan.immortalers_delight.api;

import com.meldevan.immortalers_delight.item.antique.AntiqueBagHandler;

public interface IPlayerLastAntiqueSlot {
    AntiqueBagHandler.BagRecord getLastAntiqueSlot();
    void setLastAntiqueSlot(AntiqueBagHandler.BagRecord lastAntiqueSlot);
}
