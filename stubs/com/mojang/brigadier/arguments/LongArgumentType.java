// Stand-in for Mojang's command library (not served here): an argument that is a Java long.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class LongArgumentType {
    private LongArgumentType() {}

    public static ArgumentType<Long> longArg() {
        return word -> {
            try {
                return Long.parseLong(word);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Invalid long '" + word + "'");
            }
        };
    }

    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }
}
