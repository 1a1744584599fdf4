// Stand-in for the game (not served here): the Overworld's dimension id.
package net.minecraft.world.level;

import net.minecraft.resources.Identifier;

public abstract class Level {
    public static final Identifier OVERWORLD = Identifier.fromNamespaceAndPath("minecraft", "overworld");
}
