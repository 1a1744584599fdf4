// Stand-in for Mojang's command library (not served here): typed input that the tree refuses.
package com.mojang.brigadier.exceptions;

public final class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
