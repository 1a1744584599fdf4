// Stand-in for the game (not served here): each shape asked for is a line on standard output.
package net.minecraft.gizmos;

import net.minecraft.world.phys.Vec3;

public final class Gizmos {
    private Gizmos() {}

    public static void rect(Vec3 a, Vec3 b, Vec3 c, Vec3 d, GizmoStyle style) {
        System.out.printf("[gizmo] rect %s %s %s %s fill %08x%n", a, b, c, d, style.fillArgb());
    }

    public static void line(Vec3 from, Vec3 to, int argb, float width) {
        System.out.printf("[gizmo] line %s %s colour %08x width %s%n", from, to, argb, width);
    }
}
