/*
 * Drives the bbsmc_ad client mod through its config file and the multiplayer screen. Each config
 * test writes bbsmc_ad-client.toml in the run directory and reloads configs before reading
 * Config.adLink, so the file's contents decide the link. openMultiplayer sets a fresh
 * JoinMultiplayerScreen and takes the server list from it; the draw test then reads back each draw
 * call the screen makes, and the click test reads the URIs Util.OS records as opened.
 */
package moe.raldelin.bbsmc_ad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import moe.raldelin.bbsmc_ad.screen.AdEntry;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import org.junit.jupiter.api.Test;
import standin.Host;

class AdEntryTest {
    private final Host host = Host.get();
    /**
     * Forge names a CLIENT config after the mod id plus -client.toml, matching the config Bbsmc_ad
     * registers.
     */
    private final Path configFile = Path.of(System.getProperty("standin.run"), "config", "bbsmc_ad-client.toml");

    private ServerSelectionList openMultiplayer() {
        host.minecraft.m_91152_(new JoinMultiplayerScreen(null));
        // Assumes the server list is the screen's first child widget.
        return (ServerSelectionList) host.minecraft.f_91080_.m_6702_().get(0);
    }

    @Test
    void configHoldsTheLinkFromTheFileOrTheDefault() throws IOException {
        Files.writeString(configFile, "ad_link = \"https://servers.test/a\"\n");
        host.reloadConfigs();
        assertEquals("https://servers.test/a", Config.adLink);

        // An empty file leaves ad_link unset: the reload falls back to the default and writes it
        // back, which the check on the file's text expects.
        Files.writeString(configFile, "");
        host.reloadConfigs();
        assertEquals("https://ads.example", Config.adLink);
        assertTrue(Files.readString(configFile).contains("ad_link = \"https://ads.example\""));
    }

    @Test
    void multiplayerScreenShowsAndDrawsTheAd() {
        ServerSelectionList list = openMultiplayer();
        AdEntry entry = (AdEntry) list.m_6702_().get(0);
        assertEquals("SAMPLE AD", entry.m_142172_().getString());

        GuiGraphics graphics = new GuiGraphics();
        host.minecraft.f_91080_.m_88315_(graphics, 0, 0, 0);
        List<GuiGraphics.Drawn> drawn = graphics.drawn;
        int left = list.m_5747_();
        // The icon is drawn first, at the list's left edge and y 36, 32 by 32 px, with colour -1.
        assertEquals(new GuiGraphics.Drawn("bbsmc_ad:textures/gui/ad_icon.png", left, 36, 32, 32, -1), drawn.get(0));
        assertNotNull(getClass().getResource("/assets/bbsmc_ad/textures/gui/ad_icon.png"));
        // The title starts at left + 35, 3 px past the 32 px icon.
        assertEquals(left + 35, drawn.get(1).x());
        assertEquals(0xFFFFFF, drawn.get(1).color());
        // The description wraps into two lines at this row width, drawn 9 px apart.
        assertEquals(4, drawn.size());
        assertEquals(List.of(48, 57), List.of(drawn.get(2).y(), drawn.get(3).y()));
        // Each wrapped line must fit in the row width less 34, and the description is grey, unlike
        // the white title.
        assertTrue(drawn.get(2).width() <= list.m_5759_() - 34 && drawn.get(3).color() == 0x808080);
    }

    @Test
    void clickingTheAdOpensTheConfiguredLink() throws IOException {
        Files.writeString(configFile, "ad_link = \"https://servers.test/b\"\n");
        host.reloadConfigs();
        openMultiplayer();
        // Cleared so that only the URI opened by this click is compared.
        Util.OS.opened.clear();

        // y 50 falls inside the ad row, whose icon the draw test places from y 36 to 68.
        assertTrue(host.minecraft.f_91080_.m_6375_(200, 50, 1));
        assertEquals(List.of(URI.create("https://servers.test/b")), Util.OS.opened);
    }
}
