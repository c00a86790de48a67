/*
 * Forces a third-person camera while the local player rides a sniffer and restores the earlier
 * view after dismounting, checking at the end of each client tick. When the player also controls
 * the sniffer, it tells the server which sniffer and whether the view is first person, but only
 * when either changes.
 */
package com.meldevan.immortalers_delight.client;

import com.meldevan.immortalers_delight.message.SnifferRidingViewMessage;
import com.meldevan.immortalers_delight.network.ImmortalersNetwork;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "immortalers_delight", value = Dist.CLIENT)
public final class SnifferRidingCamera {
	/**
	 * Null means the camera is not overridden; a non-null value is the view to restore on
	 * dismount.
	 */
	private static CameraType previousCameraType;
	private static Sniffer lastControlledSniffer;
	private static boolean lastFirstPerson;

	private SnifferRidingCamera() {
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// The tick event fires in both phases; acting only at END keeps this to once per tick.
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		Minecraft minecraft = Minecraft.m_91087_();
		boolean ridingSniffer = minecraft.f_91074_ != null && minecraft.f_91074_.m_20202_() instanceof Sniffer;

		if (ridingSniffer && previousCameraType == null) {
			previousCameraType = minecraft.f_91066_.m_92176_();
			minecraft.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		} else if (!ridingSniffer && previousCameraType != null) {
			minecraft.f_91066_.m_92157_(previousCameraType);
			previousCameraType = null;
		}

		// Check if player is controlling the sniffer
		Sniffer controlledSniffer = minecraft.f_91074_ != null
				&& minecraft.f_91074_.m_20202_() instanceof Sniffer sniffer && sniffer.m_6688_() == minecraft.f_91074_
				? sniffer : null;

		// Check current camera perspective
		boolean firstPerson = minecraft.f_91066_.m_92176_().m_90612_();

		// Only send message if controlled sniffer or camera perspective changed
		if (controlledSniffer != null &&
				(controlledSniffer != lastControlledSniffer || firstPerson != lastFirstPerson)) {
			// lastControlledSniffer becomes null whenever the player is not controlling, so
			// remounting the same sniffer sends again, and switching to first person mid-ride
			// sends true once.
			ImmortalersNetwork.getChannel().sendToServer(new SnifferRidingViewMessage(controlledSniffer.m_19879_(), firstPerson));
		}

		lastControlledSniffer = controlledSniffer;
		lastFirstPerson = firstPerson;
	}
}
