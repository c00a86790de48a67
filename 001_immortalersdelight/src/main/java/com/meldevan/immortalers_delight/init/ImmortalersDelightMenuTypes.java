/*
 * Registers the mod's three menu types through IForgeMenuType.create. Its factory is handed the
 * window id, the player's inventory and the extra buffer the server wrote when opening the screen,
 * so each client menu is rebuilt from that data.
 */
package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.screen.AntiqueBagMenu;
import com.meldevan.immortalers_delight.screen.LargeCabinetMenu;
import com.meldevan.immortalers_delight.screen.SoulInfuserMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ImmortalersDelightMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "immortalers_delight");

    // The client makes its menu from the bag stack the server wrote into the open-screen data
    public static final RegistryObject<MenuType<AntiqueBagMenu>> ANTIQUE_BAG_MENU = MENU_TYPES.register("antique_bag_menu", () -> IForgeMenuType.create(AntiqueBagMenu::create));
    /**
     * LargeCabinetMenu::new and SoulInfuserMenu::new must therefore take that window id, inventory
     * and buffer in their constructors.
     */
    public static final RegistryObject<MenuType<LargeCabinetMenu>> LARGE_CABINET_MENU = MENU_TYPES.register("large_cabinet_menu", () -> IForgeMenuType.create(LargeCabinetMenu::new));
    public static final RegistryObject<MenuType<SoulInfuserMenu>> SOUL_INFUSER_MENU = MENU_TYPES.register("soul_infuser_menu", () -> IForgeMenuType.create(SoulInfuserMenu::new));
}
