/*
 * Checks that starting the mod puts its break sound and its advancement trigger into the game's
 * registries. It also checks that a common config file holding a single key is read on reload,
 * with every other key taking its default and being written back into the file.
 */
package com.meldevan.immortalers_delight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.meldevan.immortalers_delight.init.ImmortalersDelightSounds;
import com.meldevan.immortalers_delight.init.ImmortalersTrigger;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

class ModStartTest {
    private final Host host = Host.get();

    @Test
    void startRegistersTheSoundAndTheTriggersAndLoadsTheConfig() throws IOException {
        ResourceLocation sound = new ResourceLocation("immortalers_delight", "fragile_soul_stake_break");
        // The registry must return the very object the mod's holder holds, so identity is asserted
        // rather than equality.
        assertSame(ImmortalersDelightSounds.FRAGILE_SOUL_STAKE_BREAK.get(), ForgeRegistries.SOUND_EVENTS.getValue(sound));
        assertSame(ImmortalersTrigger.BETTER_PIGLIN_BARTERING,
                CriteriaTriggers.getCriterion(new ResourceLocation("immortalers_delight", "better_piglin_bartering")));

        Path file = Path.of(System.getProperty("standin.run"), "config", "immortalers_delight-common.toml");
        // Only use_better_stun is written, so the reload has to fill right_click_harvest from its
        // default and save that line to the file.
        Files.writeString(file, "use_better_stun = false\n");
        host.reloadConfigs();
        assertEquals(false, Config.useBetterStun);
        assertEquals(true, Config.rightClickHarvest);
        assertTrue(Files.readString(file).contains("right_click_harvest = true"));
    }
}
