// Stand-in for Mojang's command library (not served here): keeps the registered tree and runs typed input on it.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public final class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Walks the tree word by word: the first child that is an argument or a literal of that word
     * takes it, and the node where the input ends runs.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> child : node.children) {
                if (child.type != null || child.name.equals(word)) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException(node.children.isEmpty()
                        ? "Expected end of command, found '" + word + "'"
                        : "Unknown command word '" + word + "'");
            }
            if (next.type != null) {
                arguments.put(next.name, next.type.parse(word));
            }
            node = next;
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete command: missing argument after '" + input.trim() + "'");
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
