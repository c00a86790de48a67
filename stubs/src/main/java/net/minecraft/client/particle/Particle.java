// Stand-in for Minecraft's particle: place, motion, box, age and lifetime, colour; a tick moves it by its motion under its gravity and friction, stopping on a block below when it collides.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_;
    protected double f_107210_;
    protected double f_107211_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected boolean f_107218_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    /**
     * Fixed at 20 ticks here, unlike the game, which picks a random lifetime when the particle is
     * made.
     */
    protected int f_107225_ = 20;
    protected float f_107226_;
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;
    protected float f_172258_ = 0.98F;
    private AABB box;
    private float width = 0.2F;
    private float height = 0.2F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        m_107264_(x, y, z);
        f_107209_ = x;
        f_107210_ = y;
        f_107211_ = z;
    }

    /**
     * Takes the motion exactly as given, unlike the game, which adds a random spread, rescales the
     * speed and adds a small upward push.
     */
    protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        f_107215_ = xSpeed;
        f_107216_ = ySpeed;
        f_107217_ = zSpeed;
    }

    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTick);

    public abstract ParticleRenderType m_7556_();

    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        // A particle on the ground gets only this friction here; the game also cuts its sideways
        // motion by 0.7 each tick it is on the ground.
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    public void m_107264_(double x, double y, double z) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
        box = new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    protected void m_107250_(float width, float height) {
        this.width = width;
        this.height = height;
        m_107264_(f_107212_, f_107213_, f_107214_);
    }

    /** Moves the box; with physics, a block below stops it on its top and it is on the ground. */
    public void m_6257_(double dx, double dy, double dz) {
        f_107218_ = false;
        // Only a non-air block cell below, met while falling, stops the box here; the game
        // collides it with block shapes on all three axes and zeroes the sideways motion that is
        // blocked.
        if (f_107219_ && dy < 0) {
            BlockPos below = BlockPos.m_274561_(f_107212_ + dx, box.f_82289_ + dy, f_107214_ + dz);
            if (!f_107208_.m_8055_(below).m_60795_() && box.f_82289_ >= below.m_123342_() + 1) {
                dy = below.m_123342_() + 1 - box.f_82289_;
                f_107216_ = 0;
                f_107218_ = true;
            }
        }
        box = box.m_82386_(dx, dy, dz);
        m_107275_();
    }

    protected void m_107275_() {
        f_107212_ = (box.f_82288_ + box.f_82291_) / 2.0;
        f_107213_ = box.f_82289_;
        f_107214_ = (box.f_82290_ + box.f_82293_) / 2.0;
    }

    public AABB m_107277_() {
        return box;
    }

    public int m_6355_(float partialTick) {
        BlockPos pos = BlockPos.m_274561_(f_107212_, f_107213_, f_107214_);
        return f_107208_.m_46805_(pos) ? LevelRenderer.m_109541_(f_107208_, pos) : 0;
    }

    protected void m_107271_(float alpha) {
        f_107230_ = alpha;
    }

    public Particle m_6569_(float scale) {
        m_107250_(0.2F * scale, 0.2F * scale);
        return this;
    }

    public void m_107274_() {
        f_107220_ = true;
    }

    public boolean m_107276_() {
        return !f_107220_;
    }

    @Override
    public String toString() {
        return String.format("%s age %d of %d at %.2f,%.2f,%.2f, alpha %.2f", getClass().getSimpleName(), f_107224_, f_107225_, f_107212_, f_107213_, f_107214_, f_107230_);
    }
}
