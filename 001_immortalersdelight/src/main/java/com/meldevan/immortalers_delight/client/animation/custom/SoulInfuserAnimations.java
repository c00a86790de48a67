/*
 * Poses a multi-part model by sampling keyframe tracks at a time value and writing the results
 * straight into the model's parts. Each nested class is one animation: static AnimationTrack
 * fields built once when the class loads, plus an apply(model, t) that turns t into a track time,
 * reads each track with get, and copies position into m_104227_, degree angles scaled by
 * DEG_TO_RAD into the three angle fields, and scale into the three scale fields. Idle,
 * AttackSummon and AttackFireRain wrap t with a remainder so they repeat, while the others clamp t
 * at LENGTH. Every animation except Idle and Awaken first calls applyDefaultOpenParts. Parts are
 * changed in place, so any field an apply leaves unwritten keeps the value from the previous call.
 */
package com.meldevan.immortalers_delight.client.animation.custom;

import com.meldevan.immortalers_delight.client.model.SoulInfuserModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.phys.Vec3;

/**
 * Has only static members and holds no state of its own; all state lives in the model parts passed
 * to each call.
 */
public class SoulInfuserAnimations {

    /**
     * Degrees-to-radians factor, π/180 rounded to float. Every rotation track is multiplied by
     * this before it is stored, so a key of 90 becomes 90 × 0.017453292 ≈ 1.5708, which is π/2.
     */
    public static final float DEG_TO_RAD = 0.017453292F;

    // ---------- 辅助设置 part ----------
    public static void applyDefaultOpenParts(SoulInfuserModel<?> model) {
        // 完全展开时各部件的姿态
        model.upper_body_parts3.m_104227_(11f, 0f, -11f);
        // Sets only the fields it names. It writes a position for every part listed, but for parts
        // 4–11 it sets just the one or two angles shown. Any other angle, and every scale field,
        // keeps whatever it already held.
        model.upper_body_parts2.m_104227_(-11f, 0f, 11f);
        model.upper_body_parts1.m_104227_(11f, 0f, 11f);
        model.upper_body_parts0.m_104227_(-11f, 0f, -11f);
        // Parts 7 and 6 sit on opposite z sides and take opposite f_104203_ angles. Parts 5 and 4
        // sit on opposite x sides and take opposite f_104205_ angles, so each pair is a mirror
        // image.
        model.upper_body_parts7.m_104227_(0f, 0f, -8f); model.upper_body_parts7.f_104203_ = -(float)Math.PI/2f;
        model.upper_body_parts6.m_104227_(0f, 0f, 8f);  model.upper_body_parts6.f_104203_ = (float)Math.PI/2f;
        model.upper_body_parts5.m_104227_(8f, 0f, 0f);  model.upper_body_parts5.f_104205_ = -(float)Math.PI/2f;
        model.upper_body_parts4.m_104227_(-8f, 0f, 0f); model.upper_body_parts4.f_104205_ = (float)Math.PI/2f;
        // Parts 8–11 each get two angles, and the signs follow the signs of the x and z offsets,
        // so opposite corners mirror. For example, part 11 at (-3, -3) takes (-π/4, π/2), and part
        // 10 at (3, 3) takes (π/4, -π/2).
        model.upper_body_parts11.m_104227_(-3f, 0f, -3f); model.upper_body_parts11.f_104203_ = -(float)Math.PI/4f; model.upper_body_parts11.f_104205_ = (float)Math.PI/2f;
        model.upper_body_parts10.m_104227_(3f, 0f, 3f);   model.upper_body_parts10.f_104203_ = (float)Math.PI/4f;  model.upper_body_parts10.f_104205_ = -(float)Math.PI/2f;
        model.upper_body_parts9.m_104227_(3f, 0f, -3f);   model.upper_body_parts9.f_104203_ = -(float)Math.PI/4f; model.upper_body_parts9.f_104205_ = -(float)Math.PI/2f;
        model.upper_body_parts8.m_104227_(-3f, 0f, 3f);   model.upper_body_parts8.f_104203_ = (float)Math.PI/4f;  model.upper_body_parts8.f_104205_ = (float)Math.PI/2f;
        // base and body both go to y = -4. Idle writes this same rest height, and Awaken's
        // BASE_POS and BODY_POS tracks end on it.
        model.base.m_104227_(0f, -4f, 0f);
        model.body.m_104227_(0f, -4f, 0f);
    }

    /**
     * Places one part at a rest offset plus an animated delta. The position is the offset plus
     * pos, the rotation is rot converted from degrees, and the scale is taken as is. A null part
     * makes the call do nothing. A null pos, rot or scale resets that channel to its rest value
     * (the bare offset, zero angles or unit scale) instead of leaving it, so every field of a
     * non-null part is written.
     */
    public static void applyBone(ModelPart part, float dx, float dy, float dz, Vec3 pos, Vec3 rot, Vec3 scale) {
        if (part == null) return;
        // x and z are added but y is subtracted. With dx = dz = 0, dy = 24 and pos (1, 2, 3), the
        // part lands at (1, 22, 3).
        if (pos != null) part.m_104227_(dx + (float) pos.f_82479_, dy - (float) pos.f_82480_, dz + (float) pos.f_82481_);
        else part.m_104227_(dx, dy, dz);
        if (rot != null) {
            // Each component is converted separately, so rot (0, 180, 0) gives about (0, 3.1416,
            // 0) on f_104203_, f_104204_ and f_104205_.
            part.f_104203_ = (float) rot.f_82479_ * DEG_TO_RAD;
            part.f_104204_ = (float) rot.f_82480_ * DEG_TO_RAD;
            part.f_104205_ = (float) rot.f_82481_ * DEG_TO_RAD;
        } else {
            // Writing zeros here, rather than skipping, clears any rotation an earlier animation
            // left on the part.
            part.f_104203_ = 0; part.f_104204_ = 0; part.f_104205_ = 0;
        }
        if (scale != null) {
            part.f_233553_ = (float) scale.f_82479_;
            part.f_233554_ = (float) scale.f_82480_;
            part.f_233555_ = (float) scale.f_82481_;
        } else {
            // Writing 1 rather than skipping clears scaling left by an earlier animation, such as
            // the zero scales Die's tracks end on.
            part.f_233553_ = 1f; part.f_233554_ = 1f; part.f_233555_ = 1f;
        }
    }

