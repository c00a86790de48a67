/*
 * Defines a thrown orb that acts only on the server when it lands. It moves to the exact hit point
 * and shows flames and a shockwave, plus break particles when it hits a block. It then damages
 * nearby living entities and converts dropped items inside a cube around that point, and removes
 * itself. applyImpact reads the position set in the hit handler, so its damage cube is centred
 * where the orb struck, not where it was on its last tick. The same flame burst marks both the
 * impact and each converted item.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import com.meldevan.immortalers_delight.client.particle.ShockWaveParticleOption;
import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.init.ImmortalersDelightParticleTypes;
import com.meldevan.immortalers_delight.item.RedgoldConversion;
import com.meldevan.immortalers_delight.potion.ErythrovelitisMobEffect;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class RedgoldOrbEntity extends ThrowableItemProjectile {
	/**
	 * Half-width of the impact cube, so the box is 3 blocks on each side, centred on the hit
	 * point.
	 */
	private static final double AREA_RADIUS = 1.5D;

	public RedgoldOrbEntity(EntityType<? extends RedgoldOrbEntity> type, Level level) {
		super(type, level);
	}

	public RedgoldOrbEntity(Level level, LivingEntity owner) {
		super(ImmortalersDelightEntities.REDGOLD_ORB.get(), owner, level);
	}

	@Override
	protected Item m_7881_() {
		return ImmortalersDelightItems.REDGOLD_ORB.get();
	}

	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		// Nothing below runs on the client, which sees the effects only through the particles and
		// sound sent from here.
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		// Moving to the hit location first puts the flames, the shockwave and the damage cube in
		// applyImpact all on the impact point.
		this.m_6034_(result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_);
		spawnFlames(m_20185_(), m_20186_(), m_20189_());
		// A single shockwave with zero spread and speed, lifted 0.02 above the hit point.
		serverLevel.m_8767_(new ShockWaveParticleOption(-1), m_20185_(), m_20186_() + 0.02D, m_20189_(),
				1, 0.0D, 0.0D, 0.0D, 0.0D);
		if (result instanceof BlockHitResult blockHit) {
			spawnBlockImpactParticles(blockHit);
		}
		applyImpact();
		// The orb is removed after one impact, so each orb applies its area effect once.
		m_146870_();
	}

	private void spawnFlames(double x, double y, double z) {
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		// Ten flame particles, spread 0.22 horizontally and 0.18 vertically, each with speed
		// 0.025.
		serverLevel.m_8767_(ImmortalersDelightParticleTypes.REDGOLD_FLAME.get(), x, y, z,
				10, 0.22D, 0.18D, 0.22D, 0.025D);
	}

	private void spawnBlockImpactParticles(BlockHitResult hit) {
		BlockPos pos = hit.m_82425_();
		BlockState state = m_9236_().m_8055_(pos);
		// Air has no block state to show, so an air hit gets no break or shard particles.
		if (state.m_60795_()) {
			return;
		}
		// Level event 2001 plays the block-break effect for the id of this block state.
		m_9236_().m_46796_(2001, pos, Block.m_49956_(state));
		if (m_9236_() instanceof ServerLevel serverLevel) {
			// Eight shards of the orb's own item stack, spread 0.12 on each axis.
			serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, m_7846_()),
					m_20185_(), m_20186_(), m_20189_(), 8, 0.12D, 0.12D, 0.12D, 0.08D);
		}
	}

	/**
	 * Called only after the ServerLevel check in the hit handler, and the ServerLevel cast near
	 * the end depends on that.
	 */
	private void applyImpact() {
		AABB area = new AABB(m_20185_() - AREA_RADIUS, m_20186_() - AREA_RADIUS, m_20189_() - AREA_RADIUS,
				m_20185_() + AREA_RADIUS, m_20186_() + AREA_RADIUS, m_20189_() + AREA_RADIUS);
		Entity owner = m_19749_();
		// A single damage source is built once and shared by every target in the loop.
		DamageSource source = m_269291_().m_269036_(this, owner);
		// The filter keeps living entities other than the thrower, so the owner is never hit by
		// its own orb.
		for (LivingEntity target : m_9236_().m_6443_(LivingEntity.class, area,
				entity -> entity.m_6084_() && entity != owner)) {
			// This check depends only on the thrower, so when blocksAttack is true every target is
			// skipped, while item conversion below still runs.
			if (owner instanceof LivingEntity attacker && ErythrovelitisMobEffect.blocksAttack(attacker)) {
				continue;
			}
			target.m_6469_(source, 3.0F);
			// Each damaged target gets 60 * 60 = 3600 ticks of exposure.
			ErythrovelitisMobEffect.addExposure(target, 60 * 60);
		}
		for (ItemEntity droppedItem : m_9236_().m_45976_(ItemEntity.class, area)) {
			// An empty result means the stack has no conversion, so that item is left as it is and
			// gets no flames.
			ItemStack transformed = RedgoldConversion.transform(droppedItem.m_32055_());
			if (!transformed.m_41619_()) {
				droppedItem.m_32045_(transformed);
				spawnFlames(droppedItem.m_20185_(), droppedItem.m_20186_(), droppedItem.m_20189_());
			}
		}
		((ServerLevel) m_9236_()).m_8767_(ParticleTypes.f_123813_, m_20185_(), m_20186_(), m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
		// The sound plays at the orb's block position, in the PLAYERS category, with pitch 1.3.
		m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS,
				0.55F, 1.3F);
	}
}
