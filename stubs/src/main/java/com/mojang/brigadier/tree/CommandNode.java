// Stand-in for brigadier's node of the command tree: a literal word or a named argument.
package com.mojang.brigadier.tree;

public class CommandNode<S> {
    private final String name;

    public CommandNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