    /**
     * Looping idle motion. Whole-model height runs 0, 2.5, 0, -2.5, 0, while the head follows the
     * same key times around y = 16. In every track the first and last keys give the same pose,
     * with angles compared modulo 360.
     */
    public static class Idle {
        /**
         * Period for apply's remainder: t = 123.5 becomes time 23.5.
         */
        public static final float LENGTH = 50f;
        // all.pos: 0: (0,0) 0.5:(0,2.5) 1:(0,0) 1.5:(0,-2.5) 2:(0,0)
        public static final AnimationTrack ALL_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.5, 0,2.5,0)
                .catmull(1.0, 0,0,0)
                .catmull(1.5, 0,-2.5,0)
                .catmull(2.0, 0,0,0)
                .build();
        /**
         * The head rests at y = 16 and moves 2 up and 2 down around it, on the same key times as
         * ALL_POS.
         */
        public static final AnimationTrack HEAD_POS = new AnimationTrack.Builder(new Vec3(0,16,0))
                .catmull(0.0, 0,16,0)
                .catmull(0.5, 0,18,0)
                .catmull(1.0, 0,16,0)
                .catmull(1.5, 0,14,0)
                .catmull(2.0, 0,16,0)
                .build();
        /**
         * A 2 degree tilt that moves round the axes each half step: (2,0,0) → (0,0,2) → (-2,0,0) →
         * (0,0,-2) → (2,0,0). The lean circles instead of rocking on one axis.
         */
        public static final AnimationTrack HEAD_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 2,0,0)
                .catmull(0.5, 0,0,2)
                .catmull(1.0, -2,0,0)
                .catmull(1.5, 0,0,-2)
                .catmull(2.0, 2,0,0)
                .build();
        /**
         * One full turn about y, from 0 to 360 degrees. Those two values give the same
         * orientation.
         */
        public static final AnimationTrack RING_UP_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .linear(0.0, 0,0,0)
                .linear(2.0, 0,360,0)
                .build();
        /**
         * Starts a quarter turn ahead at 90 and turns the other way by 360 to -270. That end value
         * is again 90 modulo 360, so the lower ring counter-rotates against ring_up.
         */
        public static final AnimationTrack RING_DOWN_ROT = new AnimationTrack.Builder(new Vec3(0,90,0))
                .linear(0.0, 0,90,0)
                .linear(2.0, 0,-270,0)
                .build();
        /**
         * Rises from 20 to 22 and back. The middle keys are not at the midpoints, so the rate
         * changes at them: the ring climbs 1.04 over the first 0.48 but 0.96 over the next 0.52.
         */
        public static final AnimationTrack RING_CENTER_POS = new AnimationTrack.Builder(new Vec3(0,20,0))
                .linear(0.0, 0,20,0)
                .linear(0.48, 0,21.04,0)
                .linear(1.0, 0,22,0)
                .linear(1.48, 0,21.14,0)
                .linear(2.0, 0,20,0)
                .build();
        /**
         * y advances a quarter turn per key while a 6 degree tilt moves from +x to +z to -x to -z,
         * so the ring wobbles as it turns. The start (6,0,0) and the end (6,360,0) describe the
         * same orientation.
         */
        public static final AnimationTrack RING_CENTER_ROT = new AnimationTrack.Builder(new Vec3(6,0,0))
                .linear(0.0, 6,0,0)
                .linear(0.5, 0,90,6)
                .linear(1.0, -6,180,0)
                .linear(1.5, 0,270,-6)
                .linear(2.0, 6,360,0)
                .build();

        /**
         * Does not call applyDefaultOpenParts. Instead, later in this method it writes the same
         * open-pose positions and angles itself and sets every remaining angle of the upper body
         * parts to 0, so no stale rotation survives on them. It writes no scale field at all.
         */
        public static void apply(SoulInfuserModel<?> model, float t) {
            // Java's % keeps the sign of t. For t ≥ 0 the time lies in [0, 50), while a negative t
            // gives a negative time.
            float time = t % LENGTH;
            Vec3 allPos = ALL_POS.get(time);
            // ALL_POS goes unchanged into all's position. x and z stay 0 because every key has
            // them at 0.
            model.all.m_104227_((float) allPos.f_82479_, (float) allPos.f_82480_, (float) allPos.f_82481_);

            Vec3 headPos = HEAD_POS.get(time); Vec3 headRot = HEAD_ROT.get(time);
            model.head.m_104227_((float) headPos.f_82479_, (float) headPos.f_82480_, (float) headPos.f_82481_);
            // Each HEAD_ROT component is converted separately. A key of 2 degrees becomes about
            // 0.0349 radians.
            model.head.f_104203_ = (float) headRot.f_82479_ * DEG_TO_RAD; model.head.f_104204_ = (float) headRot.f_82480_ * DEG_TO_RAD; model.head.f_104205_ = (float) headRot.f_82481_ * DEG_TO_RAD;

            // Rings
            model.ring_up.m_104227_(0,18,0);
            // Only the y spin comes from the track, and x and z are forced to 0. ring_up therefore
            // turns flat at the fixed height of 18 set just before.
            model.ring_up.f_104203_ = 0; model.ring_up.f_104204_ = (float) RING_UP_ROT.get(time).f_82480_ * DEG_TO_RAD; model.ring_up.f_104205_ = 0;
            model.ring_down.m_104227_(0,10,0);
            // Same treatment as ring_up: the height is fixed at 10, only the y angle is animated,
            // and x and z are zeroed.
            model.ring_down.f_104203_ = 0; model.ring_down.f_104204_ = (float) RING_DOWN_ROT.get(time).f_82480_ * DEG_TO_RAD; model.ring_down.f_104205_ = 0;
            Vec3 ringCenterPos = RING_CENTER_POS.get(time);
            Vec3 ringCenterRot = RING_CENTER_ROT.get(time);
            // Unlike the other two rings, ring_center takes its position and all three angles from
            // tracks.
            model.ring_center.m_104227_((float) ringCenterPos.f_82479_, (float) ringCenterPos.f_82480_, (float) ringCenterPos.f_82481_);
            model.ring_center.f_104203_ = (float) ringCenterRot.f_82479_ * DEG_TO_RAD;
            model.ring_center.f_104204_ = (float) ringCenterRot.f_82480_ * DEG_TO_RAD;
            model.ring_center.f_104205_ = (float) ringCenterRot.f_82481_ * DEG_TO_RAD;
            // base/body
            model.body.m_104227_(0,-4,0); model.base.m_104227_(0,-4,0);
            // 重置部位
            model.upper_body_parts0.m_104227_(-11,0,-11); model.upper_body_parts0.f_104203_=0; model.upper_body_parts0.f_104204_=0; model.upper_body_parts0.f_104205_=0;
            model.upper_body_parts1.m_104227_(11,0,11); model.upper_body_parts1.f_104203_=0; model.upper_body_parts1.f_104204_=0; model.upper_body_parts1.f_104205_=0;
            model.upper_body_parts2.m_104227_(-11,0,11); model.upper_body_parts2.f_104203_=0; model.upper_body_parts2.f_104204_=0; model.upper_body_parts2.f_104205_=0;
            model.upper_body_parts3.m_104227_(11,0,-11); model.upper_body_parts3.f_104203_=0; model.upper_body_parts3.f_104204_=0; model.upper_body_parts3.f_104205_=0;
            // From part 4 on, the non-zero angles match applyDefaultOpenParts exactly, at π/2 or
            // π/4 with the same signs. Setting the other two angles to 0 is the step that
            // applyDefaultOpenParts leaves out.
            model.upper_body_parts4.m_104227_(-8,0,0); model.upper_body_parts4.f_104203_=0; model.upper_body_parts4.f_104204_=0; model.upper_body_parts4.f_104205_=(float)Math.PI/2f;
            model.upper_body_parts5.m_104227_(8,0,0); model.upper_body_parts5.f_104203_=0; model.upper_body_parts5.f_104204_=0; model.upper_body_parts5.f_104205_=-(float)Math.PI/2f;
            model.upper_body_parts6.m_104227_(0,0,8); model.upper_body_parts6.f_104203_=(float)Math.PI/2f; model.upper_body_parts6.f_104204_=0; model.upper_body_parts6.f_104205_=0;
            model.upper_body_parts7.m_104227_(0,0,-8); model.upper_body_parts7.f_104203_=-(float)Math.PI/2f; model.upper_body_parts7.f_104204_=0; model.upper_body_parts7.f_104205_=0;
            // Parts 8–11 each hold two angles: x at ±π/4 and z at ±π/2.
            model.upper_body_parts8.m_104227_(-3,0,3); model.upper_body_parts8.f_104203_=(float)Math.PI/4f; model.upper_body_parts8.f_104204_=0; model.upper_body_parts8.f_104205_=(float)Math.PI/2f;
            model.upper_body_parts9.m_104227_(3,0,-3); model.upper_body_parts9.f_104203_=-(float)Math.PI/4f; model.upper_body_parts9.f_104204_=0; model.upper_body_parts9.f_104205_=-(float)Math.PI/2f;
            model.upper_body_parts10.m_104227_(3,0,3); model.upper_body_parts10.f_104203_=(float)Math.PI/4f; model.upper_body_parts10.f_104204_=0; model.upper_body_parts10.f_104205_=-(float)Math.PI/2f;
            model.upper_body_parts11.m_104227_(-3,0,-3); model.upper_body_parts11.f_104203_=-(float)Math.PI/4f; model.upper_body_parts11.f_104204_=0; model.upper_body_parts11.f_104205_=(float)Math.PI/2f;
        }
    }

    /**
     * Attack that holds still until 0.88, then lifts the whole model, head and rings to a peak at
     * 1.32. It drops hard around 1.52–1.56, with head and rings squashed wider in x and z than in
     * y. It then bounces back to the rest values by 2.4. Before 0.88 only the head moves, dipping
     * to 12 and returning to 16.
     */
    public static class AttackColumn {
        /**
         * Cap for Math.min in apply: any t past 60 keeps sampling at 60, so the pose stops
         * changing.
         */
        public static final float LENGTH = 60f;
        // all
        public static final AnimationTrack ALL_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.88, 0,0,0)
                .catmull(1.32, 0,10,0)
                .catmull(1.52, 0,-6,0)
                .catmull(1.68, 0,-2,0)
                .catmull(2.0, 0,1,0)
                .catmull(2.4, 0,0,0)
                .build();
        // ring_up
        public static final AnimationTrack RING_UP_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .linear(0.0, 0,0,0)
                .linear(0.2, 0,84,0)
                .linear(0.44, 0,180,0)
                .linear(0.8, 0,276,0)
                .linear(1.2, 0,360,0)
                .linear(1.8, 0,360,0)
                .build();
        /**
         * ring_up stays at 18 until 1.32, falls to 0 by 1.56 and holds there until 1.8. It then
         * overshoots to 20 at 2.16 and settles at 18 by 2.4. Its spin in RING_UP_ROT completes 360
         * degrees by 1.2 and holds, so the ring has stopped turning before it falls.
         */
        public static final AnimationTrack RING_UP_POS = new AnimationTrack.Builder(new Vec3(0,18,0))
                .linear(0.0, 0,18,0)
                .linear(1.32, 0,18,0)
                .linear(1.56, 0,0,0)
                .linear(1.8, 0,0,0)
                .linear(2.16, 0,20,0)
                .linear(2.24, 0,19.6,0)
                .linear(2.4, 0,18,0)
                .build();
        // ring_center
        public static final AnimationTrack RING_CENTER_POS = new AnimationTrack.Builder(new Vec3(0,20,0))
                .catmull(0.0, 0,20,0)
                .catmull(0.88, 0,20,0)
                .catmull(1.32, 0,24,0)
                .catmull(1.56, 0,2,0)
                .catmull(2.0, 0,18,0)
                .catmull(2.4, 0,20,0)
                .build();
        /**
         * Shrinks to 0.8 before the drop and flattens to 1.6 wide by 1.0 tall at 1.56. It then
         * settles through 1.05 back to 1 by 2.4.
         */
        public static final AnimationTrack RING_CENTER_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(0.88, 1,1,1)
                .catmull(1.32, 0.8,0.8,0.8)
                .catmull(1.56, 1.6,1.0,1.6)
                .catmull(2.0, 1.05,1,1.05)
                .catmull(2.4, 1,1,1)
                .build();
        // ring_down
        public static final AnimationTrack RING_DOWN_POS = new AnimationTrack.Builder(new Vec3(0,10,0))
                .catmull(0.0, 0,10,0)
                .catmull(0.88, 0,10,0)
                .catmull(1.32, 0,14,0)
                .linear(1.52, 0,-2,0)
                .catmull(2.4, 0,10,0)
                .build();
        /**
         * Same squash as ring_center with smaller numbers: 0.85 at 1.32, (1.5, 0.8, 1.5) at 1.56,
         * then 1 at 2.4 with no settle key between. RING_DOWN_POS uses a linear key for its fall
         * to -2 at 1.52.
         */
        public static final AnimationTrack RING_DOWN_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(0.88, 1,1,1)
                .catmull(1.32, 0.85,0.85,0.85)
                .catmull(1.56, 1.5,0.8,1.5)
                .catmull(2.4, 1,1,1)
                .build();
        // head
        public static final AnimationTrack HEAD_POS = new AnimationTrack.Builder(new Vec3(0,16,0))
                .linear(0.00, 0,16,0)
                .catmull(0.24, 0,13,0)
                .catmull(0.48, 0,12,0)
                .catmull(0.72, 0,12,0)
                .catmull(0.88, 0,16,0)
                .catmull(1.32, 0,20,0)
                .linear(1.52, 0,6,0)
                .catmull(1.68, 0,12,0)
                .catmull(2.4, 0,16,0)
                .build();
        /**
         * Stretches the head taller (y 1.20) just before the drop, then squashes it wide and short
         * (1.35 by 0.65) at 1.52. At that same moment ALL_POS reaches its lowest value of -6 and
         * HEAD_POS reaches 6. HEAD_POS and this track both use a linear key there.
         */
        public static final AnimationTrack HEAD_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(0.88, 1,1,1)
                .catmull(1.32, 0.90,1.20,0.90)
                .linear(1.52, 1.35,0.65,1.35)
                .catmull(1.72, 0.95,1.05,0.95)
                .catmull(2.4, 1,1,1)
                .build();

        /**
         * Starts from the open pose so the upper body parts carry none of another animation's
         * values, then overrides only all, head and the three rings. It writes no angle for head,
         * ring_center or ring_down, and only the y angle of ring_up. Those other angles keep
         * whatever they held before this call.
         */
        public static void apply(SoulInfuserModel<?> model, float t) {
            applyDefaultOpenParts(model);
            // Clamped, not wrapped: t = 75 samples 60 and t = 30 samples 30. A negative t passes
            // through unchanged.
            float time = Math.min(t, LENGTH);
            // body
            Vec3 allPos = ALL_POS.get(time); model.all.m_104227_((float) allPos.f_82479_, (float) allPos.f_82480_, (float) allPos.f_82481_);
            Vec3 headPos = HEAD_POS.get(time); Vec3 headScale = HEAD_SCALE.get(time);
            // Head scale is written on every call, and its last key brings it back to 1 after the
            // squash.
            model.head.m_104227_((float) headPos.f_82479_, (float) headPos.f_82480_, (float) headPos.f_82481_); model.head.f_233553_=(float) headScale.f_82479_; model.head.f_233554_=(float) headScale.f_82480_; model.head.f_233555_=(float) headScale.f_82481_;
            // rings
            model.ring_up.f_104204_ = (float) RING_UP_ROT.get(time).f_82480_ * DEG_TO_RAD; model.ring_up.m_104227_(0,(float) RING_UP_POS.get(time).f_82480_,0);
            // ring_up uses only the y component of RING_UP_POS, with x and z forced to 0.
            // ring_center and ring_down copy position and scale straight from their tracks.
            Vec3 ringCp=RING_CENTER_POS.get(time), ringCs=RING_CENTER_SCALE.get(time); model.ring_center.m_104227_((float) ringCp.f_82479_,(float) ringCp.f_82480_,(float) ringCp.f_82481_); model.ring_center.f_233553_=(float) ringCs.f_82479_; model.ring_center.f_233554_=(float) ringCs.f_82480_; model.ring_center.f_233555_=(float) ringCs.f_82481_;
            Vec3 rdp=RING_DOWN_POS.get(time), rds=RING_DOWN_SCALE.get(time); model.ring_down.m_104227_((float) rdp.f_82479_,(float) rdp.f_82480_,(float) rdp.f_82481_); model.ring_down.f_233553_=(float) rds.f_82479_; model.ring_down.f_233554_=(float) rds.f_82480_; model.ring_down.f_233555_=(float) rds.f_82481_;
        }
    }

    /**
     * Collapse sequence. The whole model lifts to 6 and swells at 0.4, then sinks to -10 and
     * shrinks to scale 0 by 1.5. Meanwhile the head makes two full turns, and each ring first
     * grows then shrinks to 0.
     */
    public static class Die {
        /**
         * Cap on t: a call at t = 40 samples 37.5.
         */
        public static final float LENGTH = 37.5f;
        public static final AnimationTrack ALL_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.4, 0,6,0)
                .catmull(1.5, 0,-10,0)
                .build();
        /**
         * Reaches 0.1 at 1.2 and then 0 on a linear final key at 1.5. Since all's scale ends at 0,
         * the whole model ends at zero size.
         */
        public static final AnimationTrack ALL_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(0.4, 1.2,1.3,1.2)
                .catmull(1.2, 0.1,0.1,0.1)
                .linear(1.5, 0,0,0)
                .build();
        /**
         * 720 degrees is two full turns about y. apply uses only this y component.
         */
        public static final AnimationTrack HEAD_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .linear(0.0, 0,0,0)
                .linear(1.5, 0,720,0)
                .build();
        public static final AnimationTrack HEAD_POS = new AnimationTrack.Builder(new Vec3(0,16,0))
                .catmull(0.0, 0,16,0)
                .catmull(0.4, 0,22,0)
                .catmull(1.5, 0,0,0)
                .build();
        /**
         * Each ring's position and scale tracks share the key times 0, 0.5 and 1.5. ring_up and
         * ring_center rise while ring_down sinks, each grows to 1.5–1.8 at 0.5, and all reach
         * scale 0 at 1.5.
         */
        public static final AnimationTrack RING_UP_POS = new AnimationTrack.Builder(new Vec3(0,18,0))
                .catmull(0.0, 0,18,0)
                .catmull(0.5, 0,30,0)
                .catmull(1.5, 0,0,0)
                .build();
        public static final AnimationTrack RING_UP_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(0.5, 1.6,1.6,1.6)
                .catmull(1.5, 0,0,0)
                .build();
        public static final AnimationTrack RING_DOWN_POS = new AnimationTrack.Builder(new Vec3(0,10,0))
                .catmull(0.0, 0,10,0)
                .catmull(0.5, 0,5,0)
                .catmull(1.5, 0,-8,0)
                .build();
        public static final AnimationTrack RING_DOWN_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(0.5, 1.5,1.5,1.5)
                .catmull(1.5, 0,0,0)
                .build();
        public static final AnimationTrack RING_CENTER_POS = new AnimationTrack.Builder(new Vec3(0,20,0))
                .catmull(0.0, 0,20,0)
                .catmull(0.5, 0,25,0)
                .catmull(1.5, 0,0,0)
                .build();
        public static final AnimationTrack RING_CENTER_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(0.5, 1.8,1.8,1.8)
                .catmull(1.5, 0,0,0)
                .build();

        /**
         * Writes position and scale of all and of the three rings, plus the head's position and y
         * angle. Head scale and every ring angle keep their prior values.
         */
        public static void apply(SoulInfuserModel<?> model, float t) {
            applyDefaultOpenParts(model);
            float time = Math.min(t, LENGTH);
            Vec3 allP = ALL_POS.get(time); Vec3 allS = ALL_SCALE.get(time);
            model.all.m_104227_((float) allP.f_82479_,(float) allP.f_82480_,(float) allP.f_82481_);
            model.all.f_233553_=(float) allS.f_82479_; model.all.f_233554_=(float) allS.f_82480_; model.all.f_233555_=(float) allS.f_82481_;
            // HEAD_ROT's 720 degrees becomes about 12.566 radians (4π).
            Vec3 hp=HEAD_POS.get(time); model.head.f_104204_ = (float) HEAD_ROT.get(time).f_82480_ * DEG_TO_RAD; model.head.m_104227_((float) hp.f_82479_,(float) hp.f_82480_,(float) hp.f_82481_);
            Vec3 rup=RING_UP_POS.get(time), rus=RING_UP_SCALE.get(time); model.ring_up.m_104227_((float) rup.f_82479_,(float) rup.f_82480_,(float) rup.f_82481_); model.ring_up.f_233553_=(float) rus.f_82479_; model.ring_up.f_233554_=(float) rus.f_82480_; model.ring_up.f_233555_=(float) rus.f_82481_;
            Vec3 rdp=RING_DOWN_POS.get(time), rds=RING_DOWN_SCALE.get(time); model.ring_down.m_104227_((float) rdp.f_82479_,(float) rdp.f_82480_,(float) rdp.f_82481_); model.ring_down.f_233553_=(float) rds.f_82479_; model.ring_down.f_233554_=(float) rds.f_82480_; model.ring_down.f_233555_=(float) rds.f_82481_;
            Vec3 rcp=RING_CENTER_POS.get(time), rcs=RING_CENTER_SCALE.get(time); model.ring_center.m_104227_((float) rcp.f_82479_,(float) rcp.f_82480_,(float) rcp.f_82481_); model.ring_center.f_233553_=(float) rcs.f_82479_; model.ring_center.f_233554_=(float) rcs.f_82480_; model.ring_center.f_233555_=(float) rcs.f_82481_;
        }
    }

    /**
     * Charge and release. The model and head rise while both rings tilt 35 degrees on x and spin
     * up. At 2.76 everything drops and the rings level out. By 4.0, all, head and the rings are
     * back at 0, 16, 18, 20 and 10, with unit scales.
     */
    public static class AttackExplode {
        public static final float LENGTH = 100f;
        public static final AnimationTrack ALL_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(1.2, 0,4,0)
                .catmull(2.6, 0,6,0)
                .catmull(2.76, 0,-2,0)
                .catmull(3.36, 0,-2.19,0)
                .catmull(4.0, 0,0,0)
                .build();
        public static final AnimationTrack HEAD_POS = new AnimationTrack.Builder(new Vec3(0,16,0))
                .catmull(0.0, 0,16,0)
                .catmull(1.2, 0,22,0)
                .catmull(2.6, 0,24,0)
                .catmull(2.76, 0,10,0)
                .catmull(3.36, 0,10.12,0)
                .catmull(4.0, 0,16,0)
                .build();
        public static final AnimationTrack HEAD_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(2.6, 1.15,1.25,1.15)
                .catmull(2.76, 0.9,0.85,0.9)
                .catmull(3.36, 0.9,0.85,0.9)
                .catmull(4.0, 1,1,1)
                .build();
        /**
         * The total y turn is 1440 degrees, which is 0 modulo 360, so the ring ends at its
         * starting orientation. x tilts to 35 while charging, returns to 0 by 2.76, and dips to
         * -2.36 at 3.36.
         */
        public static final AnimationTrack RING_UP_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(1.2, 35.0, 180, 0)
                .catmull(2.6, 35.0, 1080, 0)
                .catmull(2.76, 0,1120,0)
                .catmull(3.36, -2.36,1179.36,0)
                .catmull(4.0, 0,1440,0)
                .build();
        public static final AnimationTrack RING_UP_POS = new AnimationTrack.Builder(new Vec3(0,18,0))
                .catmull(0.0, 0,18,0)
                .catmull(1.2, 0,22,0)
                .catmull(2.76, 0,14,0)
                .catmull(3.36, 0,14.17,0)
                .catmull(4.0, 0,18,0)
                .build();
        public static final AnimationTrack RING_CENTER_POS = new AnimationTrack.Builder(new Vec3(0,20,0))
                .catmull(0.0, 0,20,0)
                .catmull(1.2, 0,18,0)
                .catmull(2.76, 0,10,0)
                .catmull(3.36, 0,11.23,0)
                .catmull(4.0, 0,20,0)
                .build();
        /**
         * Grows through 1.3 to 1.6 at 2.6, snaps to 0.9 at 2.76 as the drop lands, and eases back
         * to 1 by 4.0.
         */
        public static final AnimationTrack RING_CENTER_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(1.2, 1.3,1.3,1.3)
                .catmull(2.6, 1.6,1.6,1.6)
                .catmull(2.76, 0.9,0.9,0.9)
                .catmull(3.36, 0.87,0.87,0.87)
                .catmull(4.0, 1,1,1)
                .build();
        /**
         * Goes from 90 to -1350, a net -1440 or four turns opposite to ring_up, so it too ends at
         * its start orientation. The x tilt mirrors ring_up's: -35 while charging, then 2.36.
         */
        public static final AnimationTrack RING_DOWN_ROT = new AnimationTrack.Builder(new Vec3(0,90,0))
                .catmull(0.0, 0,90,0)
                .catmull(1.2, -35,-90,0)
                .catmull(2.6, -35,-990,0)
                .catmull(2.76, 0,-1020,0)
                .catmull(3.36, 2.36,-1080.45,0)
                .catmull(4.0, 0,-1350,0)
                .build();
        /**
         * Has extra keys at 1.8 and 2.4, so ring_down rises to 18 and comes back to 14 before
         * dropping to 6 at 2.76. ring_up's and ring_center's position tracks go straight from 1.2
         * to the drop.
         */
        public static final AnimationTrack RING_DOWN_POS = new AnimationTrack.Builder(new Vec3(0,10,0))
                .catmull(0.0, 0,10,0)
                .catmull(1.2, 0,14,0)
                .catmull(1.8, 0,18,0)
                .catmull(2.4, 0,14,0)
                .catmull(2.76, 0,6,0)
                .catmull(3.36, 0,6.17,0)
                .catmull(4.0, 0,10,0)
                .build();

        /**
         * Head gets position and scale but no angles. Each ring gets its x and y angles but not z,
         * and ring_up and ring_down get no scale.
         */
        public static void apply(SoulInfuserModel<?> model, float t) {
            applyDefaultOpenParts(model);
            float time = Math.min(t, LENGTH);
            Vec3 allPos = ALL_POS.get(time); model.all.m_104227_((float) allPos.f_82479_,(float) allPos.f_82480_,(float) allPos.f_82481_);
            Vec3 headPos=HEAD_POS.get(time), headScale=HEAD_SCALE.get(time); model.head.m_104227_((float) headPos.f_82479_,(float) headPos.f_82480_,(float) headPos.f_82481_); model.head.f_233553_=(float) headScale.f_82479_; model.head.f_233554_=(float) headScale.f_82480_; model.head.f_233555_=(float) headScale.f_82481_;
            // Both x and y angles of ring_up are written here, where AttackColumn writes only y.
            Vec3 rurot=RING_UP_ROT.get(time); Vec3 rupos=RING_UP_POS.get(time); model.ring_up.f_104203_ = (float) rurot.f_82479_ * DEG_TO_RAD; model.ring_up.f_104204_ = (float) rurot.f_82480_ * DEG_TO_RAD; model.ring_up.m_104227_((float) rupos.f_82479_,(float) rupos.f_82480_,(float) rupos.f_82481_);
            Vec3 rcp=RING_CENTER_POS.get(time), rcs=RING_CENTER_SCALE.get(time); model.ring_center.m_104227_((float) rcp.f_82479_,(float) rcp.f_82480_,(float) rcp.f_82481_); model.ring_center.f_233553_=(float) rcs.f_82479_; model.ring_center.f_233554_=(float) rcs.f_82480_; model.ring_center.f_233555_=(float) rcs.f_82481_;
            Vec3 rdrot=RING_DOWN_ROT.get(time); Vec3 rdpos=RING_DOWN_POS.get(time); model.ring_down.f_104203_ = (float) rdrot.f_82479_ * DEG_TO_RAD; model.ring_down.f_104204_ = (float) rdrot.f_82480_ * DEG_TO_RAD; model.ring_down.m_104227_((float) rdpos.f_82479_,(float) rdpos.f_82480_,(float) rdpos.f_82481_);
        }
    }

    /**
     * Spit attack. The head's x angle grows to 15 degrees while it pulls back toward -z, then at
     * 1.05 it snaps to -18, lunges to z 3.5 and rises to 18. It settles by 1.6. ring_up and
     * ring_center follow the same push with smaller offsets and partial spins.
     */
    public static class AttackFireball {
        public static final float LENGTH = 40f;
        /**
         * Only the x component is used: apply writes it to the head's f_104203_ and leaves the
         * other two head angles as they were.
         */
        public static final AnimationTrack HEAD_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.75, 12,0,0)
                .catmull(0.95, 15,0,0)
                .catmull(1.05, -18,0,0)
                .catmull(1.3, 3,0,0)
                .catmull(1.6, 0,0,0)
                .build();
        public static final AnimationTrack HEAD_POS = new AnimationTrack.Builder(new Vec3(0,16,0))
                .catmull(0.0, 0,16,0)
                .catmull(0.75, 0,14.5,-2)
                .catmull(0.95, 0,13.8,-2.5)
                .catmull(1.05, 0,18,3.5)
                .catmull(1.3, 0,15.5,-0.5)
                .catmull(1.6, 0,16,0)
                .build();
        public static final AnimationTrack RING_UP_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.9, 8,180,0)
                .catmull(1.05, -12,240,0)
                .catmull(1.6, 0,360,0)
                .build();
        public static final AnimationTrack RING_UP_POS = new AnimationTrack.Builder(new Vec3(0,18,0))
                .catmull(0.0, 0,18,0)
                .catmull(0.8, 0,15.5,-1)
                .catmull(1.05, 0,21,2)
                .catmull(1.35, 0,17.5,0)
                .catmull(1.6, 0,18,0)
                .build();
        /**
         * ring_center turns the opposite way to ring_up and half as far: -180 against 360 by 1.6.
         * Both tilt on x with the head's swing: 8 then -12 for ring_up, and 10 then -15 here.
         */
        public static final AnimationTrack RING_CENTER_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.9, 10,-90,0)
                .catmull(1.05, -15,-120,0)
                .catmull(1.6, 0,-180,0)
                .build();
        public static final AnimationTrack RING_CENTER_POS = new AnimationTrack.Builder(new Vec3(0,20,0))
                .catmull(0.0, 0,20,0)
                .catmull(0.8, 0,18.5,-1.5)
                .catmull(1.05, 0,23,2.5)
                .catmull(1.35, 0,19.5,0)
                .catmull(1.6, 0,20,0)
                .build();
        /**
         * ring_down moves least. It goes 1 down and 0.5 toward -z, then 1.5 up and 1 toward +z,
         * and it has no rotation track.
         */
        public static final AnimationTrack RING_DOWN_POS = new AnimationTrack.Builder(new Vec3(0,10,0))
                .catmull(0.0, 0,10,0)
                .catmull(0.8, 0,9,-0.5)
                .catmull(1.05, 0,11.5,1)
                .catmull(1.6, 0,10,0)
                .build();

        /**
         * Writes only the head's x angle and position, leaving its y and z angles and all scales
         * as found. ring_down gets a position only.
         */
        public static void apply(SoulInfuserModel<?> model, float t) {
            applyDefaultOpenParts(model);
            float time = Math.min(t, LENGTH);
            Vec3 headRot = HEAD_ROT.get(time); Vec3 headPos = HEAD_POS.get(time); model.head.f_104203_ = (float) headRot.f_82479_ * DEG_TO_RAD; model.head.m_104227_((float) headPos.f_82479_,(float) headPos.f_82480_,(float) headPos.f_82481_);
            Vec3 ruRot = RING_UP_ROT.get(time); Vec3 ruPos = RING_UP_POS.get(time); model.ring_up.f_104203_ = (float) ruRot.f_82479_ * DEG_TO_RAD; model.ring_up.f_104204_ = (float) ruRot.f_82480_ * DEG_TO_RAD; model.ring_up.m_104227_((float) ruPos.f_82479_,(float) ruPos.f_82480_,(float) ruPos.f_82481_);
            Vec3 rcRot = RING_CENTER_ROT.get(time); Vec3 rcPos = RING_CENTER_POS.get(time); model.ring_center.f_104203_ = (float) rcRot.f_82479_ * DEG_TO_RAD; model.ring_center.f_104204_ = (float) rcRot.f_82480_ * DEG_TO_RAD; model.ring_center.m_104227_((float) rcPos.f_82479_,(float) rcPos.f_82480_,(float) rcPos.f_82481_);
            Vec3 rdPos = RING_DOWN_POS.get(time); model.ring_down.m_104227_((float) rdPos.f_82479_,(float) rdPos.f_82480_,(float) rdPos.f_82481_);
        }
    }

    /**
     * Same rise-and-slam shape as AttackColumn, fitted into 1.6: up by 0.52, a linear slam at
     * 0.72–0.76, and settling by 1.6. ALL_POS and HEAD_SCALE reuse AttackColumn's values at
     * earlier key times.
     */
    public static class AttackFireRing {
        public static final float LENGTH = 40f;
        public static final AnimationTrack ALL_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.52, 0,10,0)
                .linear(0.72, 0,-6,0)
                .catmull(0.88, 0,-2,0)
                .catmull(1.24, 0,1,0)
                .catmull(1.6, 0,0,0)
                .build();
        public static final AnimationTrack HEAD_POS = new AnimationTrack.Builder(new Vec3(0,16,0))
                .catmull(0.0, 0,16,0)
                .catmull(0.52, 0,21,0)
                .linear(0.72, 0,6,0)
                .catmull(0.88, 0,12,0)
                .catmull(1.6, 0,16,0)
                .build();
        /**
         * Same values as AttackColumn's HEAD_SCALE with every key 0.8 earlier (1.32 → 0.52, 1.52 →
         * 0.72, 1.72 → 0.92, 2.4 → 1.6).
         */
        public static final AnimationTrack HEAD_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(0.52, 0.90,1.20,0.90)
                .linear(0.72, 1.35,0.65,1.35)
                .catmull(0.92, 0.95,1.05,0.95)
                .catmull(1.6, 1,1,1)
                .build();
        /**
         * 540 degrees is one and a half turns, so ring_up ends half a turn from its start.
         * ring_center's track turns -360, one full turn the other way.
         */
        public static final AnimationTrack RING_UP_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.52, 0,240,0)
                .linear(0.76, 0,360,0)
                .catmull(1.6, 0,540,0)
                .build();
        public static final AnimationTrack RING_UP_POS = new AnimationTrack.Builder(new Vec3(0,18,0))
                .catmull(0.0, 0,18,0)
                .catmull(0.52, 0,25,0)
                .linear(0.76, 0,5,0)
                .catmull(1.2, 0,16,0)
                .catmull(1.6, 0,18,0)
                .build();
        /**
         * Flattens to 1.7 wide by 0.6 tall at 0.76, the same key time as the linear slam in
         * RING_UP_POS.
         */
        public static final AnimationTrack RING_UP_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(0.52, 0.8,0.8,0.8)
                .catmull(0.76, 1.7,0.6,1.7)
                .catmull(1.6, 1,1,1)
                .build();
        public static final AnimationTrack RING_CENTER_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.52, 0,-180,0)
                .linear(0.76, 0,-270,0)
                .catmull(1.6, 0,-360,0)
                .build();
        public static final AnimationTrack RING_CENTER_POS = new AnimationTrack.Builder(new Vec3(0,20,0))
                .catmull(0.0, 0,20,0)
                .catmull(0.52, 0,24,0)
                .linear(0.76, 0,2,0)
                .catmull(1.2, 0,18,0)
                .catmull(1.6, 0,20,0)
                .build();
        public static final AnimationTrack RING_CENTER_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(0.52, 0.8,0.8,0.8)
                .catmull(0.76, 1.6,1,1.6)
                .catmull(1.2, 1.05,1,1.05)
                .catmull(1.6, 1,1,1)
                .build();

        /**
         * The rings take only the y component of their position tracks and only their y angle.
         * ring_down is not written at all.
         */
        public static void apply(SoulInfuserModel<?> model, float t) {
            applyDefaultOpenParts(model);
            float time = Math.min(t, LENGTH);
            Vec3 allPos = ALL_POS.get(time); model.all.m_104227_((float) allPos.f_82479_,(float) allPos.f_82480_,(float) allPos.f_82481_);
            Vec3 headPos=HEAD_POS.get(time), headScale=HEAD_SCALE.get(time); model.head.m_104227_((float) headPos.f_82479_,(float) headPos.f_82480_,(float) headPos.f_82481_); model.head.f_233553_=(float) headScale.f_82479_; model.head.f_233554_=(float) headScale.f_82480_; model.head.f_233555_=(float) headScale.f_82481_;
            // x and z of RING_UP_POS are ignored and written as 0.
            Vec3 ruy = RING_UP_ROT.get(time); model.ring_up.f_104204_ = (float) ruy.f_82480_ * DEG_TO_RAD; model.ring_up.m_104227_(0,(float) RING_UP_POS.get(time).f_82480_,0);
            Vec3 rups=RING_UP_SCALE.get(time); model.ring_up.f_233553_=(float) rups.f_82479_; model.ring_up.f_233554_=(float) rups.f_82480_; model.ring_up.f_233555_=(float) rups.f_82481_;
            Vec3 rcy = RING_CENTER_ROT.get(time); model.ring_center.f_104204_ = (float) rcy.f_82480_ * DEG_TO_RAD; model.ring_center.m_104227_(0,(float) RING_CENTER_POS.get(time).f_82480_,0);
            Vec3 rcs=RING_CENTER_SCALE.get(time); model.ring_center.f_233553_=(float) rcs.f_82479_; model.ring_center.f_233554_=(float) rcs.f_82480_; model.ring_center.f_233555_=(float) rcs.f_82481_;
        }
    }

    /**
     * Looping summon. From 0 to 0.48, parts 4–7 slide out from 8 to 16 units while the head and
     * ring_up sink, and at 0.60 the parts snap in to 5. The model then sways and ring_up spins,
     * and the parts push out once more around 1.96–2.04 before returning to 8 by 2.6.
     */
    public static class AttackSummon {
        /**
         * Period of the remainder in apply: t = 130 samples 0 and t = 70 samples 5.
         */
        public static final float LENGTH = 65f;
        public static final AnimationTrack ALL_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.2, 0,-2,0)
                .catmull(0.4, 0,0,0)
                .catmull(0.6, 0,2,0)
                .catmull(0.8, 0,0,0)
                .catmull(1.32, 0,2.5,0)
                .catmull(1.64, 0,0,0)
                .catmull(1.96, 0,-2.5,0)
                .catmull(2.28, 0,0,0)
                .catmull(2.6, 0,0,0)
                .build();
        public static final AnimationTrack HEAD_POS = new AnimationTrack.Builder(new Vec3(0,16,0))
                .catmull(0.0, 0,16,0)
                .catmull(0.12, 0,14,0)
                .catmull(0.36, 0,11.78,0)
                .catmull(0.72, 0,10,0)
                .catmull(0.88, 0,10,0)
                .catmull(1.0, 0,16,0)
                .catmull(1.32, 0,18,0)
                .catmull(1.64, 0,16,0)
                .catmull(1.96, 0,14,0)
                .catmull(2.28, 0,16,0)
                .catmull(2.6, 0,16,0)
                .build();
        /**
         * Holds a 2 degree x tilt until 1.0, then circles it through z, -x and -z back to x by
         * 1.88, as Idle's HEAD_ROT does.
         */
        public static final AnimationTrack HEAD_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 2,0,0)
                .catmull(1.0, 2,0,0)
                .catmull(1.16, 0,0,2)
                .catmull(1.36, -2,0,0)
                .catmull(1.6, 0,0,-2)
                .catmull(1.88, 2,0,0)
                .catmull(1.96, 2,0,0)
                .build();
        /**
         * Linear steps. y holds at 0 until 1.0, advances a quarter turn per key to 360 at 1.96,
         * holds until 2.12, and ends at 450, a quarter turn past a full one.
         */
        public static final AnimationTrack RING_UP_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .linear(0.0, 0,0,0)
                .linear(1.0, 0,0,0)
                .linear(1.16, 0,90,0)
                .linear(1.32, 0,180,0)
                .linear(1.52, 0,270,0)
                .linear(1.96, 0,360,0)
                .linear(2.12, 0,360,0)
                .linear(2.6, 0,450,0)
                .build();
        /**
         * Lowers ring_up from 18 to 8 in three drops of about 3.33 by 0.72, holds until 0.88, and
         * jumps back to 18 at 1.0. It has no keys after that.
         */
        public static final AnimationTrack RING_UP_POS = new AnimationTrack.Builder(new Vec3(0,18,0))
                .linear(0.0, 0,18,0)
                .linear(0.12, 0,14.67,0)
                .linear(0.36, 0,11.33,0)
                .linear(0.72, 0,8,0)
                .linear(0.88, 0,8,0)
                .linear(1.0, 0,18,0)
                .build();
        // parts 4-7 的位置
        public static final AnimationTrack P4_POS; public static final AnimationTrack P5_POS; public static final AnimationTrack P6_POS; public static final AnimationTrack P7_POS;

        static {
            // Java needs each of the four static finals assigned exactly once in this block. For
            // part 4, x runs -8 → -16 by 0.48 and snaps to -5 at 0.60. It eases back to -8 by
            // 1.32, goes out to -12 around 1.96–2.04, snaps to -6 at 2.12, and returns to -8 at
            // 2.60, its open-pose offset.
            P4_POS = new AnimationTrack.Builder(new Vec3(-8,0,0)).linear(0.0,-8,0,0).linear(0.16,-12,0,0).linear(0.36,-14.67,0,0).linear(0.48,-16,0,0).linear(0.60,-5,0,0).linear(0.96,-6,0,0).linear(1.20,-7,0,0).linear(1.32,-8,0,0).linear(1.96,-12,0,0).linear(2.04,-12,0,0).linear(2.12,-6,0,0).linear(2.28,-7,0,0).linear(2.44,-7.67,0,0).linear(2.60,-8,0,0).build();
            // P5 is P4 with x negated. P6 and P7 carry the same magnitudes on z, positive for part
            // 6 and negative for part 7, matching each part's open-pose side.
            P5_POS = new AnimationTrack.Builder(new Vec3(8,0,0)).linear(0.0,8,0,0).linear(0.16,12,0,0).linear(0.36,14.67,0,0).linear(0.48,16,0,0).linear(0.60,5,0,0).linear(0.96,6,0,0).linear(1.20,7,0,0).linear(1.32,8,0,0).linear(1.96,12,0,0).linear(2.04,12,0,0).linear(2.12,6,0,0).linear(2.28,7,0,0).linear(2.44,7.67,0,0).linear(2.60,8,0,0).build();
            P6_POS = new AnimationTrack.Builder(new Vec3(0,0,8)).linear(0.0,0,0,8).linear(0.16,0,0,12).linear(0.36,0,0,14.67).linear(0.48,0,0,16).linear(0.60,0,0,5).linear(0.96,0,0,6).linear(1.20,0,0,7).linear(1.32,0,0,8).linear(1.96,0,0,12).linear(2.04,0,0,12).linear(2.12,0,0,6).linear(2.28,0,0,7).linear(2.44,0,0,7.67).linear(2.60,0,0,8).build();
            P7_POS = new AnimationTrack.Builder(new Vec3(0,0,-8)).linear(0.0,0,0,-8).linear(0.16,0,0,-12).linear(0.36,0,0,-14.67).linear(0.48,0,0,-16).linear(0.60,0,0,-5).linear(0.96,0,0,-6).linear(1.20,0,0,-7).linear(1.32,0,0,-8).linear(1.96,0,0,-12).linear(2.04,0,0,-12).linear(2.12,0,0,-6).linear(2.28,0,0,-7).linear(2.44,0,0,-7.67).linear(2.60,0,0,-8).build();
        }

        /**
         * Wraps t and writes only positions for parts 4–7. Their angles come from
         * applyDefaultOpenParts, which runs first on every call.
         */
        public static void apply(SoulInfuserModel<?> model, float t) {
            applyDefaultOpenParts(model);
            float time = t % LENGTH;
            Vec3 allPos = ALL_POS.get(time); model.all.m_104227_((float) allPos.f_82479_,(float) allPos.f_82480_,(float) allPos.f_82481_);
            // The head gets its position and all three angles here. ring_center and ring_down are
            // not written in this animation.
            Vec3 headPos=HEAD_POS.get(time); Vec3 headRot=HEAD_ROT.get(time); model.head.m_104227_((float) headPos.f_82479_,(float) headPos.f_82480_,(float) headPos.f_82481_); model.head.f_104203_ = (float) headRot.f_82479_ * DEG_TO_RAD; model.head.f_104204_ = (float) headRot.f_82480_ * DEG_TO_RAD; model.head.f_104205_ = (float) headRot.f_82481_ * DEG_TO_RAD;
            Vec3 ruy = RING_UP_ROT.get(time); model.ring_up.f_104204_ = (float) ruy.f_82480_ * DEG_TO_RAD; model.ring_up.m_104227_(0,(float) RING_UP_POS.get(time).f_82480_,0);
            // parts
            setPos(model.upper_body_parts7, P7_POS.get(time));
            // setPos skips a null vector, which would leave the open-pose position set at the
            // start of this call.
            setPos(model.upper_body_parts6, P6_POS.get(time));
            setPos(model.upper_body_parts5, P5_POS.get(time));
            setPos(model.upper_body_parts4, P4_POS.get(time));
        }
    }

    /**
     * Start-up that carries the model from all upper body parts at their local origin into the
     * open pose. Before 2.2 the rings only jitter a few tenths on x and z and rise slowly. Around
     * 2.45 every upper body part springs out past its final offset and angle. By 4.0 each track's
     * last key equals the pose used by Idle and applyDefaultOpenParts, with angles compared modulo
     * 360.
     */
    public static class Awaken {
        /**
         * Cap on t: anything past 100 samples 100.
         */
        public static final float LENGTH = 100f;
        /**
         * Squashes to 0.85 tall at 2.2, just before the parts spring out. It overshoots to 1.2 at
         * 2.4 and settles to 1 by 4.0.
         */
        public static final AnimationTrack ALL_SCALE = new AnimationTrack.Builder(new Vec3(1,1,1))
                .catmull(0.0, 1,1,1)
                .catmull(2.2, 0.9,0.85,0.9)
                .catmull(2.4, 1.15,1.2,1.15)
                .catmull(3.2, 0.98,0.98,0.98)
                .catmull(4.0, 1,1,1)
                .build();
        /**
         * The head starts at the origin instead of 16. It lifts to 2 and back to 0.5, jumps to
         * 18.5 at 2.5, and settles at 16.
         */
        public static final AnimationTrack HEAD_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(1.0, 0,0,0)
                .catmull(1.6, 0,2.0,0.0)
                .catmull(2.2, 0,0.5,0.0)
                .catmull(2.5, 0,18.5,0.0)
                .catmull(3.2, 0,15.5,0.0)
                .catmull(4.0, 0,16.0,0.0)
                .build();
        public static final AnimationTrack BODY_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(2.2, 0,-0.5,0)
                .catmull(2.5, 0,-5.5,0)
                .catmull(3.2, 0,-3.8,0)
                .catmull(4.0, 0,-4,0)
                .build();
        public static final AnimationTrack RING_UP_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(2.2, 0,15,0)
                .catmull(2.5, 0,120,0)
                .catmull(4.0, 0,360,0)
                .build();
        /**
         * Small alternating x and z offsets until 1.0 make ring_up shake. It then climbs to 6 by
         * 2.2, leaps to 21 at 2.5, and settles at 18. RING_CENTER_POS and RING_DOWN_POS follow the
         * same plan with their own numbers.
         */
        public static final AnimationTrack RING_UP_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.25, 0.3,0,-0.2)
                .catmull(0.50, -0.3,0,0.3)
                .catmull(0.75, 0.4,0,-0.3)
                .catmull(1.0, 0,0,0)
                .catmull(1.3, 0.2,2.5,0.0)
                .catmull(1.6, -0.2,5.0,0.0)
                .catmull(1.9, 0.3,4.2,0.0)
                .catmull(2.2, 0,6.0,0.0)
                .catmull(2.5, 0,21,0.0)
                .catmull(3.2, 0,17.5,0.0)
                .catmull(4.0, 0,18.0,0.0)
                .build();
        public static final AnimationTrack RING_CENTER_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(2.4, 12,45.0,0)
                .catmull(4.0, 6,360,0)
                .build();
        public static final AnimationTrack RING_CENTER_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.25, -0.3,0,0.3)
                .catmull(0.50, 0.3,0,-0.2)
                .catmull(0.75, -0.4,0,0.4)
                .catmull(1.0, 0,0.0,0.0)
                .catmull(1.3, -0.2,1.5,0.0)
                .catmull(1.6, 0.2,3.5,0.0)
                .catmull(1.9, -0.2,2.8,0.0)
                .catmull(2.2, 0,4.5,0.0)
                .catmull(2.5, 0,23,0.0)
                .catmull(3.2, 0,19.5,0.0)
                .catmull(4.0, 0,20.0,0.0)
                .build();
        /**
         * Dips to -15, swings to 30 at 2.5, and turns to -270 by 4.0. -270 is 90 modulo 360, the
         * angle Idle's RING_DOWN_ROT starts from.
         */
        public static final AnimationTrack RING_DOWN_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(2.2, 0,-15,0)
                .catmull(2.5, 0,30.0,0)
                .catmull(4.0, 0,-270,0)
                .build();
        public static final AnimationTrack RING_DOWN_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.25, 0.2,0,0.3)
                .catmull(0.50, -0.2,0,-0.3)
                .catmull(0.75, 0.3,0,0.2)
                .catmull(1.0, 0,0,0)
                .catmull(1.6, 0,1,0.0)
                .catmull(2.2, 0,2,0.0)
                .catmull(2.5, 0,12,0.0)
                .catmull(3.2, 0,9.5,0.0)
                .catmull(4.0, 0,10.0,0.0)
                .build();
        /**
         * Only linear keys. base stays at 0 until 2.2 and drops to -4 by 2.28.
         */
        public static final AnimationTrack BASE_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .linear(0.00, 0,0,0)
                .linear(2.20, 0,0,0)
                .linear(2.28, 0,-4,0)
                .build();
        /**
         * Corner parts 0–3 wait at the origin until 2.2. They overshoot to 14 on both axes at
         * 2.45, dip to 10.5 at 3.2, and settle at 11, their open-pose offset. The signs of x and z
         * place each part on its corner.
         */
        public static final AnimationTrack P3_POS = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,14,0,-14).catmull(3.2,10.5,0,-10.5).catmull(4,11,0,-11).build();
        public static final AnimationTrack P2_POS = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,-14,0,14).catmull(3.2,-10.5,0,10.5).catmull(4,-11,0,11).build();
        public static final AnimationTrack P1_POS = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,14,0,14).catmull(3.2,10.5,0,10.5).catmull(4,11,0,11).build();
        public static final AnimationTrack P0_POS = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,-14,0,-14).catmull(3.2,-10.5,0,-10.5).catmull(4,-11,0,-11).build();
        /**
         * Side parts 4–7 follow the same timing on one axis: 10 at 2.45, 7.5 at 3.2, and 8 at 4.0.
         */
        public static final AnimationTrack P7_POS = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,0,0,-10).catmull(3.2,0,0,-7.5).catmull(4,0,0,-8).build();
        public static final AnimationTrack P6_POS = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,0,0,10).catmull(3.2,0,0,7.5).catmull(4,0,0,8).build();
        public static final AnimationTrack P5_POS = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,10,0,0).catmull(3.2,7.5,0,0).catmull(4,8,0,0).build();
        public static final AnimationTrack P4_POS = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,-10,0,0).catmull(3.2,-7.5,0,0).catmull(4,-8,0,0).build();
        /**
         * Parts 8–11 overshoot to 4 at 2.45 and settle at 3 by 4.0, with no key at 3.2.
         */
        public static final AnimationTrack P11_POS = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,-4,0,-4).catmull(4,-3,0,-3).build();
        public static final AnimationTrack P10_POS = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,4,0,4).catmull(4,3,0,3).build();
        public static final AnimationTrack P9_POS = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,4,0,-4).catmull(4,3,0,-3).build();
        public static final AnimationTrack P8_POS = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,-4,0,4).catmull(4,-3,0,3).build();
        // rotations for parts (degrees)
        public static final AnimationTrack P7_ROT = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,-100,0,0).catmull(4,-90,0,0).build();
        /**
         * Rotation tracks overshoot at 2.45 (100 for a final 90, 50 for a final 45) and settle on
         * the open-pose angles by 4.0. For example, P6_ROT's 90 on x is the π/2 that
         * applyDefaultOpenParts gives part 6.
         */
        public static final AnimationTrack P6_ROT = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,100,0,0).catmull(4,90,0,0).build();
        public static final AnimationTrack P5_ROT = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,0,0,-100).catmull(4,0,0,-90).build();
        public static final AnimationTrack P4_ROT = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,0,0,100).catmull(4,0,0,90).build();
        public static final AnimationTrack P11_ROT = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,-50,0,100).catmull(4,-45,0,90).build();
        public static final AnimationTrack P10_ROT = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,50,0,-100).catmull(4,45,0,-90).build();
        public static final AnimationTrack P9_ROT = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,-50,0,-100).catmull(4,-45,0,-90).build();
        public static final AnimationTrack P8_ROT = new AnimationTrack.Builder(Vec3.f_82478_).catmull(0,0,0,0).catmull(2.2,0,0,0).catmull(2.45,50,0,100).catmull(4,45,0,90).build();

        /**
         * Does not call applyDefaultOpenParts, since its own part tracks start at the origin and
         * carry every upper body part into that pose. It never writes all's position, the head's
         * angles or scale, or the x and z angles of ring_up and ring_down.
         */
        public static void apply(SoulInfuserModel<?> model, float t) {
            // Clamped: t = 150 samples 100, and the pose stops changing.
            float time = Math.min(t, LENGTH);
            Vec3 allScale = ALL_SCALE.get(time);
            model.all.f_233553_ = (float) allScale.f_82479_; model.all.f_233554_ = (float) allScale.f_82480_; model.all.f_233555_ = (float) allScale.f_82481_;
            Vec3 headPos = HEAD_POS.get(time); model.head.m_104227_((float) headPos.f_82479_,(float) headPos.f_82480_,(float) headPos.f_82481_);
            Vec3 basePos = BASE_POS.get(time); model.base.m_104227_((float) basePos.f_82479_,(float) basePos.f_82480_,(float) basePos.f_82481_);
            Vec3 bodyPos = BODY_POS.get(time); model.body.m_104227_((float) bodyPos.f_82479_,(float) bodyPos.f_82480_,(float) bodyPos.f_82481_);
            Vec3 ruRot = RING_UP_ROT.get(time); Vec3 ruPos = RING_UP_POS.get(time); model.ring_up.f_104204_ = (float) ruRot.f_82480_ * DEG_TO_RAD; model.ring_up.m_104227_((float) ruPos.f_82479_,(float) ruPos.f_82480_,(float) ruPos.f_82481_);
            Vec3 rcRot = RING_CENTER_ROT.get(time); Vec3 rcPos = RING_CENTER_POS.get(time); model.ring_center.f_104203_ = (float) rcRot.f_82479_ * DEG_TO_RAD; model.ring_center.f_104204_ = (float) rcRot.f_82480_ * DEG_TO_RAD; model.ring_center.m_104227_((float) rcPos.f_82479_,(float) rcPos.f_82480_,(float) rcPos.f_82481_);
            Vec3 rdRot = RING_DOWN_ROT.get(time); Vec3 rdPos = RING_DOWN_POS.get(time); model.ring_down.f_104204_ = (float) rdRot.f_82480_ * DEG_TO_RAD; model.ring_down.m_104227_((float) rdPos.f_82479_,(float) rdPos.f_82480_,(float) rdPos.f_82481_);
            // parts
            setPos(model.upper_body_parts3, P3_POS.get(time)); setPos(model.upper_body_parts2, P2_POS.get(time)); setPos(model.upper_body_parts1, P1_POS.get(time)); setPos(model.upper_body_parts0, P0_POS.get(time));
            // setPosRot writes all three angles of parts 4–11 from their degree tracks. Parts 0–3
            // get a position only.
            setPosRot(model.upper_body_parts7, P7_POS.get(time), P7_ROT.get(time)); setPosRot(model.upper_body_parts6, P6_POS.get(time), P6_ROT.get(time)); setPosRot(model.upper_body_parts5, P5_POS.get(time), P5_ROT.get(time)); setPosRot(model.upper_body_parts4, P4_POS.get(time), P4_ROT.get(time));
            setPosRot(model.upper_body_parts11, P11_POS.get(time), P11_ROT.get(time)); setPosRot(model.upper_body_parts10, P10_POS.get(time), P10_ROT.get(time)); setPosRot(model.upper_body_parts9, P9_POS.get(time), P9_ROT.get(time)); setPosRot(model.upper_body_parts8, P8_POS.get(time), P8_ROT.get(time));
        }
    }

    /**
     * Position-only copy that skips a null vector. A null part throws, since unlike applyBone it
     * does not check the part.
     */
    private static void setPos(ModelPart part, Vec3 pos) { if (pos != null) part.m_104227_((float) pos.f_82479_,(float) pos.f_82480_,(float) pos.f_82481_); }
    /**
     * Position and angles are each skipped on null independently. Angles are converted from
     * degrees, so (45, 0, -90) becomes about (0.785, 0, -1.571).
     */
    private static void setPosRot(ModelPart part, Vec3 pos, Vec3 rotDeg) { if (pos != null) part.m_104227_((float) pos.f_82479_,(float) pos.f_82480_,(float) pos.f_82481_); if (rotDeg != null) { part.f_104203_ = (float) rotDeg.f_82479_ * DEG_TO_RAD; part.f_104204_ = (float) rotDeg.f_82480_ * DEG_TO_RAD; part.f_104205_ = (float) rotDeg.f_82481_ * DEG_TO_RAD; } }

    /**
     * Looping cast. The whole model stays tilted on x between 8 and 12 degrees and bobs up 2. The
     * head rises to 18.5 and drops sharply to 13 at 1.44 before returning. All three rings spin at
     * fixed positions offset slightly on z.
     */
    public static class AttackFireRain {
        public static final float LENGTH = 40f;
        public static final AnimationTrack ALL_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 12,0,0)
                .catmull(0.8, 8,0,0)
                .catmull(1.6, 12,0,0)
                .build();
        public static final AnimationTrack ALL_POS = new AnimationTrack.Builder(Vec3.f_82478_)
                .catmull(0.0, 0,0,0)
                .catmull(0.8, 0,2,0)
                .catmull(1.6, 0,0,0)
                .build();
        /**
         * The head sits 1.5 toward -z throughout, easing to -0.5 at its peak.
         */
        public static final AnimationTrack HEAD_POS = new AnimationTrack.Builder(new Vec3(0,16,-1.5))
                .catmull(0.0, 0,16,-1.5)
                .catmull(0.8, 0,17.5,-1.0)
                .catmull(1.32, 0,18.5,-0.5)
                .catmull(1.44, 0,13,-1.5)
                .catmull(1.6, 0,16,-1.5)
                .build();
        /**
         * ring_up turns 540 degrees over the track. ring_down turns from 90 to -450, the same 540
         * the other way, and ring_center turns 360 while holding a 10 degree x tilt.
         */
        public static final AnimationTrack RING_UP_ROT = new AnimationTrack.Builder(Vec3.f_82478_)
                .linear(0.0, 0,0,0)
                .linear(1.6, 0,540,0)
                .build();
        public static final AnimationTrack RING_DOWN_ROT = new AnimationTrack.Builder(new Vec3(0,90,0))
                .linear(0.0, 0,90,0)
                .linear(1.6, 0,-450,0)
                .build();
        public static final AnimationTrack RING_CENTER_ROT = new AnimationTrack.Builder(new Vec3(10,0,0))
                .linear(0.0, 10,0,0)
                .linear(1.6, 10,360,0)
                .build();

        /**
         * Ring positions are constants with z offsets of -2, 1 and -1 rather than tracks. Only
         * all's x angle, the rings' y angles and ring_center's x angle come from tracks.
         */
        public static void apply(SoulInfuserModel<?> model, float t) {
            applyDefaultOpenParts(model);
            // Wraps like Idle: t = 95 samples 15.
            float time = t % LENGTH;
            Vec3 allRot = ALL_ROT.get(time); Vec3 allPos = ALL_POS.get(time); model.all.f_104203_ = (float) allRot.f_82479_ * DEG_TO_RAD; model.all.m_104227_((float) allPos.f_82479_,(float) allPos.f_82480_,(float) allPos.f_82481_);
            Vec3 headPos = HEAD_POS.get(time); model.head.m_104227_((float) headPos.f_82479_,(float) headPos.f_82480_,(float) headPos.f_82481_);
            // ring_up's x and z angles, like ring_down's on the next line, keep whatever values
            // they held before this call.
            model.ring_up.f_104204_ = (float) RING_UP_ROT.get(time).f_82480_ * DEG_TO_RAD; model.ring_up.m_104227_(0,18,-2);
            model.ring_down.f_104204_ = (float) RING_DOWN_ROT.get(time).f_82480_ * DEG_TO_RAD; model.ring_down.m_104227_(0,10,1);
            Vec3 rcRot = RING_CENTER_ROT.get(time); model.ring_center.f_104203_ = (float) rcRot.f_82479_ * DEG_TO_RAD; model.ring_center.f_104204_ = (float) rcRot.f_82480_ * DEG_TO_RAD; model.ring_center.m_104227_(0,20,-1);
        }
    }
}
