/*
 * Makes the ModelPart held in the inherited field f_103804_ available to callers through getHead.
 */
package com.meldevan.immortalers_delight.client.model.projectile;

import net.minecraft.client.model.SkullModel;
import net.minecraft.client.model.geom.ModelPart;

public class ModSkullModel extends SkullModel {
    public ModSkullModel(ModelPart pRoot) {
        super(pRoot);
    }

    public ModelPart getHead(){
        return this.f_103804_;
    }
}
