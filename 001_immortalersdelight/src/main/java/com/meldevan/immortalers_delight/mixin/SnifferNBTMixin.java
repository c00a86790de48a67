/*
 * Saves the sniffer's saddle flags and saddle storage into entity NBT, and restores them when the
 * entity loads. Each hook checks that the entity is a Sniffer exposing ISnifferSaddleData. Loading
 * also moves sniffers saved with the old 14 max-health base value to the current registered
 * default. It also handles older saves with no three-seat tag.
 */
package com.meldevan.immortalers_delight.mixin;

import com.meldevan.immortalers_delight.api.ISnifferSaddleData;
import com.meldevan.immortalers_delight.entities.SnifferSaddleStorage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.sniffer.Sniffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class SnifferNBTMixin {

    /**
     * Runs after the vanilla load, so the attributes and persistent data are already read when
     * these values are restored.
     */
    @Inject(method = "load", at = @At("TAIL"))
    private void immortalersDelight$loadSnifferSaddle(
            CompoundTag tag,
            CallbackInfo ci
    ) {
        Entity entity = (Entity) (Object) this;
        if (entity instanceof Sniffer sniffer
                && sniffer instanceof ISnifferSaddleData saddleData) {

            AttributeInstance maxHealth = sniffer.m_21051_(Attributes.f_22276_);
            // Only a base value of exactly 14 is replaced with the registered sniffer default. Any
            // other value is left as saved.
            if (maxHealth != null && maxHealth.m_22115_() == 14.0D) {
                maxHealth.m_22100_(
                        DefaultAttributes.m_22297_(EntityType.f_271264_)
                                .m_22253_(Attributes.f_22276_)
                );
            }

            // HasSaddle is applied only when stored as a byte tag (type 1). Otherwise the synced
            // value keeps its default.
            if (tag.m_128425_("HasSaddle", 1)) {
                sniffer.m_20088_().m_135381_(
                        saddleData.immortalersDelight$getHasSaddleAccessor(),
                        tag.m_128471_("HasSaddle")
                );
            }
            // The upgraded flag starts from the persistent data, which old saves used for the
            // plain upgrade.
            boolean saddleUpgraded = sniffer.getPersistentData().m_128471_("SaddleUpgraded");
            boolean threeSeats;
            // Saves from the method below always include ThreeSeatSaddle, so they take this branch
            // and read both flags directly. Example of the other branch: SaddleUpgraded true with
            // no persistent flag gives three seats and upgraded false.
            if (tag.m_128425_("ThreeSeatSaddle", 1)) {
                saddleUpgraded = tag.m_128471_("SaddleUpgraded");
                threeSeats = tag.m_128471_("ThreeSeatSaddle");
            } else {
                // Without a three-seat tag, an upgrade flag not recorded in the persistent data means the three-seat saddle
                threeSeats = tag.m_128471_("SaddleUpgraded") && !saddleUpgraded;
            }
            sniffer.m_20088_().m_135381_(
                    saddleData.immortalersDelight$getSaddleUpgradedAccessor(),
                    saddleUpgraded
            );
            sniffer.m_20088_().m_135381_(
                    saddleData.immortalersDelight$getThreeSeatSaddleAccessor(),
                    threeSeats
            );

            // Storage loads only with a workstation. A missing SaddleStorage compound reads as
            // empty.
            if (SnifferSaddleStorage.hasWorkstation(sniffer)) {
                saddleData.immortalersDelight$getSaddleStorage().load(
                        tag.m_128469_("SaddleStorage")
                );
            }
        }
    }

    /**
     * Writes the flags every time, even when false, so loading never takes the legacy branch for
     * these saves.
     */
    @Inject(method = "saveWithoutId", at = @At("TAIL"))
    private void immortalersDelight$saveSnifferSaddle(
            CompoundTag tag,
            CallbackInfoReturnable<CompoundTag> cir
    ) {
        Entity entity = (Entity) (Object) this;
        if (entity instanceof Sniffer sniffer
                && sniffer instanceof ISnifferSaddleData saddleData) {

            boolean hasSaddle = sniffer.m_20088_().m_135370_(
                    saddleData.immortalersDelight$getHasSaddleAccessor()
            );
            tag.m_128379_("HasSaddle", hasSaddle);

            boolean saddleUpgraded = sniffer.m_20088_().m_135370_(
                    saddleData.immortalersDelight$getSaddleUpgradedAccessor()
            );
            tag.m_128379_("SaddleUpgraded", saddleUpgraded);
            tag.m_128379_("ThreeSeatSaddle", sniffer.m_20088_().m_135370_(
                    saddleData.immortalersDelight$getThreeSeatSaddleAccessor()
            ));

            // The storage is written only when a workstation exists, matching the condition used
            // when loading.
            if (SnifferSaddleStorage.hasWorkstation(sniffer)) {
                tag.m_128365_(
                        "SaddleStorage",
                        saddleData.immortalersDelight$getSaddleStorage().save()
                );
            }
        }
    }
}
