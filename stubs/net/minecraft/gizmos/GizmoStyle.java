// Stand-in for the game (not served here): how a shape is filled.
package net.minecraft.gizmos;

public record GizmoStyle(int fillArgb) {
    public static GizmoStyle fill(int argb) {
        return new GizmoStyle(argb);
    }
}
